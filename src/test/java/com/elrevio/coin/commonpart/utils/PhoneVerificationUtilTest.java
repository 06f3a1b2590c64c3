/*
 * Checks PhoneVerificationUtil's two validators on samples: isMobile accepts 13812345678 but
 * refuses a 128 prefix, ten digits, an empty string and null, while isMobileNO also accepts the
 * landline 010-12345678 but refuses a two-digit area code.
 */
package com.elrevio.coin.commonpart.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationUtilTest {

    @Test
    public void mobileNumbersNeedElevenDigitsFromAKnownPrefix() {
        assertTrue(PhoneVerificationUtil.isMobile("13812345678"));
        assertFalse(PhoneVerificationUtil.isMobile("12812345678"));
        assertFalse(PhoneVerificationUtil.isMobile("1381234567"));
        assertFalse(PhoneVerificationUtil.isMobile(""));
        assertFalse(PhoneVerificationUtil.isMobile(null));
    }

    @Test
    public void landlinesWithAreaCodeCountAsPhoneNumbersButNotAsMobiles() {
        assertTrue(PhoneVerificationUtil.isMobileNO("010-12345678"));
        assertFalse(PhoneVerificationUtil.isMobile("010-12345678"));
        assertFalse(PhoneVerificationUtil.isMobileNO("12-12345678"));
    }
}
