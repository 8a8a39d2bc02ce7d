/*
 * Assigns MembershipCenterActivity's view fields from lookups by id, and wires its clickable views
 * to the activity's single onClick(View). Each clickable view is also held in a private field
 * here. unbind clears the activity's fields first and then uses these private handles to remove
 * the listeners. A binding supports one constructor run followed by at most one unbind.
 */
package com.oblatia.shengpotian.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;
import com.oblatia.shengpotian.R;

/**
 * Binds MembershipCenterActivity's views and sends clicks on thirteen of them to onClick.
 */
public class MembershipCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private MembershipCenterActivity target;

    /**
     * These thirteen handles exist so unbind can still reach each clickable view after the
     * activity's own fields have been cleared.
     */
    private View tv_user_nameView;
    private View my_user_headView;
    private View imageBackView;
    private View linRenewBoxView;
    private View textPrivacyView;
    private View textProtocolView;
    private View textVipProtocolView;
    private View textRenewalView;
    private View linActivateNowView;
    private View cBoxWixiView;
    private View linBoxWixiView;
    private View cBoxZfbView;
    private View linBoxZfbView;

    /**
     * Looks views up from the decor view, so this constructor must run after setContentView.
     */
    public MembershipCenterActivity_ViewBinding(MembershipCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MembershipCenterActivity_ViewBinding(final MembershipCenterActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: one untyped lookup supplies both the typed field and the
        // listener target.
        View view;
        // Kept as a plain View, so any view type with this id is accepted.
        target.my_topbar = Utils.findRequiredView(source, R.id.my_topbar, "field 'my_topbar'");
        // A missing id throws IllegalStateException quoting this description, so a layout change
        // that drops the view fails here rather than at first use.
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name' and method 'onClick'");
        // castView throws if the view is not a TextView, naming the field in the message.
        target.tv_user_name = Utils.castView(view, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        tv_user_nameView = view;
        // Every listener here calls the same onClick and passes the clicked view, so the activity
        // has to distinguish them by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call; it is used where no
        // listener is needed.
        target.tv_vip_desc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_user_head, "field 'my_user_head' and method 'onClick'");
        target.my_user_head = Utils.castView(view, R.id.my_user_head, "field 'my_user_head'", ImageView.class);
        my_user_headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
        target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
        imageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linRenewBox, "field 'linRenewBox' and method 'onClick'");
        target.linRenewBox = Utils.castView(view, R.id.linRenewBox, "field 'linRenewBox'", LinearLayout.class);
        linRenewBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // renewBox gets no listener here, while linRenewBox above does.
        target.renewBox = Utils.findRequiredViewAsType(source, R.id.renewBox, "field 'renewBox'", AnimCheckBox.class);
        view = Utils.findRequiredView(source, R.id.textPrivacy, "field 'textPrivacy' and method 'onClick'");
        target.textPrivacy = Utils.castView(view, R.id.textPrivacy, "field 'textPrivacy'", TextView.class);
        textPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textProtocol, "field 'textProtocol' and method 'onClick'");
        target.textProtocol = Utils.castView(view, R.id.textProtocol, "field 'textProtocol'", TextView.class);
        textProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textVipProtocol, "field 'textVipProtocol' and method 'onClick'");
        target.textVipProtocol = Utils.castView(view, R.id.textVipProtocol, "field 'textVipProtocol'", TextView.class);
        textVipProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textRenewal, "field 'textRenewal' and method 'onClick'");
        target.textRenewal = Utils.castView(view, R.id.textRenewal, "field 'textRenewal'", TextView.class);
        textRenewalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // txtRenewalContent is looked up for its text only and has no click wiring.
        target.txtRenewalContent = Utils.findRequiredViewAsType(source, R.id.txtRenewalContent, "field 'txtRenewalContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linActivateNow, "field 'linActivateNow' and method 'onClick'");
        target.linActivateNow = Utils.castView(view, R.id.linActivateNow, "field 'linActivateNow'", LinearLayout.class);
        linActivateNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both the check box and the row linBoxWixi below are wired, so a tap on either reaches
        // onClick, each time with a different view.
        view = Utils.findRequiredView(source, R.id.cBoxWixi, "field 'cBoxWixi' and method 'onClick'");
        target.cBoxWixi = Utils.castView(view, R.id.cBoxWixi, "field 'cBoxWixi'", CheckBox.class);
        cBoxWixiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linBoxWixi, "field 'linBoxWixi' and method 'onClick'");
        target.linBoxWixi = Utils.castView(view, R.id.linBoxWixi, "field 'linBoxWixi'", LinearLayout.class);
        linBoxWixiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // cBoxZfb and linBoxZfb below are paired the same way as cBoxWixi and linBoxWixi.
        view = Utils.findRequiredView(source, R.id.cBoxZfb, "field 'cBoxZfb' and method 'onClick'");
        target.cBoxZfb = Utils.castView(view, R.id.cBoxZfb, "field 'cBoxZfb'", CheckBox.class);
        cBoxZfbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linBoxZfb, "field 'linBoxZfb' and method 'onClick'");
        target.linBoxZfb = Utils.castView(view, R.id.linBoxZfb, "field 'linBoxZfb'", LinearLayout.class);
        linBoxZfbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // None of the remaining lookups get a listener, so unbind only clears their fields.
        target.topBars = Utils.findRequiredView(source, R.id.topBars, "field 'topBars'");
        target.linRenewal = Utils.findRequiredViewAsType(source, R.id.linRenewal, "field 'linRenewal'", LinearLayout.class);
        target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'textPrice'", TextView.class);
        target.textIdentification = Utils.findRequiredViewAsType(source, R.id.textIdentification, "field 'textIdentification'", TextView.class);
        // The id is rechage_rec_view while the field is rechagerecview; a failure message names
        // the field.
        target.rechagerecview = Utils.findRequiredViewAsType(source, R.id.rechage_rec_view, "field 'rechagerecview'", RecyclerView.class);
        target.imgRefuelingBag = Utils.findRequiredViewAsType(source, R.id.imgRefuelingBag, "field 'imgRefuelingBag'", ImageView.class);
    }

    @Override
    public void unbind() {
        MembershipCenterActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the teardown, so a later call throws even if this one stops partway.
        this.target = null;

        // Clears all 24 fields the constructor set, so the activity no longer references the view
        // tree through them.
        target.my_topbar = null;
        target.tv_user_name = null;
        target.tv_vip_desc = null;
        target.my_user_head = null;
        target.imageBack = null;
        target.linRenewBox = null;
        target.renewBox = null;
        target.textPrivacy = null;
        target.textProtocol = null;
        target.textVipProtocol = null;
        target.textRenewal = null;
        target.txtRenewalContent = null;
        target.linActivateNow = null;
        target.cBoxWixi = null;
        target.linBoxWixi = null;
        target.cBoxZfb = null;
        target.linBoxZfb = null;
        target.topBars = null;
        target.linRenewal = null;
        target.flipper = null;
        target.textPrice = null;
        target.textIdentification = null;
        target.rechagerecview = null;
        target.imgRefuelingBag = null;

        // Each anonymous listener captures target. Removing it before dropping the handle stops
        // the view from keeping the activity reachable.
        tv_user_nameView.setOnClickListener(null);
        tv_user_nameView = null;
        my_user_headView.setOnClickListener(null);
        my_user_headView = null;
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        linRenewBoxView.setOnClickListener(null);
        linRenewBoxView = null;
        textPrivacyView.setOnClickListener(null);
        textPrivacyView = null;
        textProtocolView.setOnClickListener(null);
        textProtocolView = null;
        textVipProtocolView.setOnClickListener(null);
        textVipProtocolView = null;
        textRenewalView.setOnClickListener(null);
        textRenewalView = null;
        linActivateNowView.setOnClickListener(null);
        linActivateNowView = null;
        cBoxWixiView.setOnClickListener(null);
        cBoxWixiView = null;
        linBoxWixiView.setOnClickListener(null);
        linBoxWixiView = null;
        cBoxZfbView.setOnClickListener(null);
        cBoxZfbView = null;
        linBoxZfbView.setOnClickListener(null);
        linBoxZfbView = null;
    }
}
