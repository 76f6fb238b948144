/*
 * Shows an app-update prompt as soon as it is constructed, then downloads an APK over HTTP into
 * Const.transientPath and hands it to the system package installer. The constructor picks the flow
 * from BaseData.updateState: when true, the prompt's only other choice is exiting the process;
 * when false, it offers update or cancel and notifies the registered listener. Choosing update
 * opens a progress dialog and runs updataAPK on a new thread. That thread posts progress back
 * through the handler created on the constructing thread and stops early once the cancel button
 * clears isUpdata. A second path, startLoadAPK with copy and openFile, downloads on
 * AppEngine.threadServer and reports progress into a text view instead.
 */
package com.torbevo.kalaok.net;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.lang.TaskRunnable;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.utils.AppEngine;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.utils.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 本类为下载apk 并且 安装 ;
 * 
 * 在 Activity 里 new UpdataApk 即可弹出升级提示, 下载APK 并安装
 * 
 * BaseData.updateState 为 true 时 为强制升级
 */
public class UpdataApk {

    public interface UpdataApkListener {
        public void result();
    }

    /**
     * Callback run when either button of the optional-update prompt is pressed; null means no one
     * is notified.
     */
    private UpdataApkListener l = null;

    private Context context = null;
    /**
     * File name used only by the startLoadAPK and copy path; updataAPK always writes app.apk
     * instead.
     */
    private String apk = "buf.apk";
    private String filePath = Const.transientPath;
    private AlertDialog alert = null;
    /**
     * Bound to the looper of the thread that constructs this object, so posted progress and toast
     * updates run there; constructing on a thread without a Looper throws.
     */
    private Handler handler = new Handler();
    private String urlPath = null;
    private TextView textView = null;
    /**
     * Written by the cancel button on the UI thread and read by the download loop on its own
     * thread, hence volatile; false stops the loop after the current chunk.
     */
    private volatile boolean isUpdata = false;
    /**
     * 检查APP是否需要升级
     * 
     * @param context
     *            上下文
     * @param newVersionCode
     *            最新的Version Code
     * @return 是否更新
     */
    public static boolean isUpdata(Context context, String newVersionCode) {
        // Compares the installed integer versionCode with the string parsed as a float, so "13" or
        // "12.5" both count as newer than 12. Any failure, such as a null or non-numeric string or
        // a failed package lookup, is swallowed and yields false.
        boolean is = false;
        try {
            String packName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    packName, 0);
            int versionCode = info.versionCode;
            float i = Float.valueOf(newVersionCode);
            if (versionCode < i)
                is = true;
        } catch (Exception e) {
        }
        return is;
    }

    /**
     * 設置下載apk文件名字
     * 
     * @param name
     *            文件名字
     */
    public final void setApkName(String name) {
        apk = name;
    }

    /**
     * 下載apk 并 安裝
     */
    private void startLoadAPK(final String urlPath) {
        AppEngine.threadServer
                .submit(new TaskRunnable<Void, Void>() {

                    @Override
                    public Void run() {
                        File f = new File(filePath);
                        if (!f.isDirectory())
                            f.mkdirs();
                        copy(urlPath, filePath + apk);
                        return null;
                    }
                });

    }

    /**
     * 下載到本地
     *
     * @param uploadUrl
     *            下載路徑
     * @param loadURL
     *            需要保存的地址
     */
    private void copy(String uploadUrl, String loadURL) {
        InputStream in = null;
        FileOutputStream out = null;
        File apkf = new File(loadURL);
        try {
            // Starts from an empty file whether or not one was left by an earlier download.
            if (!apkf.exists()) {
                apkf.createNewFile();
            } else {
                apkf.delete();
                apkf.createNewFile();
            }
            URL url = new URL(uploadUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.connect();
            int p = 0;
            int progress1 = 0;
            // Progress is counted and shown only when the update is forced.
            boolean isProgress = BaseData.updateState;
            if (con.getResponseCode() == 200) {
                int cout = con.getContentLength();
                in = url.openStream();
                out = new FileOutputStream(apkf);
                byte[] buff = new byte[1024];
                int i = 0;
                while ((i = in.read(buff)) > 0) {
                    if (isProgress) {
                        p += i;
                        // Multiplying by a long avoids int overflow on large files; for example
                        // 512000 of 1024000 bytes gives 50, and setProgress runs only when that
                        // whole percent changes.
                        int progress = (int) (p * 100L / cout);
                        if (progress != progress1) {
                            progress1 = progress;
                            setProgress(progress1);
                        }
                    }
                    out.write(buff, 0, i);
                }
                // The installer is launched only after the whole body is written; a non-200
                // response leaves the empty file and starts nothing, and any exception is
                // swallowed.
                openFile(apkf);
            }
        } catch (Exception e) {
        } finally {
            try {
                in.close();
                out.close();
            } catch (Exception e2) {
            }
        }
    }

    private void setProgress(final int progress) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Runs on the handler's thread; textView is set only by the no-argument
                // showUpdataDialog, which must run before progress arrives.
                textView.setText(context.getString(R.string.updataapk_tost6)
                        + progress + "%");
            }
        });

    }

    private void openFile(File f) {
        Intent intent = new Intent();
        // NEW_TASK lets the installer start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.fromFile(f), type);
        context.startActivity(intent);
        // A forced update ends the process right after handing off to the installer.
        if (BaseData.updateState) {
            System.exit(0);
        }
    }

    private ProgressBar updataBar;
    private AlertDialog alertDialog;

    /**
     * 显示下载进度对话框 并在新线程中下载
     */
    private void showUpdataDialog(final String url, boolean updateState) {
        // Horizontal 0 to 100 bar used as the dialog's content; updataAPK later moves it and
        // rewrites the dialog title.
        updataBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        updataBar.setLayoutParams(layoutParams);
        updataBar.setMax(100);
        updataBar.setProgress(0);
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle("更新中...");
        b.setView(updataBar);
        // Both callers pass false, so the back key cannot close the dialog; only the button can.
        b.setCancelable(updateState);
        b.setPositiveButton("取消更新", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the flag makes the download loop stop at its next check and skip the
                // installer; under a forced update the process exits instead.
                isUpdata = false;
                dialog.dismiss();
                if (BaseData.updateState) {
                    System.exit(0);
                }
            }
        });
        alertDialog = b.create();
        alertDialog.show();
        // The network work runs on a plain thread; a failure is reported by a toast posted back
        // through the handler, and the dialog is dismissed afterwards either way.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    updataAPK(url);
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppEngine.toastShow(context, "更新失败!");
                        }
                    });
                }
                alertDialog.dismiss();
            }
        }).start();
    }

    /**
     * Streams the file in 8 KB chunks to Const.transientPath + "app.apk" while isUpdata stays
     * true, then opens the installer unless cancelled. Exceptions reach the caller after streams
     * are closed and the connection disconnected; isUpdata is reset to false only on normal
     * completion.
     */
    private void updataAPK(String url) throws Exception {
        isUpdata = true;
        int progress = 0;
        URL u = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) u.openConnection();
        InputStream read = null;
        FileOutputStream out = null;
        try {
        // Any other status code writes and installs nothing and returns normally.
        if (connection.getResponseCode() == 200) {
            read = connection.getInputStream();
            byte[] buf = new byte[1024 * 8];
            File dir = new File(Const.transientPath);
            if(!dir.isDirectory())dir.mkdirs();
            File dir1 = new File(Const.transientPath+"app.apk");
            if(!dir1.exists())dir1.createNewFile();
            out = new FileOutputStream(dir1);
            long len = connection.getContentLength();
            int i = read.read(buf);
            flag = 0;
            while (i != -1 && isUpdata) {
                out.write(buf, 0, i);
                progress = progress + i;
                i = read.read(buf);
                // A percent is posted only when the content length is known and the whole percent
                // changes: with len 2000000 and 1000000 bytes read it gives 50, stored in flag so
                // the posted runnable can read it.
                if (len > 0 && progress * 100L / len != flag) {
                    flag = (int) (progress * 100L / len);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            alertDialog.setTitle("进度" + flag + "%");
                            updataBar.setProgress(flag);
                        }
                    });
                }
            }
            read.close();
            out.close();
            // A cancel during the download leaves a partial file and skips the installer.
            if (isUpdata) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(dir1.getPath())),
                            "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrown so the thread in showUpdataDialog shows the failure toast.
                    throw e;
                }
            }
        }
        } finally {
            try {
                if (out != null) out.close();
                if (read != null) read.close();
            } finally {
                connection.disconnect();
            }
        }
        isUpdata = false;
    }

    /**
     * Last whole percent posted by updataAPK, shared between the download thread and the runnables
     * it posts.
     */
    int flag = 0;

    private void show() {
        // Forced-update prompt: the only choices are exiting the process or starting the download.
        alert = new AlertDialog.Builder(context)
                .setMessage(R.string.updataapk_tost1)
                .setNegativeButton(R.string.exit,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                System.exit(0);
                            }
                        })
                .setPositiveButton(R.string.updataapk_tost2,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismissDialog(alert, true);
                                showUpdataDialog(urlPath, false);
                            }
                        }).show();
        // Passing false right after show() makes the automatic dismiss that follows a button press
        // do nothing, so the prompt stays up until a handler closes it with true.
        dismissDialog(alert, false);
    }

    /**
     * Alternative flow that shows a text-only progress view and downloads through startLoadAPK and
     * copy instead of updataAPK.
     */
    private void showUpdataDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.updata_apk, null);
        textView = (TextView) v.findViewById(R.id.text);
        textView.setText(R.string.updataapk_tost3);
        alert = new AlertDialog.Builder(context)
                .setView(v)
                .setNegativeButton(R.string.exit, new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                }).show();
        dismissDialog(alert, false);
        startLoadAPK(urlPath);
    }

    private void showDialog() {
        String packName = context.getPackageName();
        // Falls back to "1.0" in the message if the package lookup fails.
        String versionName = "1.0";
        String nr = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    packName, 0);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        nr = "目前的版本是v" + versionName + "，发现新版本是否升级？";
        alert = new AlertDialog.Builder(context).setMessage(nr)
                .setPositiveButton(R.string.updataapk_tost2, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog(alert, true);
                        // The listener fires on both buttons, before the download starts when
                        // updating; a listener added after the constructor still counts because it
                        // is read at click time.
                        if (l != null)
                            l.result();
                        showUpdataDialog(urlPath, false);
                    }
                }).setNegativeButton(R.string.cancel, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog(alert, true);
                        if (l != null)
                            l.result();
                    }
                }).show();
        dismissDialog(alert, false);
    }

    /**
     * Writes the platform Dialog's private mShowing flag by reflection before calling dismiss():
     * true lets dismiss() close the dialog, false makes it ignore the call. If the field cannot be
     * found or set, the exception is swallowed and dismiss() is not reached.
     */
    private void dismissDialog(AlertDialog dialog, boolean boo) {
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, boo);
            dialog.dismiss();
        } catch (Exception e) {

        }
    }

    public void addUpdataApkListener(UpdataApkListener l) {
        this.l = l;
    }

    /**
     * Needs a context that can show dialogs; the prompt appears immediately, chosen by
     * BaseData.updateState at construction time.
     */
    public UpdataApk(Context context, String urlPath) {
        this.context = context;
        this.urlPath = urlPath;
        if (BaseData.updateState) {
            show();
        } else {
            showDialog();
        }
    }

}
