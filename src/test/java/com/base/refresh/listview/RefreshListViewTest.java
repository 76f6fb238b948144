/*
 * Robolectric test of RefreshListView's header. On a laid-out list of two rows, the header starts
 * hidden with its pull-to-refresh text. A downward scroll and a tap fire the refresh listener
 * exactly once, with the list itself. onRefreshComplete then restores both the text and the hidden
 * state.
 */
package com.base.refresh.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.base.appbuild.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {

    @Test
    public void tapOnTheHeaderRefreshesAndCompletionHidesIt() {
        RefreshListView list = new RefreshListView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        // The list is measured and laid out at 480 by 800 so the header exists as a real child at
        // index 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View header = list.getChildAt(0);
        TextView label = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        assertEquals("Pull down to refresh", label.getText().toString());
        assertEquals(View.GONE, header.getVisibility());

        List<View> refreshed = new ArrayList<>();
        // The listener is a method reference that collects each view it receives, so both the call
        // count and the view's identity can be checked.
        list.setOnRefreshListener(refreshed::add);
        // a downward scroll shows the header; a tap on it refreshes once, as the header steps back
        list.onScroll(null, null, 0, -10);
        // The list is laid out again so the header's new visibility takes effect before the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        header.performClick();
        // Idling the main looper for a second lets posted work, such as the header stepping back,
        // run before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, refreshed.size());
        assertSame(list, refreshed.get(0));

        // Blanking the label first shows that onRefreshComplete sets the text itself, rather than
        // the old text being left in place.
        label.setText("");
        list.onRefreshComplete();
        assertEquals("Pull down to refresh", label.getText().toString());
        assertEquals(View.GONE, header.getVisibility());
    }
}
