/*
 * Holds a native ad's text, images, rating, video controller and views as mutable public fields,
 * with getters and setters, plus an extras Bundle and two override flags. recordImpression,
 * trackView and cleanUpView do nothing here, and the class is not final, so subclasses can
 * override them.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.zzadh;

import java.util.List;
import java.util.Map;

@zzadh
public class NativeAdAssets {
    /**
     * Both override flags are only stored and returned here; nothing in this class acts on them.
     */
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
    public String advertiser;
    public String body;
    public String callToAction;
    public String headline;
    public NativeAdElements.Image icon;
    public List<NativeAdElements.Image> images;
    public String price;
    /**
     * Declared as a Double, so it may be null; unboxing a null into a double throws
     * NullPointerException.
     */
    public Double starRating;
    public String store;
    public AdVideoController videoController;
    /**
     * mediaView, adChoicesView and hasVideoContent have getters but no setters, so they are set
     * through the public fields or by subclasses.
     */
    public View mediaView;
    public View adChoicesView;
    public Object extraObject;
    public Bundle extras;
    public boolean hasVideoContent;

    public NativeAdAssets() {
        // Created here, so getExtras returns null only if the public field is reassigned to null.
        this.extras = new Bundle();
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void recordImpression() {
    }

    public void trackView(View view) {
    }

    public void trackViews(View who, Map<String, View> clickViews, Map<String, View> impressionViews) {
        // Throws NullPointerException on every call, so a subclass that tracks views must override
        // it.
        throw null;
    }

    public View getMediaView() {
        return this.mediaView;
    }

    public void cleanUpView(View view) {
    }

    public boolean hasVideoContent() {
        return hasVideoContent;
    }

    public final void setOverrideImpressionRecording(boolean override) {
        this.overrideImpressionRecording = override;
    }

    public final void setOverrideClickHandling(boolean override) {
        this.overrideClickHandling = override;
    }

    public final String getHeadline() {
        return this.headline;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCallToAction() {
        return this.callToAction;
    }

    public final String getAdvertiser() {
        return this.advertiser;
    }

    public final NativeAdElements.Image getIcon() {
        return this.icon;
    }

    public final List<NativeAdElements.Image> getImages() {
        return this.images;
    }

    public final String getPrice() {
        return this.price;
    }

    public final Double getStarRating() {
        return this.starRating;
    }

    public final String getStore() {
        return this.store;
    }

    public final AdVideoController getVideoController() {
        return this.videoController;
    }

    public final Bundle getExtras() {
        return this.extras;
    }

    public final boolean getOverrideImpressionRecording() {
        return this.overrideImpressionRecording;
    }

    public final boolean getOverrideClickHandling() {
        return this.overrideClickHandling;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final void setImages(List<NativeAdElements.Image> images) {
        // Stores the caller's list itself, so later changes to that list show through getImages.
        this.images = images;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setIcon(NativeAdElements.Image icon) {
        this.icon = icon;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public final void setStore(String store) {
        this.store = store;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setVideoController(AdVideoController videoController) {
        this.videoController = videoController;
    }

    public final void setExtraObject(Object object) {
        this.extraObject = object;
    }

    /**
     * Returned as Object, so callers must cast it to the type they passed to setExtraObject.
     */
    public final Object getExtraObject() {
        return this.extraObject;
    }

    public final View getAdChoicesView() {
        return this.adChoicesView;
    }
}
