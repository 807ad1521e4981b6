/*
 * RecyclerView view holder for an item view that also keeps the WrapperAdapter it was given.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WrapperViewHolder extends RecyclerView.ViewHolder {
    public final WrapperAdapter outer;
    public WrapperViewHolder(WrapperAdapter outer, View itemView) {
        super(itemView);
        this.outer = outer;
    }
}
