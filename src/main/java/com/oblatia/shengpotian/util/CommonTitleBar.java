/*
 * A title bar view that inflates its own layout, shows a title and a back arrow, and applies
 * styled attributes from XML. Each constructor calls init, which inflates and binds the child
 * views; only the two-argument constructor also reads the TitleBar attributes. Children declared
 * inside the bar in XML are redirected into the inner root layout. A tap on the arrow goes to a
 * registered OnBackPressListener, or else to the hosting activity's back handling.
 */
package com.oblatia.shengpotian.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.shengpotian.R;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {


    @BindView(R.id.arrow_view)
    ImageView arrowView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.root)
    RelativeLayout root;

    private OnBackPressListener mListener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before the attributes are read, because the attribute code writes into
        // titleView, arrowView and root.
        init();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        String title = ta.getString(R.styleable.TitleBar_titleText);
        if (title != null) {
            setTitle(title);
        }

        Drawable background = ta.getDrawable(R.styleable.TitleBar_android_background);
        if (background != null) {
            setBackground(background);
        } else {
            // Without a background attribute the bar falls back to R.color.main_color.
            setBackgroundColor(getResources().getColor(R.color.main_color));
        }

        // showArrow defaults to true; a hidden arrow is INVISIBLE, so it still occupies its layout
        // space.
        boolean showArrow = ta.getBoolean(R.styleable.TitleBar_showArrow, true);
        if (!showArrow) {
            arrowView.setVisibility(INVISIBLE);
        } else {
            arrowView.setVisibility(VISIBLE);
            Drawable drawable = ta.getDrawable(R.styleable.TitleBar_arrowIcon);
            if (drawable != null) {
                arrowView.setImageDrawable(drawable);
            }
        }

        // Padding参数
        int paddingLeft = ta.getDimensionPixelSize(R.styleable.TitleBar_android_paddingLeft, root.getPaddingLeft());
        int paddingTop = ta.getDimensionPixelSize(R.styleable.TitleBar_android_paddingTop, root.getPaddingTop());
        int paddingRight = ta.getDimensionPixelSize(R.styleable.TitleBar_android_paddingRight, root.getPaddingRight());
        int paddingBottom = ta.getDimensionPixelSize(R.styleable.TitleBar_android_paddingBottom, root.getPaddingBottom());
        // The padding attributes go to the inner root rather than to the bar itself, and each
        // falls back to root's current padding when absent.
        root.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Recycled only after every attribute has been read.
        ta.recycle();
    }


    public CommonTitleBar(Context context) {
        super(context);
        init();
    }


    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_common_title_bar, this, true);
        ButterKnife.bind(this);
        // A fixed id is set after construction, so any android:id given in XML is replaced.
        setId(R.id.title_bar);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        arrowView.setOnClickListener(this);
    }


    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // During inflation the layout's root view is added to the bar itself; every other child,
        // including children nested in XML, is placed inside root.
        if (child.getId() == R.id.root) {
            super.addView(child, params);
        } else {
            root.addView(child, params);
        }
    }


    public void setOnBackPressListener(OnBackPressListener listener) {
        mListener = listener;
    }


    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }


    public void setTitle(int title) {
        titleView.setText(title);
    }


    @Override
    public void onClick(View v) {
        // A registered listener takes precedence; otherwise onBackPressed runs only when the
        // context is an Activity, so a wrapped context does nothing.
        if (mListener != null) {
            mListener.onBackPress();
        } else {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        }
    }


    public interface OnBackPressListener {
        void onBackPress();
    }


    /**
     * The handler is empty, but binding it gives root a click listener, which makes root clickable
     * and consumes taps on the bar.
     */
    @OnClick(R.id.root)
    public void onViewClicked() {
    }
}
