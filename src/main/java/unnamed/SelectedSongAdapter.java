/*
 * Adapts SelectedSongFragment's static song list to a list view. Each row is built by the ListItem
 * at that position, and the row id is just the position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.ui.fragment.SelectedSongFragment;

/**
 * Feeds the shared selected-song list to a list view, as SangsongAdapter does for the sung songs.
 */
public final class SelectedSongAdapter extends BaseAdapter {
    /**
     * The fragment is not kept, because the list is read statically.
     */
    public SelectedSongAdapter(SelectedSongFragment fragment) {
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A position past the list's end gets no view.
        if (position >= SelectedSongFragment.getSongs().size()) {
            return null;
        }
        return ((ListItem) SelectedSongFragment.getSongs().get(position)).getView(convertView, position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final Object getItem(int position) {
        return SelectedSongFragment.getSongs() == null ? null : SelectedSongFragment.getSongs().get(position);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty.
        return SelectedSongFragment.getSongs() == null ? 0 : SelectedSongFragment.getSongs().size();
    }
}
