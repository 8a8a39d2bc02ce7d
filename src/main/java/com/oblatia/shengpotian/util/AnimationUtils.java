package com.oblatia.shengpotian.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Each helper returns a new animation that has not been started.
 */
public class AnimationUtils {
    /**
     * Rotate动画初始化
     * @param duration duration
     * @param fromDegree 旋转的开始角度
     * @param toDegree 旋转的结束角度
     * @param fillAfter 是否保持动画的状态
     * @param repeatCount  动画的重复次数
     * @return RotateAnimation
     */
    public static RotateAnimation initRotateAnimation(long duration, int fromDegree, int toDegree,boolean fillAfter,int repeatCount) {
        // A pivot at 0.5 of the view's own width and height rotates it around its centre.
        final RotateAnimation rotateAnim = new RotateAnimation(fromDegree,toDegree,
                RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);

        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(duration);
        rotateAnim.setFillAfter(fillAfter);
        // repeatCount counts runs after the first, and Animation.INFINITE never stops. RESTART
        // jumps back to fromDegree on each cycle.
        rotateAnim.setRepeatCount(repeatCount);
        rotateAnim.setRepeatMode(RotateAnimation.RESTART);

        return rotateAnim;
    }

    /**
     * @param clockwise 顺时针
     * @param duration duration
     * @param fillAfter 是否保持动画的状态
     * @param repeatCount  动画的重复次数
     * @return RotateAnimation
     */
    public static RotateAnimation initRotateAnimation(boolean clockwise, long duration, boolean fillAfter, int repeatCount) {
        // true spins clockwise (0 to 360); false spins counter-clockwise (0 to -360). Either way
        // it makes one full turn per duration.
        int degree = clockwise ? 360 : -360;

        final RotateAnimation rotateAnim = new RotateAnimation(0,degree,
                RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);

        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(duration);
        rotateAnim.setFillAfter(fillAfter);
        rotateAnim.setRepeatCount(repeatCount);
        rotateAnim.setRepeatMode(RotateAnimation.RESTART);

        return rotateAnim;
    }

    /**
     * 多张图片切换的动画
     * @param context context
     * @param ids R文件夹中得到的资源，如：如R.drawable.stat_0
     * @param duration 图片切换的间隔
     * @param oneShot 是否只播放一次
     * @return AnimationDrawable
     */
    public static AnimationDrawable initAnimationDrawable(Context context, int[] ids,int duration, boolean oneShot) {
        // Frames play in the order of ids, each shown for duration ms; every id must be a drawable
        // resource.
        AnimationDrawable frameAnimation = new AnimationDrawable();
        for (int i=0; i<ids.length; i++) {
            int id = ids[i];
            Drawable drawable = context.getResources().getDrawable(id);
            //向AnimationDrawable添加图片
            frameAnimation.addFrame(drawable,duration);
        }

        // true plays the frames once and holds the last one; false loops.
        frameAnimation.setOneShot(oneShot);
        return frameAnimation;
    }

    //初始化透明度渐变动画
    public static Animation initAlphaAnimtion(Context context, float fromAlpha, float toAlpha, long duration) {
        // fillAfter is left at its default, so the view returns to its own alpha when the
        // animation ends.
        Animation alphaAnimation=new AlphaAnimation(fromAlpha, toAlpha);

        alphaAnimation.setDuration(duration);
        return alphaAnimation;
    }
}
