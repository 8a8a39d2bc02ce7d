// Stands in for XPopup's OnCancelListener (com.lxj.xpopup.interfaces), which no registry here serves.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
