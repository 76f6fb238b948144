/*
 * Callback contract receiving an activity result's request code, result code and returned Intent.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultListener2 {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
