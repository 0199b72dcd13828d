/*
 * Formats an amount with exactly two decimals, so 11 becomes "11.00".
 */
package com.almeZa.fruitbeauty.util;

import java.text.DecimalFormat;

public class PriceFormatter {

    public static String format2(double value){
        DecimalFormat df = new DecimalFormat("0.00");  
        return df.format(value);
    }
}
