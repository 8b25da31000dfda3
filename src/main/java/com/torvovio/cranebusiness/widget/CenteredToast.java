/*
 * Builds a toast from a custom layout, puts the text into its TextView and centres the toast on
 * screen; the factory returns a plain Toast, not an instance of this class.
 */
package com.torvovio.cranebusiness.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvovio.cranebusiness.R;

public class CenteredToast extends Toast {

    public CenteredToast(Context context) {
        super(context);
    }


    @NonNull
    public static Toast makeText(@NonNull Context context, CharSequence text, int duration) {
        Toast result = new Toast(context);

        View v = View.inflate(context, R.layout.toast, null);
        TextView tv = v.findViewById(R.id.tv_content);
        tv.setText(text);

        result.setView(v);
        // The caller must still call show() on the returned toast, and zero offsets keep it at the
        // exact centre.
        result.setGravity(Gravity.CENTER, 0, 0);
        result.setDuration(duration);

        return result;
    }
}
