package com.torvovio.cranebusiness.utils;

import android.os.SystemClock;

public class FastClickGuard {

    private static final long INTERVAL_MS = 2000;
    private static long lastClickTime;

    /**
     * True when called again within two seconds of the last call.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
