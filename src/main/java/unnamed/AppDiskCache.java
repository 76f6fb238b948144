/*
 * Provides one shared image disk cache built on the image loader's LruDiskCache, with a cap of
 * 33554432 bytes (32 MiB). getInstance picks the external cache directory and falls back to
 * internal cache storage when that is null or cannot be created. It then creates the instance
 * under a class lock on the first call. close drops the instance, so the next getInstance builds a
 * fresh one.
 */
package unnamed;

import com.torbevo.kalaok.activitys.KtvApplication;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AppDiskCache
  extends LruDiskCache
{
  private static AppDiskCache instance = null;
  private static File cacheDir;
  private final String logTag = AppDiskCache.class.getSimpleName();
  
  private AppDiskCache(File dir)
    throws IOException
  {
    super(dir, new Md5FileNameGenerator2(), 33554432L);
  }
  
  public static AppDiskCache getInstance()
  {
    cacheDir = KtvApplication.getInstance().getExternalCacheDir();
    if (cacheDir == null || !AppUtils2.ensureDirectoryExists(cacheDir.getPath())) {
      cacheDir = KtvApplication.getInstance().getCacheDir();
    }
    synchronized (AppDiskCache.class)
    {
      if (instance == null) {
        try
        {
          instance = new AppDiskCache(cacheDir);
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    // This is null when the constructor threw IOException, so callers must allow for a missing
    // cache.
    return instance;
  }
  
  @Override
  public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener)
  {
    boolean bool;
    try
    {
      bool = super.save(imageUri, imageStream, listener);
    }
    catch (IOException e)
    {
      e.toString();
      bool = false;
    }
    return bool;
  }
  
  @Override
  public void close()
  {
    super.close();
    instance = null;
  }
}
