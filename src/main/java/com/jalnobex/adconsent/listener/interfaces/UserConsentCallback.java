package com.jalnobex.adconsent.listener.interfaces;

/**
 * Hears the outcome of UserConsentActivity.requestUserConsent, on the main thread, once any
 * consent choice is stored.
 */
public interface UserConsentCallback {
    void onResult(boolean isInEea);
}
