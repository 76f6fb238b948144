/*
 * Multi-select click handler for photo lists. It keeps the chosen PhotoInfo2 objects in
 * selectedItems and keeps each photo's checked flag and its visible row checkbox in step.
 * onItemClick stores the AdapterView and reports the click, with the current selection, to the
 * callback. toggleSelection finds the photo by key among the adapter items and toggles that row;
 * when the photo is absent, it flips the checked flag inside the given group instead. toggleItem
 * needs listView from a prior onItemClick and the adapter from bind.
 */
package unnamed;

import android.widget.AdapterView;

import java.util.LinkedList;
import java.util.List;

public abstract class PhotoSelectionHandler<T extends PhotoGroup> extends PhotoBrowserBinder<T> {
    private PhotoAdapterCallback<PhotoInfo2> callback;
    private AdapterView<?> listView;
    public List<PhotoInfo2> selectedItems;

    public PhotoSelectionHandler(PhotoAdapterCallback<PhotoInfo2> callback) {
        this.callback = callback;
        this.selectedItems = new LinkedList<>();
    }

    public final ItemAdapter<T> getDataSource() {
        return this.adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, int position) {
        this.listView = parent;
        this.callback.onItemSelected(this.browserView, position, this.selectedItems, this.adapter.getItem(position).photoInfo);
    }

    protected final void removeSelected(PhotoInfo2 item) {
        // Removal uses equals, so one matching entry is dropped.
        if (this.selectedItems.contains(item)) {
            this.selectedItems.remove(item);
        }
    }

    public final void toggleSelection(PhotoInfo2 item, PhotoGroupItem photoGroup) {
        int i;
        boolean z = false;
        List<T> dataList = this.adapter.items;
        int size = dataList.size();
        // Linear search by key. With no match, i ends at size and becomes -1: for 5 items and no
        // match, i is 5, then -1.
        for (i = 0; i < size; i++) {
            if (dataList.get(i).photoInfo.getKey().equals(item.getKey())) {
                break;
            }
        }
        if (i == size) {
            i = -1;
        }
        // A match, or a null group, goes through toggleItem. With no match and no group,
        // toggleItem receives position -1.
        if (photoGroup == null || i != -1) {
            toggleItem(this.listView, i);
            return;
        }
        // Flips the flag of the group's photo at item.getIndex(). A photo that ends up unchecked
        // is also removed from selectedItems.
        if (!((PhotoInfo2) photoGroup.getPhotos().get(item.getIndex())).isChecked()) {
            z = true;
        }
        ((PhotoInfo2) photoGroup.getPhotos().get(item.getIndex())).setChecked(z);
        if (!z) {
            removeSelected(item);
        }
    }

    protected final void toggleItem(AdapterView<?> listView, int position) {
        try {
            boolean toBeschecked;
            // The new state is the inverse of the photo's current checked flag.
            if (this.adapter.getItem(position).photoInfo.isChecked()) {
                toBeschecked = false;
            } else {
                toBeschecked = true;
            }
            if (toBeschecked) {
                // Checking records the row position on the photo and adds it to selectedItems
                // once; unchecking removes it.
                this.adapter.getItem(position).photoInfo.setPosition(position);
                PhotoInfo2 photoItem = this.adapter.getItem(position).photoInfo;
                if (!this.selectedItems.contains(photoItem)) {
                    this.selectedItems.add(photoItem);
                }
            } else {
                removeSelected(this.adapter.getItem(position).photoInfo);
            }
            // The data flag is set before the checkbox. The row view is found by subtracting the
            // first visible position: position 12 with first visible 10 is child 2. For a row off
            // screen, getChildAt returns null and the catch ends the update after the data change.
            this.adapter.getItem(position).photoInfo.setChecked(toBeschecked);
            ((ItemViewHolder) listView.getChildAt(position - listView.getFirstVisiblePosition()).getTag()).checkBox.setChecked(toBeschecked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
