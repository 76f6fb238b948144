/*
 * Downloads face image groups and registers them for use. download queues a group's list and
 * submits a task to a two-thread pool. That task moves the group from the queued map to the
 * in-progress map, fetches each file into Const.facePath plus the group name, and reports
 * whole-percent progress to the listener. It then either deletes the files, if the group was
 * cancelled, or records every face in AppEngine.faceInfos and FaceDB and reports completion. The
 * queued map, the in-progress map and the cancel list are synchronized because caller threads and
 * pool threads share them.
 */
package com.torbevo.kalaok.net;

import android.content.Context;

import com.torbevo.kalaok.data.FaceDB;
import com.torbevo.kalaok.entitys.FaceDetailInfo;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.Const;
import com.torbevo.kalaok.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载表情
 */
public class DownloadFace
{
    
    /**
     * Status codes passed as the type argument of OnDownloadFaceListener.progress. DOWN_DOWNING
     * carries a running percentage; the other three end a group's task.
     */
    public static final int DOWN_DOWNING = 1;
    
    public static final int DOWN_COMPLETE = 4;
    
    public static final int DOWN_CANCEL = 5;
    
    public static final int DOWN_ERROR = 3;
    
    /**
     * Two threads, so at most two groups download at the same time.
     */
    private ExecutorService executors = Executors.newFixedThreadPool(2);
    
    private static DownloadFace downloadFace;
    
    /**
     * Groups queued by download whose task has not yet taken them.
     */
    private Map<String, List<FaceDetailInfo>> downloads = Collections.synchronizedMap(new HashMap<String, List<FaceDetailInfo>>());
    
    /**
     * Groups whose task is currently fetching files. isDownloading checks both maps.
     */
    private Map<String, List<FaceDetailInfo>> downloading = Collections.synchronizedMap(new HashMap<String, List<FaceDetailInfo>>());
    
    private OnDownloadFaceListener listener;
    
    /**
     * Group names asked to stop. A name stays in this list until a task for that group finishes
     * and removes it.
     */
    private List<String> cancel = Collections.synchronizedList(new ArrayList<String>());
    
    /** 应用程序环境 */
    private Context context;
    
    private DownloadFace(Context context)
    {
        this.context = context;
    }
    
    /**
     * The context from the first call is kept; contexts passed later are ignored.
     */
    public static DownloadFace newDownloadFace(Context context)
    {
        if (downloadFace == null)
            downloadFace = new DownloadFace(context);
        return downloadFace;
    }
    
