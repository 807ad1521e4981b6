package unnamed;

import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel;

import kotlin.jvm.internal.Ref;

/**
 * What a DrawsAdapter row's "how to draw" click captures, as DrawingAdListener reads it: the
 * adapter and the row's item.
 */
public final class DrawingItemHolder {
    public final Click outer;

    public DrawingItemHolder(DrawsAdapter adapter, Ref.ObjectRef<DrawsItemModel> itemRef) {
        this.outer = new Click(adapter, itemRef);
    }

    public static final class Click {
        public final DrawsAdapter outer;
        public final Ref.ObjectRef<DrawsItemModel> itemRef;

        Click(DrawsAdapter outer, Ref.ObjectRef<DrawsItemModel> itemRef) {
            this.outer = outer;
            this.itemRef = itemRef;
        }
    }
}
