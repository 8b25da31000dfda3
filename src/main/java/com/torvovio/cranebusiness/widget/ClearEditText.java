package com.torvovio.cranebusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The phone field of the login screen.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
