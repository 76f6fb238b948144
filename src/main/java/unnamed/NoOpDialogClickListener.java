package unnamed;

import android.view.View;

import com.iflytek.ui.custommv.SelectPhotoActivity;

/**
 * Dialog listener that ignores every click.
 */
public final class NoOpDialogClickListener implements ItemClickListener
{
    public NoOpDialogClickListener(final SelectPhotoActivity selectPhotoActivity) {
    }
    
    @Override
    public final void onClick(final View view, final int n) {
    }
}
