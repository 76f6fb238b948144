package com.base.refresh.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.base.appbuild.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefreshListViewTest {

    @Test
    public void tapOnTheHeaderRefreshesAndCompletionHidesIt() {
        RefreshListView list = new RefreshListView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View header = list.getChildAt(0);
        TextView label = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        assertEquals("Pull down to refresh", label.getText().toString());
        assertEquals(View.GONE, header.getVisibility());

        List<View> refreshed = new ArrayList<>();
        list.setOnRefreshListener(refreshed::add);
        header.performClick();
        assertEquals(1, refreshed.size());
        assertSame(list, refreshed.get(0));

        label.setText("");
        list.onRefreshComplete();
        assertEquals("Pull down to refresh", label.getText().toString());
        assertEquals(View.GONE, header.getVisibility());
    }
}
