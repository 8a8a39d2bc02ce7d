/*
 * Holds a head portrait choice as a numeric id, a cover image string and a Bitmap, each filled in
 * through its own setter.
 */
package com.oblatia.shengpotian.ui.bean;

import android.graphics.Bitmap;

public class HeadPortraitBean {
    private int headID;
    private String coverImage;
    private Bitmap bitmap;

    public void setHeadID(int headID) {
        this.headID = headID;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
