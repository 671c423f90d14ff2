/*
 * Both methods absorb bad input: parseDouble returns 0, and formatPrice returns the text
 * unchanged, null included.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Reads and prints the prices that the server sends as text.
 */
public class NumberUtil {

    /** The number in the text, or 0 when there is none (no coupon, an empty field). */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * A price rounded to cents without trailing zeros: "99.00" prints "99", "9.90" prints "9.9".
     * Text that is not a number is returned as it is.
     */
    public static String formatPrice(String price) {
        try {
            // stripTrailingZeros alone would turn 100.00 into 1E+2, and toPlainString prints it as
            // 100. HALF_UP turns 9.995 into 10.00, which prints as 10.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return price;
        }
    }
}
