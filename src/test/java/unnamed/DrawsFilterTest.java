/*
 * Checks that DrawsFilter splits its work like an Android Filter. `performFiltering` computes the
 * results without touching the adapter, and the adapter's list changes only when `publishResults`
 * is called. That private method is invoked through reflection with the same constraint and the
 * results object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.jalnobex.drawing.server.retrofit.model.DrawsItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DrawsFilterTest {

    @Test
    public void adapterKeepsItsListUntilTheResultsArePublished() {
        ArrayList<DrawsItemModel> items = new ArrayList<>();
        for (String name : new String[]{"Cat", "Fish", "House"}) {
            items.add(new DrawsItemModel(name, new ArrayList<>()));
        }
        // The three names are chosen so that "ou" matches only "House".
        DrawsAdapter adapter = new DrawsAdapter(RuntimeEnvironment.getApplication(), items, ListenerType.DRAWINGLISTENER);
        DrawsFilter filter = new DrawsFilter(adapter);

        Object results = filter.performFiltering("ou");   // the worker thread's part
        // Computing the results must leave the adapter's three items in place.
        assertEquals(3, adapter.getItemCount());
        ReflectionHelpers.callInstanceMethod(filter, "publishResults",   // the main thread's part
                ClassParameter.from(CharSequence.class, "ou"), ClassParameter.from(results.getClass(), results));
        // After publishing, the adapter holds only the single match.
        assertEquals(1, adapter.getItemCount());
    }
}
