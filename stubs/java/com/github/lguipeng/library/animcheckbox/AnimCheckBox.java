// Stands in for AnimCheckBox (com.github.lguipeng.library.animcheckbox), which no registry here
// serves: a plain CheckBox (a tap toggles it), without the animation.
package com.github.lguipeng.library.animcheckbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class AnimCheckBox extends CheckBox {

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
