/*
 * Decodes an image file into a Drawable, returning null when the file is missing, cannot be
 * decoded, or is too large for memory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

public final class FaceSpanHelper
{
    public static FaceSpanHelper sharedInstance;

    public static Drawable decodeDrawable(String path)
    {
        Drawable drawable = null;

        try
        {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null)
            {
                drawable = ToastUtil.toDrawable(bitmap);
            }
        } catch (Exception e)
        {
            ;
        } catch (OutOfMemoryError e)
        {
            ;
        }

        return drawable;
    }
}
