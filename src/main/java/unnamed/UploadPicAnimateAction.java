/*
 * Back-press action for UploadPicActivity that starts the upload picture animation: prepare plays
 * it only when state is 0 and no upload runs, then returns true, while perform returns false.
 */
package unnamed;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.iflytek.ui.UploadPicActivity;

public final class UploadPicAnimateAction extends BackPressAction
{
  private Activity activity;

  public UploadPicAnimateAction(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final boolean prepare() {
    // The constructor takes any Activity, but this cast throws ClassCastException unless it is an
    // UploadPicActivity.
    UploadPicActivity uploadActivity = (UploadPicActivity)this.activity;
    if ((uploadActivity.state == 0) && (!uploadActivity.uploading))
    {
      // Setting uploading first makes repeated presses skip this block while the animation runs.
      uploadActivity.uploading = true;
      Animation animation = AnimationUtils.loadAnimation(uploadActivity, R.anim.upload_pic_anim);
      uploadActivity.picImage.startAnimation(animation);
      // The listener is attached after startAnimation on the UI thread.
      animation.setAnimationListener(new UploadAnimationListener(uploadActivity));
    }
    return true;
  }

  @Override
  protected final boolean perform() {
    return false;
  }
}
