/*
 * Gives the ViewPager one full-size, centre-cropped ImageView per drawable id. Pages are built on
 * demand, added to the container and removed again when the pager drops them. The returned view is
 * itself the page key that isViewFromObject checks.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of the main screen's image slider: one ImageView per drawable id.
 */
public final class SlideAdapter extends PagerAdapter {
    public final Context context;
    /**
     * Starts as an empty array so getCount is 0 until setSlides is called.
     */
    private int[] slides = new int[0];

    public SlideAdapter(Context context) {
        this.context = context;
    }

    /**
     * The array is stored as given, not copied, and notifyDataSetChanged makes the pager read the
     * new count.
     */
    public void setSlides(int[] slides) {
        this.slides = slides;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return slides.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The position must lie in 0..slides.length-1; the pager only asks for positions below
        // getCount.
        imageView.setImageResource(slides[position]);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the very view it added.
        return view == object;
    }
}
