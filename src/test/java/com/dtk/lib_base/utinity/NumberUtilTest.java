package com.dtk.lib_base.utinity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The poster prints prices through formatPrice and shows the coupon only when parseDouble of
 * its amount is above 0.
 */
public class NumberUtilTest {

    @Test
    public void formatPriceDropsTrailingZerosButKeepsWholeTens() {
        assertEquals("99", NumberUtil.formatPrice("99.00"));
        assertEquals("9.9", NumberUtil.formatPrice("9.90"));
        assertEquals("100", NumberUtil.formatPrice("100.00"));
        assertEquals("12.35", NumberUtil.formatPrice("12.345"));
    }

    @Test
    public void parseDoubleOfNoAmountIsZero() {
        assertEquals(0, NumberUtil.parseDouble(""), 0);
        assertEquals(0, NumberUtil.parseDouble(null), 0);
        assertEquals(5, NumberUtil.parseDouble("5"), 0);
    }
}
