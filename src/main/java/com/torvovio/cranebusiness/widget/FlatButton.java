/*
 * A plain Button for layouts; it only has the constructor that layout inflation uses.
 */
package com.torvovio.cranebusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FlatButton extends Button {

    public FlatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
