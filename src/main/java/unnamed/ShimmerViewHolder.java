/*
 * Wraps a caller-given layout inside the shimmer container layout, so each row shows the shimmer
 * frame with its content inflated inside it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.codeisesay.drawcartoons.R;

public class ShimmerViewHolder extends RecyclerView.ViewHolder
{

  public ShimmerViewHolder(LayoutInflater inflater, ViewGroup parent, int layout) {
    super(inflater.inflate(R.layout.layout_shimmer, parent, false));
    ViewGroup container = (ViewGroup)this.itemView;
    boolean attachToRoot = false;

    View view = inflater.inflate(layout, container, attachToRoot);
    // The inner view's layout params go to the container so that the row keeps the inner layout's
    // size.
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    if (layoutParams != null) {
      container.setLayoutParams(layoutParams);
    }

    container.addView(view);
  }

}
