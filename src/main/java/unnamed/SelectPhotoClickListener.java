/*
 * Shared click handler for SelectPhotoActivity's buttons, told apart by identity: the pick button
 * finishes the activity, the submit button calls submitImages, and any other view is ignored.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.custommv.SelectPhotoActivity;

public final class SelectPhotoClickListener implements View.OnClickListener
{
    private SelectPhotoActivity activity;
    
    public SelectPhotoClickListener(final SelectPhotoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        if (view == SelectPhotoActivity.getPickButton(this.activity)) {
            this.activity.finish();
        }
        else if (view == SelectPhotoActivity.getSubmitButton(this.activity)) {
            SelectPhotoActivity.submitImages(this.activity);
        }
    }
}
