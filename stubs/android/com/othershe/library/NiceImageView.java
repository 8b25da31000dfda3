/*
 * Stand-in for the rounded image view library's NiceImageView (no registry serves that library):
 * a plain ImageView; the rounding is not drawn.
 */
package com.othershe.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NiceImageView extends ImageView {

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
