/*
 * Shows a membership prompt built from layout_vip_dialog and wires its three controls. The
 * continue and give-up areas both open MembershipCenterActivity and then close the dialog, while
 * the close icon only closes it. The dialog is kept in a static field that the click handlers read
 * at click time, so each handler dismisses whichever dialog that field holds when tapped.
 */
package com.oblatia.shengpotian.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kongzue.dialog.v2.CustomDialog;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.ui.activity.MembershipCenterActivity;

public class CustomDialogUtil {

    /**
     * Holds the most recently shown dialog; setVipDialog writes it and only the click handlers
     * read it.
     */
    private static CustomDialog customDialog;

    public static void setVipDialog(Context context) {
        try {
            customDialog = CustomDialog.show(context, R.layout.layout_vip_dialog, new CustomDialog.BindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {

                    // These casts require that the layout's ids are LinearLayout and ImageView
                    // views; a different view type throws ClassCastException.
                    LinearLayout linContinue = (LinearLayout) v.findViewById(R.id.linContinue);
                    LinearLayout linGiveUp = (LinearLayout) v.findViewById(R.id.linGiveUp);
                    ImageView imgStopDialog = (ImageView) v.findViewById(R.id.imgStopDialog);

                    linContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The membership screen is started first and the dialog is dismissed
                            // afterwards, using the context passed to setVipDialog.
                            context.startActivity(new Intent(context, MembershipCenterActivity.class));
                            customDialog.doDismiss();
                        }
                    });
                    linGiveUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining does the same as continuing: it also opens the membership
                            // screen before closing.
                            context.startActivity(new Intent(context, MembershipCenterActivity.class));
                            customDialog.doDismiss();
                        }
                    });
                    imgStopDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The close icon is the only control that dismisses without navigating
                            // anywhere.
                            customDialog.doDismiss();
                        }
                    });
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


}
