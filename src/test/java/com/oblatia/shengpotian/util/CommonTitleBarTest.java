/*
 * Robolectric tests for the CommonTitleBar view built from an AttributeSet, reading its
 * package-visible fields titleView, root and arrowView directly. Attributes set the title, the
 * background colour and the padding of the inner root, and showArrow false hides the back arrow
 * while keeping its space. With no attributes, the bar takes R.color.main_color, shows an empty
 * title and a visible arrow, and a tap on the arrow finishes the activity. If an
 * OnBackPressListener is set, the tap runs the listener instead and the activity stays open.
 */
package com.oblatia.shengpotian.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.oblatia.shengpotian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonTitleBarTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets its own started Activity
     * as the bar's context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void attributesSetTitleBackgroundRootPaddingAndHideArrow() {
        // Padding is given in px, so the expected values need no density conversion.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "我的作品")
                .addAttribute(android.R.attr.background, "#FF0000")
                .addAttribute(android.R.attr.paddingLeft, "3px")
                .addAttribute(android.R.attr.paddingTop, "5px")
                .addAttribute(android.R.attr.paddingRight, "7px")
                .addAttribute(android.R.attr.paddingBottom, "9px")
                .addAttribute(R.attr.showArrow, "false")
                .build();
        CommonTitleBar bar = new CommonTitleBar(activity, attrs);

        // The bar carries the id title_bar even though the attributes name no id.
        assertEquals(R.id.title_bar, bar.getId());
        assertEquals("我的作品", bar.titleView.getText().toString());
        assertEquals(0xFFFF0000, ((ColorDrawable) bar.getBackground()).getColor());
        // The padding attributes are checked on the inner root view.
        assertEquals(3, bar.root.getPaddingLeft());
        assertEquals(5, bar.root.getPaddingTop());
        assertEquals(7, bar.root.getPaddingRight());
        assertEquals(9, bar.root.getPaddingBottom());
        // hidden arrow keeps its space
        assertEquals(View.INVISIBLE, bar.arrowView.getVisibility());
    }

    @Test
    public void withoutAttributesBarIsMainColourAndArrowGoesBack() {
        CommonTitleBar bar = new CommonTitleBar(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(bar);

        // The expected colour is read from the resources rather than written out, so the test
        // follows any change to main_color.
        assertEquals(activity.getResources().getColor(R.color.main_color),
                ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(View.VISIBLE, bar.arrowView.getVisibility());
        assertEquals("", bar.titleView.getText().toString());

        bar.arrowView.performClick();
        // Idling the main looper lets anything the click posted run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressListenerReplacesFinishing() {
        CommonTitleBar bar = new CommonTitleBar(activity, Robolectric.buildAttributeSet().build());
        // A one-element array lets the lambda set a flag, because a lambda can only capture
        // effectively final locals.
        boolean[] pressed = {false};
        bar.setOnBackPressListener(() -> pressed[0] = true);

        bar.arrowView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pressed[0]);
        assertFalse(activity.isFinishing());
    }
}
