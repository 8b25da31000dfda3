/*
 * Turns each string into a single-line text child and cycles through them every 3 s.
 */
package com.torvovio.cranebusiness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows each line of a list in turn; startFlipping and stopFlipping come from ViewFlipper.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void startWithList(List<String> lines) {
        // Earlier lines are removed, so a second call replaces the list rather than appending to
        // it.
        removeAllViews();
        for (String line : lines) {
            TextView text = new TextView(getContext());
            text.setText(line);
            text.setSingleLine();
            text.setGravity(Gravity.CENTER_VERTICAL);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With an empty list there are no children and nothing is shown.
        startFlipping();
    }
}
