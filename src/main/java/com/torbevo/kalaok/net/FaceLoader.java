/*
 * Provides drawables for face codes shown in chat text. loadFace first tries a PNG cached under
 * Const.faceTempPath, named by the MD5 of the face URL, and returns it at once. Otherwise it
 * returns null and submits a background task to AppEngine.resThreadServer that fetches the bitmap
 * and saves it to that file when an SD card is present. The task's result step then lays an
 * ImageSpan over every "[code]" in the message and resets the TextView's text. Both paths also put
 * the drawable into the caller's cacheMap.
 */
package com.torbevo.kalaok.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.base.cache.bitmap.ImageCacheManager;
import com.base.lang.TaskRunnable;
import com.base.manager.SDCardManager;
import com.torbevo.kalaok.entitys.ChatMessageFlag;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class FaceLoader
{
    
    private static FaceLoader faceLoader;
    
    private FaceLoader()
    {
    }
    
    public static FaceLoader newFaceLoader()
    {
        // One shared instance, created on first call.
        if (faceLoader == null)
            faceLoader = new FaceLoader();
        return faceLoader;
    }
    
    public Drawable loadFace(final TextView textView, final Map<String, Drawable> cacheMap, final ChatMessageFlag data, final SpannableString span, final String code)
    {
        // Naming the file by the MD5 of the URL lets every message using the same face share one
        // cached file.
        final File cacheFile = new File(Const.faceTempPath + Tools.MD5(data.faceUrl));
        if (cacheFile.exists())
        {
            Drawable drawale = getDrawale(cacheFile.getPath());
            if (drawale != null)
            {
                cacheMap.put(code, drawale);
                return drawale;
            }
        }
        
        AppEngine.resThreadServer.submit(new TaskRunnable<Boolean, Void>()
        {
            
            private Drawable drawable;
            
            /** {@inheritDoc} */
            @Override
            public Boolean run()
            {
                Bitmap bitmap = ImageCacheManager.loadBitmap(data.faceUrl);
                // Disk caching happens only when an SD card is present, and write failures are
                // ignored. The drawable is still built from the in-memory bitmap.
                if (bitmap != null && SDCardManager.SDExist())
                {
                    FileOutputStream out = null;
                    try
                    {
                        out = new FileOutputStream(cacheFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    catch (Exception e)
                    {
                    }
                    finally
                    {
                        if (out != null)
                        {
                            try
                            {
                                out.close();
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                }
                
                if (bitmap != null)
                {
                    drawable = AppEngine.pushFace(bitmap);
                }
                
                return drawable != null;
            }
            
            /** {@inheritDoc} */
            @Override
            protected void result(Boolean result)
            {
                // The tag must still equal this span's text and the view must be shown. This keeps
                // the image from being applied after the TextView has moved on to another message.
                String textContext = textView.getTag().toString();
                if (result && textContext != null && textContext.equals(span.toString()) && textView.isShown())
                {
                    replace(span, textContext, "[" + code + "]", drawable);
                    cacheMap.put(code, drawable);
                    textView.setText(span);
                }
            }
        });
        
        return null;
    }
    
    private void replace(SpannableString span, String msg, String flag, Drawable drawable)
    {
        // Marks every occurrence of the flag. For example, msg "[a]hi[a]" with flag "[a]" gets
        // spans at 0–3 and 5–8. The offsets come from msg, so msg must match the span's text.
        int start = msg.indexOf(flag);
        int len = flag.length();
        while (start != -1)
        {
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            span.setSpan(imageSpan, start, start + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            start = msg.indexOf(flag, start + len);
        }
    }
    
    private Drawable getDrawale(String path)
    {
        Drawable buf = null;
        try
        {
            // Decode failures, including running out of memory, yield null, so loadFace falls
            // through to a fresh download.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null)
            {
                buf = AppEngine.pushFace(bitmap);
            }
        }
        catch (Exception | OutOfMemoryError e)
        {
        }
        
        return buf;
    }
    
}
