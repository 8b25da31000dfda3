/*
 * Builds and shows a custom dialog with an optional title, an optional message and one or more
 * buttons, and reports the pressed button through a callback. The core overload inflates the
 * layout, fills or hides the title and message, adds the first button and then any extra buttons,
 * and gives each button a click handler that reports its index and dismisses the dialog. It also
 * handles the back key and shows the dialog before returning it. The other overloads call it first
 * and then restyle the title and message through the shared static fields, so they depend on that
 * call having just assigned them.
 */
package com.torvovio.cranebusiness.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvovio.cranebusiness.CraneApplication;
import com.torvovio.cranebusiness.R;

public class AlertView {

    /**
     * Receives the index of the pressed button: 0 for the first button, then 1 onward for the
     * extra buttons in the order they were passed.
     */
    public interface OnAlertViewClickListener {
        void onAlertViewClick(int position);
    }

    /**
     * Called after the back key has already dismissed the dialog.
     */
    public interface OnAlertBackClickListener {
        void onAlertBackClick();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 44 dp at density
     * 1.33 gives 58.52 + 0.5 = 59.02, which becomes 59.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    // Views of the most recently shown dialog, styled further by the overloads
    private static TextView title;
    private static TextView message;

    /**
     * Styles the views kept in the static fields, so it must run after the base call has set them.
     */
    public static Dialog showAlertView(Activity context, String tTitle, int titleBackgroundColor, int titleTextColor, String tMessage,
                                int messageGravity, String tFirstButton, OnAlertViewClickListener listener,
                                OnAlertBackClickListener backListener, String... tOtherButton) {
        // The delegate call has already shown the dialog and set both static fields, so the
        // styling below is applied to a dialog that is already on screen.
        Dialog dialog = showAlertView(context, tTitle, tMessage, tFirstButton, listener, backListener, tOtherButton);
        if (title != null) {
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the two top corners are rounded, by 10 px each.
            float[] outerR = new float[]{10, 10, 10, 10, 0, 0, 0, 0};
            RoundRectShape rr = new RoundRectShape(outerR, null, null);
            ShapeDrawable sd = new ShapeDrawable(rr);
            sd.getPaint().setColor(titleBackgroundColor);
            // setBackground exists only from API 16; older releases need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                title.setBackground(sd);
            } else {
                title.setBackgroundDrawable(sd);
            }
            title.setTextColor(titleTextColor);
        }
        if (message !=null) {
            message.setGravity(messageGravity);
        }
        return dialog;
    }
    public static Dialog showAlertView(Activity context, String tTitle, String tMessage,
                                int messageGravity, String tFirstButton, OnAlertViewClickListener listener,
                                OnAlertBackClickListener backListener, String... tOtherButton) {
        Dialog dialog = showAlertView(context, tTitle, tMessage, tFirstButton, listener, backListener, tOtherButton);
        if (message !=null) {
            message.setGravity(messageGravity);
        }
        return dialog;
    }
    public static Dialog showAlertView(final Activity context, String tTitle, String tMessage, String tFirstButton,
                                final OnAlertViewClickListener listener,
                                final OnAlertBackClickListener backListener, String... tOtherButton) {
        final Dialog dialog = new Dialog(context, R.style.AlertView);

        // Inflated without a parent, because setContentView attaches it to the dialog later.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_alert_view, null);

        title = contentView.findViewById(R.id.tv_alert_title);
        message = contentView.findViewById(R.id.tv_alert_message);

        // A null or empty title hides the title view instead of leaving an empty bar; the message
        // follows the same rule.
        if (tTitle != null && !tTitle.equalsIgnoreCase("")) {
            title.setText(tTitle);
        } else {
            title.setVisibility(View.GONE);
        }

        if (tMessage != null && !tMessage.equalsIgnoreCase("")) {
            message.setText(tMessage);
        } else {
            message.setVisibility(View.GONE);
        }

        // Every button is 44 dp high with weight 1, so when two buttons sit in a horizontal row
        // they share its width.
        final Button firstButton = new Button(context);
        firstButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(context, 44), 1.0f));
        firstButton.setTextColor(Color.BLACK);
        final LinearLayout buttonLayout = contentView.findViewById(R.id.buttonLayout);

        // No extras gives a single button in a column with the bottom background, and exactly one
        // extra gives a left/right pair in a row. Two or more extras give a column in which the
        // first button takes the middle background.
        if (tOtherButton == null || tOtherButton.length == 0) {
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            firstButton.setBackgroundResource(R.drawable.selector_alert_bottom_button);
        } else {
            if (tOtherButton != null && tOtherButton.length == 1) {
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                firstButton.setBackgroundResource(R.drawable.selector_alert_left_button);
            } else {
                buttonLayout.setOrientation(LinearLayout.VERTICAL);
                firstButton.setBackgroundResource(R.drawable.selector_alert_middle_button);
            }
        }

        firstButton.setText(tFirstButton);
        // The listener runs before dismiss, so the dialog is still showing while the listener
        // handles the click.
        firstButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlertViewClick(0);
                }
                dialog.dismiss();
            }
        });
        buttonLayout.addView(firstButton);

        if (tOtherButton != null && tOtherButton.length > 0) {
            for (int i = 0; i < tOtherButton.length; i++) {
                // The first button owns index 0, so the extras are offset by one; with extras
                // {"A","B"}, "A" reports 1 and "B" reports 2.
                final int clickIndex = i + 1;
                Button otherButton = new Button(context);
                otherButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(context, 44), 1.0f));
                otherButton.setText(tOtherButton[i]);
                // The text colour is read through the application-wide context rather than the
                // activity passed in.
                otherButton.setTextColor(CraneApplication.getContext().getResources().getColor(R.color.colorPrimary));
                // A single extra becomes the right half of the pair; otherwise the last extra
                // closes the column with the bottom background and the ones before it use the
                // middle background.
                if (1 == tOtherButton.length) {
                    otherButton.setBackgroundResource(R.drawable.selector_alert_right_button);
                } else {
                    if (i < tOtherButton.length - 1) {
                        otherButton.setBackgroundResource(R.drawable.selector_alert_middle_button);
                    } else {
                        otherButton.setBackgroundResource(R.drawable.selector_alert_bottom_button);
                    }
                }

                otherButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAlertViewClick(clickIndex);
                        }
                        dialog.dismiss();
                    }
                });
                buttonLayout.addView(otherButton);
            }
        }

        // Any key other than back returns false, so the dialog's normal key handling still applies
        // to it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Back dismisses before notifying backListener, and returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    if (backListener != null) {
                        backListener.onAlertBackClick();
                    }
                    return true;
                }
                return false;
            }
        });
        // A minimum width of 250 dp stops a short alert from shrinking to the width of its text.
        contentView.setMinimumWidth(dpToPx(context, 250));

        // Touching outside never closes the dialog, so it closes only by a button press, the back
        // key or an explicit dismiss by the caller.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        dialog.show();
        return dialog;
    }

    public static Dialog showAlertView(Activity context, String tTitle, String tMessage,
                                       String tFirstButton, OnAlertViewClickListener listener, String... tOtherButton) {
        // No back listener is passed, so the back key only dismisses the dialog.
        return showAlertView(context, tTitle, tMessage, tFirstButton, listener, null, tOtherButton);
    }


}
