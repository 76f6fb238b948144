/*
 * Process-wide holder of face-group download state, plus static helpers that query and delete
 * groups through DatabaseHelper and the FACE_PATH directory. FaceDownloadTask reads and writes the
 * public collections here: pendingFaces holds groups waiting to start, downloadingFaces those in
 * progress, and cancelledCodes those that should stop. The executor is a fixed pool of two
 * threads. The context given to getInstance is not kept.
 */
package unnamed;

import android.content.Context;

import com.torbevo.kalaok.entitys.FaceDetailInfo;
import com.torbevo.kalaok.utils.Const;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FaceImageManager
{
    private static FaceImageManager instance;

    /**
     * One listener shared by all groups; it may be null, and FaceDownloadTask checks it before
     * each call.
     */
    public FaceProgressListener listener;
    public ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Synchronized wrappers, since download tasks and callers both touch these; iterating over
     * them still needs the wrapper's own lock.
     */
    public Map<String, List<FaceDetailInfo>> pendingFaces = Collections.synchronizedMap(new HashMap<String, List<FaceDetailInfo>>());
    public Map<String, List<FaceDetailInfo>> downloadingFaces = Collections.synchronizedMap(new HashMap<String, List<FaceDetailInfo>>());
    // face groups whose download was cancelled
    public List<String> cancelledCodes = Collections.synchronizedList(new ArrayList<String>());

    private FaceImageManager(Context context)
    {
    }

    /**
     * Locking on the class object means only the first call creates the instance; contexts from
     * later calls are ignored.
     */
    public static FaceImageManager getInstance(Context context)
    {
        synchronized (FaceImageManager.class)
        {
            if (instance == null)
            {
                instance = new FaceImageManager(context);
            }
        }
        return instance;
    }

    /**
     * A group counts as downloaded when the database has it, whatever is on disk.
     */
    public static boolean isDownloaded(String faceCode)
    {
        return DatabaseHelper.getInstance().hasGroup(faceCode);
    }

    /**
     * Files are removed only after the database deletion succeeds. The directory is deleted after
     * its files because File.delete fails on a non-empty directory. Subdirectories are not
     * descended into.
     */
    public static boolean deleteFaces(String faceCode)
    {
        boolean deleted = DatabaseHelper.getInstance().deleteGroup(faceCode);
        if (deleted)
        {
            File dir = new File(Const.FACE_PATH + faceCode);
            if (dir.exists())
            {
                File[] listFiles;
                for (int length = (listFiles = dir.listFiles()).length, i = 0; i < length; ++i)
                {
                    listFiles[i].delete();
                }
            }
            dir.delete();
        }
        return deleted;
    }


    /**
     * Returns null when defFace2 is missing from the database. Otherwise defFace2 comes first,
     * followed by each directory under FACE_PATH that the database knows, in listFiles order. A
     * defFace2 directory on disk replaces that entry's value but keeps its first position in the
     * LinkedHashMap.
     */
    public static Map<String, List<String>> getAllFaceCodes()
    {
        Map<String, List<String>> map = new LinkedHashMap<>();
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        List<FaceDetailInfo> defFace = dbHelper.loadFaces("defFace2");

        if (defFace == null)
        {
            map = null;
        } else
        {
            List<String> codeSet = new ArrayList<>();
            for (FaceDetailInfo faceDetailInfo : defFace)
            {
                codeSet.add(faceDetailInfo.code);
            }
            map.put("defFace2", codeSet);
            File[] listFiles = new File(Const.FACE_PATH).listFiles();
            if (listFiles != null)
            {
                for (File file : listFiles)
                {
                    List<FaceDetailInfo> faces = dbHelper.loadFaces(file.getName());
                    if (faces != null)
                    {
                        List<String> strings = new ArrayList<>();
                        for (FaceDetailInfo face : faces)
                        {
                            strings.add(face.code);
                        }
                        map.put(file.getName(), strings);
                    }
                }
            }
        }
        return map;
    }
}
