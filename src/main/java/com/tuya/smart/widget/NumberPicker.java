package com.tuya.smart.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The platform's wheel picker, whose labels come from its Formatter; typing can be turned off.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableInput() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                // the platform's digits-only filter would cut the Formatter's labels
                ((EditText) getChildAt(i)).setFilters(new InputFilter[0]);
            }
        }
    }
}
