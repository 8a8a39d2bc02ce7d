// Stands in for XPopup's OnSelectListener (com.lxj.xpopup.interfaces), which no registry here serves.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
