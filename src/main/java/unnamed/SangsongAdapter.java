/*
 * List adapter over the song list that SangsongFragment's static getSongs returns; the fragment
 * passed to the constructor is not stored. Each row is a ListItem that builds its own view, and
 * the item id is simply the position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.ui.fragment.SangsongFragment;

public final class SangsongAdapter extends BaseAdapter {
    public SangsongAdapter(SangsongFragment fragment) {
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View localObject = null;
        // A position at or past the list size returns a null view instead of an item's view.
        if (position >= SangsongFragment.getSongs().size()) ;
        else {
            localObject = ((ListItem) SangsongFragment.getSongs().get(position)).getView(convertView, position);
        }
        return localObject;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final Object getItem(int position) {
        ListItem localObject = null;
        if (SangsongFragment.getSongs() != null) localObject = (ListItem) SangsongFragment.getSongs().get(position);
        return localObject;
    }

    @Override
    public final int getCount() {
        int i = 0;
        if (SangsongFragment.getSongs() != null) {
            i = SangsongFragment.getSongs().size();
        }
        return i;
    }
}
