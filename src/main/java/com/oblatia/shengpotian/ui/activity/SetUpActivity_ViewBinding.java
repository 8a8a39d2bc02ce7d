package com.oblatia.shengpotian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatia.shengpotian.R;

/**
 * Binds SetUpActivity's views and sends clicks on nine of them to target.onClick. The viewXXX
 * fields keep those nine views so unbind can detach their listeners.
 */
public class SetUpActivity_ViewBinding implements Unbinder {
    private SetUpActivity target;

    private View viewf6a, viewf6b, viewf6c, viewf6f, viewf6d, viewf6e, viewf6g, viewf65, viewf64;

    /**
     * Lookups start from the window's decor view, so the activity's content view must be set
     * before this binding is created.
     */
    public SetUpActivity_ViewBinding(SetUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id or a view of the wrong type throws here, with the
     * quoted description in the message, rather than leaving a null field.
     */
    public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
        this.target = target;

        View view;
        target.my_topbar = Utils.findRequiredView(source, R.id.my_topbar, "field 'my_topbar'");
        view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
        target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
        viewf64 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // looper re-enables it, so a fast double tap reaches onClick only once.
        viewf64.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mCache_cleanup, "field 'mCache_cleanup' and method 'onClick'");
        target.mCache_cleanup = Utils.castView(view, R.id.mCache_cleanup, "field 'mCache_cleanup'", LinearLayout.class);
        viewf6a = view;
        viewf6a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mVersion, "field 'mVersion' and method 'onClick'");
        target.mVersion = Utils.castView(view, R.id.mVersion, "field 'mVersion'", LinearLayout.class);
        viewf6b = view;
        viewf6b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tvBanben, "field 'tvBanben'", TextView.class);
        target.tvCleanup = Utils.findRequiredViewAsType(source, R.id.tvCleanup, "field 'tvCleanup'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mAboutUs, "field 'mAboutUs' and method 'onClick'");
        target.mAboutUs = Utils.castView(view, R.id.mAboutUs, "field 'mAboutUs'", LinearLayout.class);
        viewf6c = view;
        viewf6c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancellation, "field 'cancellation' and method 'onClick'");
        target.cancellation = Utils.castView(view, R.id.cancellation, "field 'cancellation'", LinearLayout.class);
        viewf6f = view;
        viewf6f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signOut, "field 'signOut' and method 'onClick'");
        target.signOut = Utils.castView(view, R.id.signOut, "field 'signOut'", TextView.class);
        viewf6d = view;
        viewf6d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are bound without a listener, so unbind only nulls them.
        target.viewVip = Utils.findRequiredView(source, R.id.viewVip, "field 'viewVip'");
        target.mAbout_us = Utils.findRequiredViewAsType(source, R.id.mAbout_us, "field 'mAbout_us'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mPrivacy_Policy, "field 'mPrivacy_Policy' and method 'onClick'");
        target.mPrivacy_Policy = Utils.castView(view, R.id.mPrivacy_Policy, "field 'mPrivacy_Policy'", LinearLayout.class);
        viewf6e = view;
        viewf6e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mProblem_User_greement, "field 'mProblem_User_greement' and method 'onClick'");
        target.mProblem_User_greement = Utils.castView(view, R.id.mProblem_User_greement, "field 'mProblem_User_greement'", LinearLayout.class);
        viewf6g = view;
        viewf6g.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", Switch.class);
        view = Utils.findRequiredView(source, R.id.linFilingNumber, "field 'linFilingNumber' and method 'onClick'");
        target.linFilingNumber = Utils.castView(view, R.id.linFilingNumber, "field 'linFilingNumber'", LinearLayout.class);
        viewf65 = view;
        viewf65.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtFilingNumber = Utils.findRequiredViewAsType(source, R.id.txtFilingNumber, "field 'txtFilingNumber'", TextView.class);
        target.tvCalcName = Utils.findRequiredViewAsType(source, R.id.tv_calc_name, "field 'tvCalcName'", TextView.class);
        target.tvCalcNum = Utils.findRequiredViewAsType(source, R.id.tv_calc_num, "field 'tvCalcNum'", TextView.class);
    }

    @Override
    public void unbind() {
        SetUpActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice. The listener
        // views cannot be null here, because the constructor requires every one of them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.my_topbar = null;
        target.imageBack = null;
        target.mCache_cleanup = null;
        target.mVersion = null;
        target.tvBanben = null;
        target.tvCleanup = null;
        target.mAboutUs = null;
        target.cancellation = null;
        target.signOut = null;
        target.viewVip = null;
        target.mAbout_us = null;
        target.mPrivacy_Policy = null;
        target.mProblem_User_greement = null;
        target.switcher = null;
        target.linFilingNumber = null;
        target.txtFilingNumber = null;
        target.tvCalcName = null;
        target.tvCalcNum = null;

        // Detaching the listeners drops their references to target, so a view that outlives the
        // activity does not keep the activity reachable.
        viewf64.setOnClickListener(null);
        viewf64 = null;
        viewf6a.setOnClickListener(null);
        viewf6a = null;
        viewf6b.setOnClickListener(null);
        viewf6b = null;
        viewf6c.setOnClickListener(null);
        viewf6c = null;
        viewf6f.setOnClickListener(null);
        viewf6f = null;
        viewf6d.setOnClickListener(null);
        viewf6d = null;
        viewf6e.setOnClickListener(null);
        viewf6e = null;
        viewf6g.setOnClickListener(null);
        viewf6g = null;
        viewf65.setOnClickListener(null);
        viewf65 = null;
    }
}
