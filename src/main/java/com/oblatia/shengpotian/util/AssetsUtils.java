/*
 * Loads every file in an asset folder as a bitmap and wraps each one in a HeadPortraitBean
 * carrying its index and asset path. The list follows the asset listing order. A file that fails
 * to open is skipped, so head IDs can then have gaps.
 */
package com.oblatia.shengpotian.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.oblatia.shengpotian.ui.bean.HeadPortraitBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AssetsUtils {

    public static List<HeadPortraitBean> getAssetsImg(Context context, String path) {
        List<HeadPortraitBean> headPortraits = new ArrayList<>();
        String [] fileNames = null ;
        try {
            fileNames = context.getAssets().list(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 读取assets中的所有文件，并加入headPortraits
        for (int i = 0; i < fileNames.length; i++) {
            InputStream in = null;
            try {
                // The path is relative to the assets root; folder "head" and file "a.png" give
                // "head/a.png", which is also stored as the cover image.
                String assetPath = path + "/" + fileNames[i];
                in = context.getAssets().open(assetPath);

                // decodeStream returns null for data it cannot decode, and such an entry is still
                // added with a null bitmap.
                Bitmap bmp = BitmapFactory.decodeStream(in);
                HeadPortraitBean headPortrait = new HeadPortraitBean();
                headPortrait.setHeadID(i);
                headPortrait.setCoverImage(assetPath);
                Log.d("TAG", "getAssetsImg: "+assetPath);
                headPortrait.setBitmap(bmp);
                headPortraits.add(headPortrait);

            } catch (IOException e) {
                e.printStackTrace();
            }finally{
                // Each stream is closed in finally whether decoding succeeded or not.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return headPortraits;
    }
}
