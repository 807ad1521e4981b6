/*
 * Holds two string constants used as extra keys, reachable statically or through the INSTANCE
 * singleton.
 */
package com.jalnobex.adconsent.util;

public final class Constants {

    public static final Constants INSTANCE = new Constants();

    public static final String extraKeyPublisherId = "extra_key_publisher_id";
    public static final String extraKeyPrivacyUrl = "extra_key_privacy_url";
}