    public void setOnDownloadFaceListener(OnDownloadFaceListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * Queueing the same name again before its task starts replaces the list. The second task then
     * finds nothing to remove and does nothing.
     */
    public void download(String groupName, List<FaceDetailInfo> urls)
    {
        downloads.put(groupName, urls);
        flushRequests(groupName);
    }
    
    public void cancel(String groupName)
    {
        cancel.add(groupName);
    }
    
    private void flushRequests(final String groupName)
    {
        if (downloads.size() == 0)
            return;
        executors.execute(new Runnable()
        {
            
            @Override
            public void run()
            {
                
                // Returns null when another task has already taken this group.
                List<FaceDetailInfo> list = downloads.remove(groupName);
                if (list != null)
                {
                    downloading.put(groupName, list);
                    boolean isError = false;
                    int p = 0;
                    try
                    {
                        
                        int size = list.size();
                        for (int i = 0; i < size; i++)
                        {
                            downloadData(groupName, list.get(i));
                            
                            // Cancellation is checked after each file, so the file in progress
                            // always finishes first.
                            if (cancel.contains(groupName))
                                break;
                            // The percentage uses integer division and is reported only when it
                            // changes. For example, with 3 files it reports 33, 66 and 100; with
                            // 300 files the first report is 1, after the third file.
                            int n = (i + 1) * 100 / size;
                            if (listener != null && n != p)
                            {
                                p = n;
                                listener.progress(groupName, p, DOWN_DOWNING);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Any failure stops the whole group and reports the last percentage with
                        // DOWN_ERROR. Files fetched so far stay on disk and nothing is written to
                        // FaceDB.
                        isError = true;
                        LogUtil.println(e.toString());
                        if (listener != null)
                        {
                            listener.progress(groupName, p, DOWN_ERROR);
                        }
                    }
                    
                    downloading.remove(groupName);
                    boolean isCancel = cancel.remove(groupName);
                    
                    if (!isError)
                    {
                        // A cancelled group loses its files, but its directory is left in place.
                        if (isCancel)
                        {
                            File facePath = new File(Const.facePath + groupName);
                            if (facePath.exists())
                            {
                                File[] fs = facePath.listFiles();
                                for (File f : fs)
                                {
                                    f.delete();
                                }
                            }
                            if (listener != null)
                            {
                                listener.progress(groupName, 100, DOWN_CANCEL);
                            }
                        }
                        else
                        {
                            for (FaceDetailInfo data : list)
                            {
                                // The faces are registered only after every file succeeded. type
                                // is set to 1 before each record is inserted.
                                AppEngine.faceInfos.put(data.code, data);
                                data.type = 1;
                                FaceDB.newFaceDB(context).insert(groupName, data.code, data);
                            }
                            if (listener != null)
                            {
                                listener.progress(groupName, 100, DOWN_COMPLETE);
                            }
                        }
                    }
                }
            }
        });
    }
    
    private void downloadData(String groupName, FaceDetailInfo data) throws Exception
    {
        File facePath = new File(Const.facePath + groupName);
        // Canonical path checks reject group names or codes that resolve outside the base
        // directory, such as a group named "../x".
        if (!isInside(new File(Const.facePath), facePath))
        {
            throw new IOException("Invalid face group: " + groupName);
        }
        
        File facePath1 = new File(facePath.getPath() + "/" + data.code + getSuffix(data.url));
        if (!isInside(facePath, facePath1))
        {
            throw new IOException("Invalid face file: " + data.code);
        }
        
        if (!facePath.exists())
            facePath.mkdirs();
        
        // A file that already exists is reused without downloading. The transfer is written to a
        // ".part" file first, so a transfer that failed part-way leaves no file under the real name.
        if (!facePath1.exists())
        {
            URL url = new URL(data.url);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setConnectTimeout(8000);
            
            // A status other than 200 throws, which ends the group with DOWN_ERROR.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                throw new Exception("网络连接失败");
            }
            
            byte[] buf = new byte[1024 * 4];
            InputStream in = conn.getInputStream();
            File part = new File(facePath1.getPath() + ".part");
            OutputStream out = new FileOutputStream(part);
            int index = 0;
            while ((index = in.read(buf)) > 0)
            {
                out.write(buf, 0, index);
            }
            // localPath is set before the rename, so it names the final file, not the ".part"
            // file.
            data.localPath = facePath1.getPath();
            out.close();
            part.renameTo(facePath1);
            in.close();
            conn.disconnect();
        }
        else
        {
            data.localPath = facePath1.getPath();
        }
    }
    
    private static boolean isInside(File base, File file) throws IOException
    {
        // getCanonicalPath resolves ".." and links before comparing. The trailing separator stops
        // a sibling such as "/faces2" from matching base "/faces".
        String basePath = base.getAbsoluteFile().getCanonicalPath();
        String path = file.getAbsoluteFile().getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return path.startsWith(prefix);
    }
    
    public boolean isDownloading(String groupName)
    {
        // True while the group is queued or being fetched.
        return downloading.containsKey(groupName) || downloads.containsKey(groupName);
    }
    
    public boolean isExist(String groupName)
    {
        return FaceDB.newFaceDB(context).checkGroup(groupName);
    }
    
    public boolean delGroupFace(String groupName)
    {
        // Files are removed only when the database delete succeeds. After that, the group
        // directory itself is also deleted.
        boolean res = FaceDB.newFaceDB(context).delGroup(groupName);
        if (res)
        {
            File facePath = new File(Const.facePath + groupName);
            if (facePath.exists())
            {
                File[] fs = facePath.listFiles();
                for (File f : fs)
                {
                    f.delete();
                }
            }
            facePath.delete();
        }
        return res;
    }
    
    /**
     * Returns a map from group name to its face codes, or null when the "defFace2" directory under
     * the app's files dir is missing or has no group in FaceDB. The LinkedHashMap keeps that
     * default group first, followed by each entry under Const.facePath that has a group in FaceDB.
     */
    public static Map<String, List<String>> checkGroup(Context context)
    {
        Map<String, List<String>> map = new LinkedHashMap<String, List<String>>();
        File def = context.getFilesDir();
        File def1 = new File(def.getPath() + "/defFace2");
        if (!def1.exists())
        {
            return null;
        }
        FaceDB faceDB = FaceDB.newFaceDB(context);
        String groupName = def1.getName();
        List<FaceDetailInfo> bufList = faceDB.getFaceGroup(groupName);
        if (bufList == null)
            return null;
        
        List<String> keys = new ArrayList<String>();
        for (FaceDetailInfo info : bufList)
        {
            keys.add(info.code);
        }
        map.put(groupName, keys);
        
        File[] fs = new File(Const.facePath).listFiles();
        if (fs != null)
        {
            for (File bufFs : fs)
            {
                bufList = faceDB.getFaceGroup(bufFs.getName());
                if (bufList != null)
                {
                    List<String> keys1 = new ArrayList<String>();
                    for (FaceDetailInfo info : bufList)
                    {
                        keys1.add(info.code);
                    }
                    map.put(bufFs.getName(), keys1);
                }
            }
        }
        
        return map;
    }
    
    /**
     * 获取文件后缀
     */
    public static String getSuffix(String url)
    {
        // Takes everything from the last dot to the end, dot included; for example, "x/a.png"
        // gives ".png". A URL with no dot throws StringIndexOutOfBoundsException, and inside a
        // download task that ends the group as an error.
        return url.substring(url.lastIndexOf("."), url.length());
    }
    
    public interface OnDownloadFaceListener
    {
        /**
         * index is a percentage from 0 to 100; type is one of the DOWN_ constants.
         */
        void progress(String groupName, int index, int type);
    }
}
