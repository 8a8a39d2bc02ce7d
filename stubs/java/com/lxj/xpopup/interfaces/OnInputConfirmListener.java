// Stands in for XPopup's OnInputConfirmListener (com.lxj.xpopup.interfaces), which no registry here serves.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
