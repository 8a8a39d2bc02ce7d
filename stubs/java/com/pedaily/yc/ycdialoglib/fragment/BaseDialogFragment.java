// Stands in for BaseDialogFragment of YCDialogLib (com.pedaily.yc.ycdialoglib.fragment), which no
// registry here serves: a DialogFragment base with the position enum.
package com.pedaily.yc.ycdialoglib.fragment;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    public enum Local {
        BOTTOM
    }
}
