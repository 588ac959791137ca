package com.jalsania.bumpstobabes.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Discount rates are shown as tenths ("8.5" for 0.85), with no decimal for whole tenths.
 */
public class PriceFormatterTest {

    @Test
    public void formatsDiscountRateAsTenths() {
        assertEquals("8.5", PriceFormatter.formatOneDecimal(0.85f));
        assertEquals("8.5", PriceFormatter.formatOneDecimal(0.856f));
        assertEquals("5", PriceFormatter.formatOneDecimal(0.5f));
    }
}
