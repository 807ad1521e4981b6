/*
 * Builds one FIT_CENTER ImageView for each image string when the pager asks for a page, loads it
 * with Glide, and keeps each live page in a list until the pager destroys it or removeAllViews
 * clears the list.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** The step images of the drawing screen, one page each, loaded from a URL or a file path. */
public final class DrawingPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> images;
    private final List<ImageView> views = new ArrayList<>();

    public DrawingPagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.images = images != null ? images : new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own ImageView, so an identity check matches them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(images.get(position)).into(imageView);
        container.addView(imageView);
        views.add(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        views.remove(object);
    }

    /** Drops the pages still held (when the screen closes). */
    public void removeAllViews() {
        // This only forgets the pages; it does not remove them from their container.
        views.clear();
    }
}
