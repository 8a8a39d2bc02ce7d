// Stands in for ScrollIndicatorView of shizhefei ViewPagerIndicator (com.shizhefei.view.indicator),
// which no registry here serves: a horizontally scrolling row of the adapter's tab views; a tap
// selects the tab's page, the selected tab gets the transition's text style and the bar under it.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint barPaint = new Paint();
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    private ViewPager viewPager;
    private int selected;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener transitionListener) {
        this.transitionListener = transitionListener;
        select(selected);
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    void bind(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, ViewPager viewPager) {
        this.adapter = adapter;
        this.viewPager = viewPager;
        refresh();
    }

    void refresh() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < tabs.getChildCount() ? tabs.getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, old, tabs);
            if (tab != old) {
                if (old != null) {
                    tabs.removeViewAt(i);
                }
                tabs.addView(tab, i);
            }
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
        while (tabs.getChildCount() > count) {
            tabs.removeViewAt(count);
        }
        select(viewPager.getCurrentItem());
    }

    void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            if (transitionListener != null) {
                // Only 0 or 1 is passed here, and only when a tab is selected; the library's
                // ScrollIndicatorView also passes fractions while a page is being swiped, so
                // colours and sizes change gradually there.
                transitionListener.onTransition(tab, i, i == position ? 1f : 0f);
            }
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(selected);
        if (scrollBar != null && tab != null) {
            barPaint.setColor(scrollBar.getColor());
            // The bar jumps to the selected tab in this stub, whereas the library's bar slides
            // along with the page scroll offset.
            canvas.drawRect(tab.getLeft(), getHeight() - scrollBar.getHeight(), tab.getRight(), getHeight(), barPaint);
        }
    }
}
