package com.jalnobex.adconsent.listener.enums;

/**
 * Banner sizes callers choose from; AdMobHandler.setAdViewSize maps each to the ad SDK's size.
 */
public enum CustomAdSize {
    BANNER,
    SMART_BANNER,
    MEDIUM_RECTANGLE,
    FULL_BANNER,
    LARGE_BANNER
}
