/*
 * Background job that loads a chat message's face image and replaces each "[faceCode]" marker in a
 * TextView's text with it. compute runs loadFace, which fetches the bitmap synchronously through
 * Universal Image Loader. When the SD card is mounted, loadFace saves the bitmap as PNG to
 * cacheFile, and it prefers a Drawable already cached for the code. onResult applies spans only
 * while the view's tag still equals the spannable's text, so a reused view now showing another
 * message is left alone.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.iflytek.utils.SDCardManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbevo.kalaok.entitys.ChatMessageFlag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public final class FaceSpanTask implements ResultTask
{
    private FaceSpanHelper helper;
    private ChatMessageFlag message;
    private File cacheFile;
    private Drawable drawable;
    private Map drawableCache;
    private String faceCode;
    private TextView textView;
    private SpannableString spannable;

    public FaceSpanTask(FaceSpanHelper helper, ChatMessageFlag message, File cacheFile, Map drawableCache, String faceCode, TextView textView, SpannableString spannable)
    {
        this.helper = helper;
        this.message = message;
        this.cacheFile = cacheFile;
        this.drawableCache = drawableCache;
        this.faceCode = faceCode;
        this.textView = textView;
        this.spannable = spannable;
    }

    public final Object compute()
    {
        return this.loadFace();
    }

    public final void onResult(Object result)
    {
        Boolean loaded = (Boolean) result;
        String text = this.textView.getTag().toString();
        if (loaded && text != null && text.equals(this.spannable.toString()))
        {
            String used = "[" + faceCode + "]";
            // Example: text "a[f1]b[f1]" with faceCode f1 gets spans over 1 to 5 and 6 to 10. Each
            // search restarts just past the previous match.
            int start = text.indexOf(used);

            for (int end = start + used.length(); start != -1; end = start + used.length())
            {
                this.spannable.setSpan(new ImageSpan(this.drawable, ImageSpan.ALIGN_BASELINE), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                start = text.indexOf(used, start + used.length());
            }

            // Cached on the result side, so later tasks for the same code reuse this drawable.
            this.drawableCache.put(this.faceCode, this.drawable);
            this.textView.setText(this.spannable);
        }
    }

    private Boolean loadFace()
    {
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(this.message.faceUrl);

        // The PNG copy is a side effect: quality 100 is ignored for PNG, and a failed save does
        // not stop the span.
        if (bitmap != null && SDCardManager.isMounted())
        {
            FileOutputStream outputStream = null;

            try
            {
                outputStream = new FileOutputStream(this.cacheFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } catch (Exception e)
            {
                new StringBuilder("表情保存失败:").append(e.toString());
            } finally
            {
                if (outputStream != null)
                {
                    try
                    {
                        outputStream.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        // When a drawable is already cached for this code, the new bitmap is recycled and the
        // cached one is reused. A null bitmap leaves drawable null, so onResult does nothing.
        if (bitmap != null)
        {
            Drawable cached = (Drawable) this.drawableCache.get(this.faceCode);
            if (cached == null)
            {
                cached = ToastUtil.toDrawable(bitmap);
                this.drawable = cached;
            } else
            {
                bitmap.recycle();
                this.drawable = cached;
            }
        }

        return this.drawable != null;
    }
}
