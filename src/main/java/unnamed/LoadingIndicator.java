/*
 * Swaps a RecyclerView's adapter for a placeholder while data load. Builder collects the settings
 * and the real adapter. show() installs a PlaceholderAdapter and returns a LoadingIndicator that
 * holds the real adapter, and hide() puts that adapter back. If Builder.adapter was never called,
 * hide() sets a null adapter and clears the list. A null RecyclerView makes both show() and hide()
 * do nothing.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Shows placeholder rows in a list until the data arrive; hide() puts the real adapter back.
 */
public final class LoadingIndicator {
    private final RecyclerView recyclerView;
    /**
     * Taken from the Builder in show(); hide() sets it back as the RecyclerView's adapter.
     */
    private final RecyclerView.Adapter actualAdapter;

    LoadingIndicator(RecyclerView recyclerView, RecyclerView.Adapter actualAdapter) {
        this.recyclerView = recyclerView;
        this.actualAdapter = actualAdapter;
    }

    public void hide() {
        if (recyclerView != null) {
            recyclerView.setAdapter(actualAdapter);
        }
    }

    public static final class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter adapter;
        private boolean shimmer = true;
        /**
         * Defaults are 10 placeholder rows, shimmer on and 1000 ms per fade. layout has no default
         * and stays 0 unless load() is called.
         */
        private int count = 10;
        private int layout;
        private int duration = 1000;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder load(@LayoutRes int layout) {
            this.layout = layout;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public LoadingIndicator show() {
            LoadingIndicator indicator = new LoadingIndicator(recyclerView, adapter);
            if (recyclerView != null) {
                // Shimmer off is passed on as a duration of 0, which PlaceholderAdapter reads as
                // no animation.
                recyclerView.setAdapter(new PlaceholderAdapter(count, layout, shimmer ? duration : 0));
            }
            return indicator;
        }
    }

    /**
     * count rows of the placeholder layout, each fading in and out over duration ms when shimmer
     * is on.
     */
    static final class PlaceholderAdapter extends RecyclerView.Adapter<ShimmerViewHolder> {
        private final int count;
        private final int layout;
        private final int duration;

        PlaceholderAdapter(int count, int layout, int duration) {
            this.count = count;
            this.layout = layout;
            this.duration = duration;
        }

        @Override
        public ShimmerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row inflates the same layout given to load(); the view type is ignored.
            return new ShimmerViewHolder(LayoutInflater.from(parent.getContext()), parent, layout);
        }

        @Override
        public void onBindViewHolder(ShimmerViewHolder holder, int position) {
            // Each bound row gets a new alpha animation from full opacity to 40% and back,
            // repeating forever. With a duration of 1000, one fade out and back in takes 2 s.
            if (duration > 0) {
                AlphaAnimation shimmer = new AlphaAnimation(1.0F, 0.4F);
                shimmer.setDuration(duration);
                shimmer.setRepeatMode(Animation.REVERSE);
                shimmer.setRepeatCount(Animation.INFINITE);
                holder.itemView.startAnimation(shimmer);
            }
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
