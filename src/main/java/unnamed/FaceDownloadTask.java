/*
 * Downloads one face group, named by faceCode, into its own directory under Const.FACE_PATH and
 * reports progress to the manager's listener. The task takes the group's list out of pendingFaces
 * and keeps it in downloadingFaces while working; a code with no pending list does nothing. Each
 * item is fetched only if its file is missing and gets its localPath set. Afterwards the code
 * leaves downloadingFaces and cancelledCodes. A finished group is saved through DatabaseHelper and
 * ToastUtil.faceDetails, while a cancelled one has its files deleted. Listener statuses sent are 1
 * for progress, 3 on error, 4 on completion and 5 on cancellation.
 */
package unnamed;

import com.torbevo.kalaok.entitys.FaceDetailInfo;
import com.torbevo.kalaok.utils.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public final class FaceDownloadTask implements Runnable
{
    private FaceImageManager manager;
    private String faceCode;

    public FaceDownloadTask(FaceImageManager faceImageManager, String faceCode)
    {
        this.manager = faceImageManager;
        this.faceCode = faceCode;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. A
     * separator is added to the base so that base "face" and child "face2/x" do not match. A child
     * equal to the base returns false, because it must extend the prefix.
     */
    private static boolean isWithin(File base, File child) throws IOException
    {
        String basePath = base.getCanonicalPath();
        String childPath = child.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return childPath.startsWith(prefix);
    }

    public final void run()
    {
        // remove, not get, claims the group, so a second task for the same code finds nothing and
        // returns.
        List<FaceDetailInfo> faceDetailInfos = this.manager.pendingFaces.remove(this.faceCode);

        if (faceDetailInfos != null)
        {
            this.manager.downloadingFaces.put(this.faceCode, faceDetailInfos);
            boolean flag = false;
            int lastProgress = 0;

            try
            {
                int count = faceDetailInfos.size();
                for (int i = 0; i < count; ++i)
                {
                    FaceDetailInfo faceDetailInfo = faceDetailInfos.get(i);
                    File file = new File(Const.FACE_PATH + this.faceCode);

                    // A faceCode resolving outside FACE_PATH, for example through "..", fails the
                    // group with status 3.
                    if (!isWithin(new File(Const.FACE_PATH), file))
                    {
                        throw new Exception("invalid face directory: " + this.faceCode);
                    }

                    if (!file.exists()) file.mkdirs();

                    // The name is the item code plus the URL's text from its last dot: code f01
                    // with a URL ending ".../x.gif" gives f01.gif. A URL with no dot makes
                    // lastIndexOf return -1, substring throws, and the group fails.
                    File file2 = new File(file.getPath()
                            + "/" + faceDetailInfo.code + faceDetailInfo.url.substring(faceDetailInfo.url.lastIndexOf("."), faceDetailInfo.url.length()));

                    // Stops an item code from reaching outside the group directory.
                    if (!isWithin(file, file2))
                    {
                        throw new Exception("invalid face file name: " + faceDetailInfo.code);
                    }

                    // An existing file counts as downloaded and is not fetched again. The transfer
                    // goes to a ".part" file first, so a broken one leaves no file under the name.
                    if (!file2.exists())
                    {
                        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(faceDetailInfo.url).openConnection();

                        httpURLConnection.setConnectTimeout(8000);

                        // Any status other than 200 throws, which ends the whole group, not just
                        // this item.
                        if (httpURLConnection.getResponseCode() == 200)
                        {
                            byte[] buffer = new byte[4096];
                            InputStream inputStream = httpURLConnection.getInputStream();

                            File part = new File(file2.getPath() + ".part");

                            FileOutputStream outputStream = new FileOutputStream(part);

                            int read;

                            while ((read = inputStream.read(buffer)) > 0)
                            {
                                outputStream.write(buffer, 0, read);
                            }

                            faceDetailInfo.localPath = file2.getPath();

                            outputStream.close();
                            part.renameTo(file2);
                            inputStream.close();
                            httpURLConnection.disconnect();
                        } else
                        {
                            throw new Exception("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
                        }
                    } else
                    {
                        faceDetailInfo.localPath = file2.getPath();
                    }

                    // The cancel check runs after each item, so a cancel lets the current item
                    // finish and then breaks out. Progress is a rounded-down percentage sent only
                    // when it changes: 3 items report 33, 66 and 100, while with 300 items the
                    // first two both give 0 and are not reported.
                    if (i < count && !this.manager.cancelledCodes.contains(this.faceCode))
                    {
                        int progress = (i + 1) * 100 / count;
                        if (this.manager.listener != null && progress != lastProgress)
                        {
                            lastProgress = progress;
                            this.manager.listener.onProgress(this.faceCode, lastProgress, 1);
                        }
                    } else
                    {
                        // download was cancelled
                        break;
                    }
                }
            } catch (Exception e)
            {
                // Any failure, including the path checks, sends status 3 with the last reported
                // percentage. Files already fetched stay on disk, and nothing is saved to the
                // database.
                flag = true;

                e.toString();

                if (manager.listener != null)
                {
                    manager.listener.onProgress(faceCode, lastProgress, 3);
                }
            }

            // The cancel flag is read before both collections are cleared, so a cancel that
            // arrived after the loop still counts.
            boolean cancelled = this.manager.cancelledCodes.contains(this.faceCode);
            this.manager.downloadingFaces.remove(this.faceCode);
            this.manager.cancelledCodes.remove(this.faceCode);

            // After an error neither branch below runs, and the group directory is left as it is.
            if (!flag)
            {
                if (cancelled)
                {
                    File file = new File(Const.FACE_PATH + this.faceCode);
                    if (file.exists())
                    {
                        // Only the files are deleted; the directory itself remains.
                        File[] listFiles = file.listFiles();
                        for (int l = listFiles.length, i = 0; i < l; ++i)
                        {
                            listFiles[i].delete();
                        }
                    }
                    if (this.manager.listener != null)
                    {
                        this.manager.listener.onProgress(this.faceCode, 100, 5);
                    }
                } else
                {
                    // Each item is marked type 1, put in the in-memory faceDetails map and saved
                    // under the group code and its own code, all before status 4 is sent.
                    for (FaceDetailInfo faceDetailInfo : faceDetailInfos)
                    {
                        ToastUtil.faceDetails.put(faceDetailInfo.code, faceDetailInfo);
                        faceDetailInfo.type = 1;
                        DatabaseHelper.getInstance().saveFace(this.faceCode, faceDetailInfo.code, faceDetailInfo);
                    }
                    if (this.manager.listener != null)
                    {
                        this.manager.listener.onProgress(this.faceCode, 100, 4);
                    }
                }
            }
        }
    }
}
