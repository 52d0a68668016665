package com.tuya.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform's wheel picker, whose labels come from its Formatter; typing can be turned off.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableInput() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }
}
