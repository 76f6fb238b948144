/*
 * A list item for a photo pager hosted by UserPhotoActivity. initManUI inflates the view once,
 * sizes the background to width and height, shows a default icon, and asks the PictureLoader for
 * the image at url with itself as listener. The loader answers through complete, which keeps the
 * bitmap only when this item is within two pages of the activity's current position. complete
 * scales narrow images up, caches them, then posts through the handler to hide the activity's wait
 * bar and show the bitmap. setWidth and setHeight take effect on the next initManUI call.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.UserPhotoActivity;
import com.torbevo.kalaok.net.PictureLoader;
import com.torbevo.kalaok.utils.LogUtil;

/**
 * 用户照片展示
 */
public class UserPhotoItem extends BufCacheItem implements PictureLoader.OnPictureLoaderListener
{
    
    /** item个体View */
    private View bg;
    
    /** 用户头像 */
    private ImageView userPhoto;
    
    /** 用户头像背景 */
    private ImageView userPhotoBg;
    
    /** 头像链接地址 */
    public String url = null;
    
    private UserPhotoActivity activity;
    
    private int width = 320;
    
    private int height = 480;
    
    private boolean isLoadImg = true;
    
    private int position = 0;
    
    private Bitmap bitmap;
    
    private PictureLoader pictureLoader;
    
    private Handler handler;
    
    public UserPhotoItem(Context context, PictureLoader pictureLoader, Handler handler)
    {
        super(context);
        // The context must be a UserPhotoActivity or this cast throws. complete later reads
        // activity.position from it.
        activity = (UserPhotoActivity)context;
        this.pictureLoader = pictureLoader;
        this.handler = handler;
    }
    
    /** {@inheritDoc} */
    @Override
    public View initManUI(View v, int arg1)
    {
        position = arg1;
        // The layout is inflated only on the first call. Later calls reuse the same views and only
        // re-apply the size and restart the load.
        if (bg == null)
        {
            // 添加UI
            bg = inflater.inflate(R.layout.user_photo_item, null);
            
            // 获得头像ImageView
            userPhoto = (ImageView)bg.findViewById(R.id.userPhoto);
            
            // 获得头像背景ImageView
            userPhotoBg = (ImageView)bg.findViewById(R.id.userPhotoBg);
            
        }
        
        ViewGroup.LayoutParams p = userPhotoBg.getLayoutParams();
        if (p != null)
        {
            p.width = width;
            p.height = height;
            userPhotoBg.setLayoutParams(p);
        }
        
        // The flag is forced back to true whenever no usable bitmap is held, so a recycled bitmap
        // counts as not loaded.
        if (bitmap == null || bitmap.isRecycled())
        {
            isLoadImg = true;
        }
        
        // 设置头像显示默认图片
        userPhoto.setImageResource(R.drawable.person_def_icon);
        
        // 加载网络图片，并设置
        if (LengthUtils.isNotEmpty(url))
        {
            // The result comes back through complete(Bitmap). Until then the default icon set
            // above stays visible.
            pictureLoader.loadBitmap(url, width, height, this);
        }
        
        LogUtil.println(url);
        
        return bg;
    }
    
    /**
     * Reports true until a bitmap has been delivered and kept, and again once that bitmap is
     * recycled. This holds even though complete clears the flag before its position check.
     */
    public boolean isLoadImg()
    {
        if (bitmap == null || bitmap.isRecycled())
        {
            isLoadImg = true;
        }
        return isLoadImg;
    }
    
    public void setWidth(int width)
    {
        this.width = width;
    }
    
    public void setHeight(int height)
    {
        this.height = height;
    }
    
    public View getView()
    {
        return bg;
    }
    
    /** {@inheritDoc} */
    @Override
    public void complete(Bitmap pic)
    {
        isLoadImg = false;
        // Only pages near the current one keep the result. For example, with activity.position 5,
        // items 3 to 7 keep it, while an item at 8 drops it and its view is left unchanged.
        if (activity.position - 2 <= position && position <= activity.position + 2)
        {
            if (pic != null && !pic.isRecycled())
            {
                // Images more than 10px narrower than width are scaled to a width-by-width square.
                // For example, with width 320, a 300px image is scaled (310 < 320) but a 315px one
                // is cached as is (325 ≥ 320).
                if (pic.getWidth() + 10 < width)
                {
                    try
                    {
                        Bitmap buf = Bitmap.createScaledBitmap(pic, width, width, false);
                        if (buf != null)
                        {
                            // The original is recycled only after a scaled copy exists, and the
                            // cache entry is replaced with that copy. If scaling throws, the
                            // original is kept but not cached.
                            pic.recycle();
                            pic = buf;
                        }
                        if (LengthUtils.isNotEmpty(url) && buf != null)
                        {
                            pictureLoader.updataCache(url, pic);
                        }
                    }
                    catch (Exception | OutOfMemoryError e)
                    {}
                }
                else
                {
                    pictureLoader.addCache(url, pic);
                }
            }
            
            // Stored even when pic is null, so the posted runnable below then shows nothing and
            // only hides the bar.
            bitmap = pic;
            
            // The view updates run through the handler, and the runnable reads the bitmap field at
            // the moment it runs.
            handler.post(new Runnable()
            {
                
                /** {@inheritDoc} */
                @Override
                public void run()
                {
                    // 隐藏等待条
                    ((UserPhotoActivity)context).goneBar(position);
                    
                    // 判断显示图片是否有效
                    if (bitmap != null && !bitmap.isRecycled())
                    {
                        userPhoto.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }
    
}
