/*
 * A RecyclerView adapter that shows up to five step images of one drawing. The constructor takes
 * the model's step strings, builds a descending list of step indexes and configures an
 * AdMobHandler with the app and interstitial unit ids and a request from UserConsent. Each bind
 * plays the up_from_bottom animation, loads that step's string through Glide as a bitmap into the
 * holder's ImageView with a RequestListenerRefreshCallback, and attaches a StepClickListener for
 * the position. Static accessors expose the fields to other classes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.codeisesay.drawcartoons.R;
import com.jalnobex.adconsent.core.AdMobHandler;
import com.jalnobex.adconsent.ui.UserConsent;
import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel;

import java.util.ArrayList;
import java.util.Collections;
import kotlin.jvm.internal.Ref;

public final class DrawStepsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final String drawName;
    /**
     * May be null; getVisibleCount then reports 0 items, so no bind ever reads it.
     */
    public final ArrayList<String> steps;
    /**
     * Step indexes in descending order, filled only by the constructor; e.g. three steps give [2,
     * 1, 0].
     */
    public final ArrayList<Integer> positions;
    /**
     * Set to the position passed to the latest onBindViewHolder call.
     */
    public int currentPosition;
    public AdMobHandler adMobHandler;

    public DrawStepsAdapter(Context context, String mDrawName, DrawsItemModel mDrawsItemModel) {
        super();
        Preconditions2.checkParameterIsNotNull(mDrawName, "mDrawName");
        Preconditions2.checkParameterIsNotNull(mDrawsItemModel, "mDrawsItemModel");
        this.context = context;
        this.drawName = mDrawName;
        this.positions = new ArrayList<>();
        this.steps = mDrawsItemModel.getSteps();
        // A model with no steps gives no positions.
        int stepsSize = steps != null ? steps.size() : 0;
        int i = 0;
        for (int len = stepsSize; i < len; ++i) {
            positions.add(i);
        }

        // The loop adds 0 to n-1 in ascending order, so reversing gives n-1 down to 0, e.g. [0, 1,
        // 2] becomes [2, 1, 0].
        Collections.reverse(positions);
        // Test ads are off; both unit id strings come from AppContext.INSTANCE's resources, not
        // from the constructor's context, while the request is built from that context.
        AdMobHandler.Builder builder = new AdMobHandler.Builder()
                .setContext(context)
                .setDebugTestAds(false);
        String string = AppContext.INSTANCE.getResources().getString(R.string.google_ad_app_unit_id);
        Preconditions2.checkExpressionValueIsNotNull(string, "Base.resources.getString…ng.google_ad_app_unit_id)");
        AdMobHandler.Builder appUnitBuilder = builder.setAppUnitId(string);
        String string2 = AppContext.INSTANCE.getResources().getString(R.string.google_ad_interstitial_unit_id);
        Preconditions2.checkExpressionValueIsNotNull(string2, "Base.resources.getString…_ad_interstitial_unit_id)");
        adMobHandler = appUnitBuilder
                .setInterstitialUnitId(string2)
                .setAdRequest(UserConsent.Companion.getAdRequest(context))
                .build();
    }

    /**
     * Static accessors give other classes, such as the click listener, read access to this
     * adapter's fields.
     */
    public static final AdMobHandler getAdMobHandler(DrawStepsAdapter adapter) {
        return adapter.adMobHandler;
    }

    public static final Context getContext(DrawStepsAdapter adapter) {
        return adapter.context;
    }

    public static final String getDrawName(DrawStepsAdapter adapter) {
        return adapter.drawName;
    }

    public static final ArrayList getSteps(DrawStepsAdapter adapter) {
        return adapter.steps;
    }

    public static final ArrayList getPositions(DrawStepsAdapter adapter) {
        return adapter.positions;
    }

    // Shows at most five steps.
    public final int getVisibleCount() {
        // The chain reduces to min(size, 5) with null counting as 0; e.g. 3 steps give 3 and 8
        // steps give 5, so steps past index 4 are never bound or shown.
        return steps != null && steps.size() < 5
                ? steps.size()
                : steps != null && steps.size() > 4
                ? 5 : steps != null ? steps.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Preconditions2.checkParameterIsNotNull(viewHolder, "viewHolder");
        // The animation is loaded and started on every bind, including rebinds of recycled views;
        // onViewDetachedFromWindow clears it.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
        viewHolder.itemView.startAnimation(animation);
        int previousPosition = currentPosition;
        currentPosition = position;
        // The holder goes into a Ref.ObjectRef that the Glide RequestListener below receives, so
        // the listener can reach this holder.
        Ref.ObjectRef<Object> refreshCallback = new Ref.ObjectRef<Object>();
        refreshCallback.element = (ImageViewHolder) viewHolder;

        // With null steps getItemCount returns 0, so RecyclerView makes no bind call and normal
        // binding never reaches this branch.
        if (steps == null) {
            Preconditions2.throwNpe();
            throw null;
        }
        String imageUrl = steps.get(position);
        Preconditions2.checkExpressionValueIsNotNull(imageUrl, "mImagesArray!![position]");
        if (context == null) {
            Preconditions2.throwNpe();
            throw null;
        }
        // Glide.with ties the request to the lifecycle Glide derives from this context.
        RequestManager drawingModel = Glide.with(context);
        RequestBuilder<Bitmap> requestBuilder = drawingModel.asBitmap();

        // into starts the load, so the model and listener have to be set on the builder before it.
        requestBuilder.load(imageUrl);
        requestBuilder.listener(new RequestListenerRefreshCallback(refreshCallback));
        // After the load starts, the item view gets a new StepClickListener for this position,
        // replacing any listener left from an earlier bind of a recycled view.
        requestBuilder.into(((ImageViewHolder) refreshCallback.element).getImageView());
        ((ImageViewHolder) refreshCallback.element).itemView.setOnClickListener(new StepClickListener(this, position));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions2.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_horizontal_item, parent, false);
        Preconditions2.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…ntal_item, parent, false)");
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return getVisibleCount();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Preconditions2.checkParameterIsNotNull(holder, "holder");
        // Clearing the animation on detach keeps a running slide-in from carrying over when the
        // view is reused for another position.
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Finds the image and progress views once, at creation, so each bind uses the stored
     * references instead of searching the view tree.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ProgressBar progressBar;

        public ImageViewHolder(View itemView) {
            super(itemView);
            Preconditions2.checkParameterIsNotNull(itemView, "itemView");
            ImageView foundImageView = (ImageView) itemView.findViewById(R.id.image_view);
            Preconditions2.checkExpressionValueIsNotNull(foundImageView, "itemView.findViewById<ImageView>(R.id.image_view)");
            this.imageView = foundImageView;
            ProgressBar foundProgressBar = (ProgressBar) itemView.findViewById(R.id.loading_progress_bar);
            Preconditions2.checkExpressionValueIsNotNull(foundProgressBar, "itemView.findViewById<Pr….id.loading_progress_bar)");
            this.progressBar = foundProgressBar;
            // CENTER draws the image at its own size, centred, with no scaling.
            this.imageView.setScaleType(ImageView.ScaleType.CENTER);
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }
    }
}
