package com.almeZa.fruitbeauty.util;

import static org.junit.Assert.assertEquals;

import com.almeZa.fruitbeauty.alipay.PayResult;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Preferences' encoded values, PriceFormatter and PayResult's parsing. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @After
    public void dropImageLoader() {
        // MyApplication inits this JVM-wide loader for each test's Application
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void utfValuesRoundTripAndMissingKeysReadEmpty() {
        Preferences prefs = Preferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.putUtf("utfRule", "果果 u1");
        assertEquals("果果 u1", prefs.getUtf("utfRule"));
        // a null value leaves the stored one
        prefs.putUtf("utfRule", null);
        assertEquals("果果 u1", prefs.getUtf("utfRule"));
        prefs.remove("utfRule");
        // After remove, both getUtf and getString give "" for the missing key, not null.
        assertEquals("", prefs.getUtf("utfRule"));
        assertEquals("", prefs.getString("utfRule"));
    }

    /**
     * 0.456 rounds up at the third decimal to 0.46 and keeps its leading "0.".
     */
    @Test
    public void pricesHaveTwoDecimals() {
        // the cart's totals (CartTest) show the trailing zero; this the leading one and rounding
        assertEquals("0.46", PriceFormatter.format2(0.456));
    }

    @Test
    public void payResultTakesTheBracedValues() {
        // resultStatus and result are the text between their braces. The result keeps its inner
        // quotes and its &, and the empty memo is skipped over.
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={partner=\"1\"&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("partner=\"1\"&success=\"true\"", paid.getResult());
        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户取消}");
        assertEquals("6001", cancelled.getResultStatus());
        // The input has no result field at all, and the parse gives "" rather than null.
        assertEquals("", cancelled.getResult());
    }
}
