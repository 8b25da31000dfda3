package com.torvovio.cranebusiness.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AmountFormatter {

    /**
     * Shows amount with at most two decimals and at least minDecimals, between prefix and suffix
     * (either may be null): 1234.5 with 0 gives "1234.5", with 2 "1234.50".
     */
    public static String formatAmount(double amount, int minDecimals, String prefix, String suffix) {
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(minDecimals);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return (prefix == null ? "" : prefix) + format.format(amount) + (suffix == null ? "" : suffix);
    }
}
