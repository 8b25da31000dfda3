package com.torvovio.cranebusiness.utils;

import java.util.regex.Pattern;

public class Validator {

    /**
     * A mainland mobile number: 11 digits, 1 then 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
