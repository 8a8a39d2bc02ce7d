/*
 * Connects SetUpActivity's layout to its fields and its click handler in one construction pass,
 * and undoes that in unbind. The constructor looks up each id in the source view, casts it where
 * the field needs a concrete type and assigns it to the activity; clickable ids also get a
 * debounced listener. unbind may run once after construction: it nulls every bound activity field,
 * then removes the stored listeners, and a second call throws.
 */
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
 * Binds SetUpActivity's views and sends clicks on nine of them to target.onClick. The *View
 * fields keep those nine views so unbind can detach their listeners.
 */
public class SetUpActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SetUpActivity target;

    /**
     * unbind nulls the activity's fields before it reaches these, so removing the listeners
     * depends on these references and not on the activity.
     */
    private View mCache_cleanupView, mVersionView, mAboutUsView, cancellationView, signOutView, mPrivacy_PolicyView, mProblem_User_greementView, linFilingNumberView, imageBackView;

    /**
     * Binds against the window's decor view, so it can only succeed once the activity's content
     * has been set; an id missing from that hierarchy makes Butter Knife throw
     * IllegalStateException here.
     */
    public SetUpActivity_ViewBinding(SetUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each clickable id is looked up once as a plain View, stored for unbind, then cast for the
     * activity field, so the stored view and the field are the same object.
     */
    public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
        this.target = target;

        View view;
        // Bound as a plain View, so no cast or type check is applied.
        target.my_topbar = Utils.findRequiredView(source, R.id.my_topbar, "field 'my_topbar'");
        // The description string only feeds the message of the exception Butter Knife throws when
        // the id is missing or the cast fails.
        view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
        target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        // Debounced: after one click is delivered, further clicks are dropped until the main
        // thread runs the listener's re-enable post. That state is shared by all such listeners,
        // so a quick second tap on another row is dropped too.
        imageBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view itself is passed, so the single handler receives a different
                // view for each row.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mCache_cleanup, "field 'mCache_cleanup' and method 'onClick'");
        target.mCache_cleanup = Utils.castView(view, R.id.mCache_cleanup, "field 'mCache_cleanup'", LinearLayout.class);
        mCache_cleanupView = view;
        mCache_cleanupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mVersion, "field 'mVersion' and method 'onClick'");
        target.mVersion = Utils.castView(view, R.id.mVersion, "field 'mVersion'", LinearLayout.class);
        mVersionView = view;
        mVersionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only text views: bound by type with no listener, so unbind only nulls them.
        target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tvBanben, "field 'tvBanben'", TextView.class);
        target.tvCleanup = Utils.findRequiredViewAsType(source, R.id.tvCleanup, "field 'tvCleanup'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mAboutUs, "field 'mAboutUs' and method 'onClick'");
        target.mAboutUs = Utils.castView(view, R.id.mAboutUs, "field 'mAboutUs'", LinearLayout.class);
        mAboutUsView = view;
        mAboutUsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancellation, "field 'cancellation' and method 'onClick'");
        target.cancellation = Utils.castView(view, R.id.cancellation, "field 'cancellation'", LinearLayout.class);
        cancellationView = view;
        cancellationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signOut, "field 'signOut' and method 'onClick'");
        target.signOut = Utils.castView(view, R.id.signOut, "field 'signOut'", TextView.class);
        signOutView = view;
        signOutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View with no listener, like my_topbar.
        target.viewVip = Utils.findRequiredView(source, R.id.viewVip, "field 'viewVip'");
        target.mAbout_us = Utils.findRequiredViewAsType(source, R.id.mAbout_us, "field 'mAbout_us'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mPrivacy_Policy, "field 'mPrivacy_Policy' and method 'onClick'");
        target.mPrivacy_Policy = Utils.castView(view, R.id.mPrivacy_Policy, "field 'mPrivacy_Policy'", LinearLayout.class);
        mPrivacy_PolicyView = view;
        mPrivacy_PolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mProblem_User_greement, "field 'mProblem_User_greement' and method 'onClick'");
        target.mProblem_User_greement = Utils.castView(view, R.id.mProblem_User_greement, "field 'mProblem_User_greement'", LinearLayout.class);
        mProblem_User_greementView = view;
        mProblem_User_greementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The switch is bound without any listener from this class.
        target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", Switch.class);
        view = Utils.findRequiredView(source, R.id.linFilingNumber, "field 'linFilingNumber' and method 'onClick'");
        target.linFilingNumber = Utils.castView(view, R.id.linFilingNumber, "field 'linFilingNumber'", LinearLayout.class);
        linFilingNumberView = view;
        linFilingNumberView.setOnClickListener(new DebouncingOnClickListener() {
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
        // Copying target to a local, checking it and clearing the field first makes a second call
        // fail fast with IllegalStateException instead of nulling the fields again.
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

        // Removing the listeners drops the anonymous classes' references to the target, so these
        // views no longer keep the activity reachable through them.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        mCache_cleanupView.setOnClickListener(null);
        mCache_cleanupView = null;
        mVersionView.setOnClickListener(null);
        mVersionView = null;
        mAboutUsView.setOnClickListener(null);
        mAboutUsView = null;
        cancellationView.setOnClickListener(null);
        cancellationView = null;
        signOutView.setOnClickListener(null);
        signOutView = null;
        mPrivacy_PolicyView.setOnClickListener(null);
        mPrivacy_PolicyView = null;
        mProblem_User_greementView.setOnClickListener(null);
        mProblem_User_greementView = null;
        linFilingNumberView.setOnClickListener(null);
        linFilingNumberView = null;
    }
}
