/*
 * Gathers the preference and extra key names that several screens share, as constants, so writers
 * and readers use the same text.
 */
package io.jallelin.seller.utils;

/**
 * Preference and extra keys shared by several screens.
 */
public class AppConstants {

    /** The user's own referral code (preference), also the extra carrying a code to the OTP screen. */
    public static final String REFERRAL_CODE = "referral_code";

    /** The wallet credit from the last profile or wallet answer (float preference). */
    public static final String REFERRAL_CREDIT = "referral_credit";

    /** When that wallet credit was last updated, as the server sent it (preference). */
    public static final String WALLET_UPDATED_AT = "wallet_updated_at";

    /**
     * The private constructor means no instance is made; only the constants are used.
     */
    private AppConstants() {
    }
}
