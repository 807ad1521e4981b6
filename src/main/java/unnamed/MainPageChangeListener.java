/*
 * Forwards ViewPager page selections to MainActivity; scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.jalnobex.drawing.ui.activity.MainActivity;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener{
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity){
        this.activity=activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Both calls get the same zero-based position, first to record the current page, then to
        // update the dot indicator.
        activity.setCurrentPage(position);
        activity.updateDots(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
