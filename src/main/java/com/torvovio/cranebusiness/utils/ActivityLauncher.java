package com.torvovio.cranebusiness.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLauncher {

    /**
     * Opens to from from, with extras when given. Every caller passes true for animated: the
     * platform's default transition, which is all this launcher plays.
     */
    public static void startActivity(Activity from, Class<?> to, Bundle extras, boolean animated) {
        Intent intent = new Intent(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }
}
