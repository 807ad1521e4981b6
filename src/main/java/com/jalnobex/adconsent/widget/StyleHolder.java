package com.jalnobex.adconsent.widget;

/**
 * Applies a style read once to any number of views.
 */
public interface StyleHolder<T> {
    void applyStyle(T target);
}
