/*
 * Shows a picture chosen from storage or just taken with the camera, lets the user pick normal
 * mode (0) or original-picture mode (1), and runs the upload while setState switches the visible
 * panels. onCreate reads the path and camera flag that start put in the intent, restores the last
 * chosen mode from UserPrefs, and loads the picture through ImageCacheManager. The static helpers
 * let listener and task objects built with this activity reach its private fields and methods,
 * such as upload, setState and scheduleDelay. Every touch goes through UploadPicAnimateAction, and
 * onDestroy frees the bitmap and empties the cached picture folder.
 */
package com.iflytek.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.common.entity.AppSettingEntity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.utils.Const;

import java.io.File;

import unnamed.AnimationStartTask;
import unnamed.AppSettingCallback;
import unnamed.BackgroundTask;
import unnamed.DelayedTaskRunner;
import unnamed.DialogCancelListener;
import unnamed.DialogUtil;
import unnamed.FadeInProgressListener;
import unnamed.ImageCacheManager;
import unnamed.ImageLoadListener;
import unnamed.ItemClickListener;
import unnamed.KCoinPayDialog;
import unnamed.LoadingDialog2;
import unnamed.PagedCallback;
import unnamed.PreferenceStore;
import unnamed.StateDelayRunnable;
import unnamed.ToastUtil;
import unnamed.UploadPicAnimateAction;
import unnamed.UploadPicCallback;
import unnamed.UploadPicTask;
import unnamed.UserPrefs;
import unnamed.UserSession;

/**
 * 图片上传界面
 */
public class UploadPicActivity extends BaseFragmentActivity implements View.OnClickListener, PagedCallback
{

    /**
     * Stored through setBitmap; onDestroy recycles it if it is set and not already recycled.
     */
    private Bitmap bitmap;

    /**
     * Gets every touch from dispatchTouchEvent, and its onTouch result becomes the activity's
     * return value.
     */
    private UploadPicAnimateAction action;

    /**
     * Local picture path from the intent extra; it is both the displayed image and the value
     * getUploadUrl returns.
     */
    private String path;

    /**
     * When true, onCreate calls removeCached on path and displays with a FadeInProgressListener;
     * when false it uses the shorter displayImage helper.
     */
    private boolean isFromCamera;

    /**
     * Created once in onCreate and reused by every upload call, including retries from the failed
     * state.
     */
    private BackgroundTask<BaseResultJson> task;

    /**
     * Set and read only through the static setUrl and getUrl helpers; nothing else in this class
     * uses it.
     */
    private String url;

    /** 上传原图模式: 0: 普通模式 ; 1: 原图模式; */
    private int bigPicMode = 0;

    /** 图片预览 */
    public ImageView picImage;

    /**
     * Public, so other classes can read it; the only write in this class is through setUploading.
     */
    public boolean uploading;

    /** 显示状态加载中 */
    private ImageView loadingIcon;

    /** 进度条面板 */
    private View progressPanel;

    /** 状态面板 */
    private View statusPanel;

    /** 状态图标 */
    private ImageView statusIcon;

    /** 状态主标题 */
    private TextView statusTitle;

    /** 状态文本 */
    private TextView statusSubtitle;

    /** 提示框图标 */
    private ImageView tipIcon;

    /** 提示框 */
    private View tipView;

    /** 普通模式 */
    private TextView normalModeButton;

    /** 原图模式 */
    private View bigPicModeButton;

    /** 原图模式提示 */
    private TextView bigPicHintText;

    /** kCoin 上传图片费用 */
    private TextView kCoinCostText;

    /** 正在刷新进度条 */
    private ProgressBar progressBar;

    /**
     * Created in onCreate but never shown by this class; it is reachable through getProgressDialog
     * and is dismissed in both onSaveInstanceState and onDestroy.
     */
    private LoadingDialog2 progressDialog;

    /**
     * Current screen state as set by setState: 0 default, 1 uploading, 2 success, 3 failed with
     * retry on tap, 4 submitted.
     */
    public int state = 0;

    /**
     * Stores the bitmap and returns the same reference, so a caller can use the value in one
     * expression.
     */
    public static Bitmap setBitmap(UploadPicActivity activity, Bitmap bitmap)
    {
        activity.bitmap = bitmap;
        return bitmap;
    }

    public static String setUrl(UploadPicActivity activity, String url)
    {
        activity.url = url;
        return url;
    }

    /**
     * Goes through upload, which hands a new UploadPicTask to the shared task.
     */
    public static void startUpload(UploadPicActivity activity)
    {
        activity.upload();
    }

    public static void changeState(UploadPicActivity activity, int state)
    {
        activity.setState(state);
    }

    /**
     * The code and result are ignored; every call switches the screen to the success state 2.
     */
    public static void onUploadResult(UploadPicActivity activity, int code, BaseResultJson result)
    {
        activity.setState(2);
    }

    public static void postStateDelay(UploadPicActivity activity, long delay)
    {
        activity.scheduleDelay(1000L);
    }

    public static boolean setUploading(UploadPicActivity activity, boolean uploading)
    {
        activity.uploading = false;
        return false;
    }

    /**
     * Returns path, the local picture path taken from the intent, not the url field.
     */
    public static String getUploadUrl(UploadPicActivity activity)
    {
        return activity.path;
    }

    public static String getUrl(UploadPicActivity activity)
    {
        return activity.url;
    }

    public static void selectBigPicMode(UploadPicActivity activity, boolean bigPicMode)
    {
        activity.applyBigPicMode(true);
    }

    public static int getBigPicMode(UploadPicActivity activity)
    {
        return activity.bigPicMode;
    }

    public static LoadingDialog2 getProgressDialog(UploadPicActivity activity)
    {
        return activity.progressDialog;
    }

    public static Bitmap getBitmap(UploadPicActivity activity)
    {
        return activity.bitmap;
    }

    public static ImageView getPicImage(UploadPicActivity activity)
    {
        return activity.picImage;
    }

    public static ProgressBar getProgressBar(UploadPicActivity activity)
    {
        return activity.progressBar;
    }

    public static void refreshKCoinText(UploadPicActivity activity)
    {
        activity.updateKCoinText();
    }

    @Override
    protected final String getTitleText()
    {
        return "图片上传界面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would return null without the inflated
        // layout.
        setContentView(R.layout.upload_pic_activity);
        action = new UploadPicAnimateAction(this);

        // 把数据取过来
        path = getIntent().getStringExtra("com.iflytek.uploadpic.activitys.UploadPicActivity.path");
        // These keys must match the ones written in start; a missing extra gives a null path and
        // false.
        isFromCamera = getIntent().getBooleanExtra(
                "com.iflytek.uploadpic.activitys.UploadPicActivity.upload_pic_camera_tag", false);

        // One BackgroundTask per activity instance; each upload call reuses it.
        task = new BackgroundTask<BaseResultJson>();

        // get view into variable
        picImage = (ImageView) findViewById(R.id.top_pic_show);
        loadingIcon = (ImageView) findViewById(R.id.loading_icon);
        findViewById(R.id.title_button_right).setVisibility(View.GONE);// 隐藏右侧按钮
        ((TextView) findViewById(R.id.title_text)).setText(R.string.upload_activity_title);
        statusPanel = findViewById(R.id.upload_status_panel);
        progressPanel = findViewById(R.id.upload_progress_panel);
        statusIcon = (ImageView) findViewById(R.id.status_icon);
        statusTitle = (TextView) findViewById(R.id.status_title_text);
        statusSubtitle = (TextView) findViewById(R.id.status_subtitle_text);
        tipIcon = (ImageView) findViewById(R.id.show_tip_icon);
        tipView = findViewById(R.id.show_tip_panel);
        normalModeButton = (TextView) findViewById(R.id.upload_normal_button);
        bigPicModeButton = findViewById(R.id.upload_bigpic_button);
        bigPicHintText = (TextView) findViewById(R.id.bigpic_hint_text);
        kCoinCostText = (TextView) findViewById(R.id.kCoin_count_text);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar02);
        // Stays hidden until onResume starts an app-setting fetch.
        progressBar.setVisibility(View.GONE);

        // initialize UI state
        normalModeButton.setSelected(true);
        bigPicModeButton.setSelected(false);
        bigPicHintText.setSelectAllOnFocus(false);
        kCoinCostText.setSelected(false);
        // applyBigPicMode overrides the selections set just above and writes the value back under
        // the same key, so the choice carries over to the next launch.
        boolean oldSelectBigPicMode = UserPrefs.getInstance().prefs
                .getBoolean("isUploadSelectedBigPicMode", false);
        applyBigPicMode(oldSelectBigPicMode);
        progressDialog = new LoadingDialog2(this);

        // set up click handler
        findViewById(R.id.title_button_left).setOnClickListener(this);
        findViewById(R.id.cancel_bth).setOnClickListener(this);
        statusPanel.setOnClickListener(this);
        statusIcon.setOnClickListener(this);
        normalModeButton.setOnClickListener(this);
        bigPicModeButton.setOnClickListener(this);

        // initialize custom view state
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        tipIcon.setAnimation(shake);
        loadingIcon.setImageResource(R.drawable.loading_data_anim);
        AnimationDrawable loadingIconAnim = (AnimationDrawable) loadingIcon.getDrawable();
        // The drawable goes to a task posted on the view's queue, so it runs on the UI thread
        // after onCreate returns, not inside it.
        loadingIcon.post(new AnimationStartTask(this, loadingIconAnim));

        // State 0 shows the picture and loading icon and hides the status and progress panels.
        setState(0);
        if (isFromCamera)
        {
            ImageCacheManager cacheManager = ImageCacheManager.getInstance();
            ImageLoadListener loadListener = new ImageLoadListener(this, (byte) 0);
            cacheManager.removeCached(path);
            cacheManager.imageLoader.displayImage(path, picImage, cacheManager.getDisplayOptions(R.drawable.default_pic),
                    loadListener, new FadeInProgressListener(cacheManager, (byte) 0));
        }
        else
        {
            ImageCacheManager.getInstance().displayImage(path, picImage, R.drawable.default_pic,
                    new ImageLoadListener(this, (byte) 0));
        }

        // The tip panel shows only while the flag reads true (its default); the flag is cleared
        // with clearFlag before the panel is shown, so later launches skip it.
        boolean firstTip = PreferenceStore.getInstance()
                .getFlag("com.iflytek.uploadpic.activitys.UploadPicActivity.upload_pic_firsrt_tag", true);
        if (firstTip)
        {
            PreferenceStore.getInstance()
                    .clearFlag("com.iflytek.uploadpic.activitys.UploadPicActivity.upload_pic_firsrt_tag", false);
            tipView.setVisibility(View.VISIBLE);
        }
        // If settings are current the price is shown now; otherwise onResume starts the fetch and
        // onSuccess fills in the price.
        if (!UserSession.needsSettingsRefresh())
        {
            updateKCoinText();
        }
    }

    /**
     * 打开上传图片界面
     * 
     * @param context 调用方
     * @param path 图片路径
     * @param fromCamera 是否是拍图后的图片
     */
    public static void start(Context context, String path, boolean fromCamera)
    {
        Intent intent = new Intent();
        intent.setClass(context, UploadPicActivity.class);
        intent.putExtra("com.iflytek.uploadpic.activitys.UploadPicActivity.path", path);
        intent.putExtra("com.iflytek.uploadpic.activitys.UploadPicActivity.upload_pic_camera_tag", fromCamera);
        context.startActivity(intent);
    }

    /**
     * Sets bigPicMode to 1 or 0 and updates the selected state of both mode buttons and the cost
     * text, plus the hint's select-all flag, so the widgets match the mode.
     */
    private void applyBigPicMode(boolean bigPicMode)
    {
        if (bigPicMode)
        {
            this.bigPicMode = 1;
            normalModeButton.setSelected(false);
            bigPicModeButton.setSelected(true);
            bigPicHintText.setSelectAllOnFocus(true);
            kCoinCostText.setSelected(true);
        }
        else
        {
            this.bigPicMode = 0;
            normalModeButton.setSelected(true);
            bigPicModeButton.setSelected(false);
            bigPicHintText.setSelectAllOnFocus(false);
            kCoinCostText.setSelected(false);
        }
        SharedPreferences prefs = UserPrefs.getInstance().prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isUploadSelectedBigPicMode", bigPicMode);
        // commit writes synchronously, so the stored choice is in place before this method
        // returns.
        editor.commit();

    }

    /**
     * Shows "5" when the app setting or its K-coin settings are null; otherwise shows
     * getPicShowKCoins, so a value of 10 displays as "10".
     */
    private void updateKCoinText()
    {
        if (UserSession.getAppSetting() == null
                || UserSession.getAppSetting().getkCoinSettings() == null)
        {
            kCoinCostText.setText("5");
        }
        else
        {
            kCoinCostText.setText(String.valueOf(UserSession.getAppSetting().getkCoinSettings()
                    .getPicShowKCoins()));
        }
    }

    // 应用设置取到了：显示原图模式的K币价格
    @Override
    public void onSuccess(Object result, BaseResultJson json, int page)
    {
        progressBar.setVisibility(View.GONE);
        updateKCoinText();
    }

    @Override
    public void onFailure(BaseResultJson json, int page)
    {
        // On failure only the bar is hidden; the cost text keeps whatever it showed before.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Checked on every resume, so coming back while settings still need a refresh starts
        // another fetch; onSuccess and onFailure both hide the bar again.
        if (UserSession.needsSettingsRefresh())
        {
            progressBar.setVisibility(View.VISIBLE);
            AppSettingEntity.getAppsetting(new AppSettingCallback(this));
        }
    }

    private void upload()
    {
        // Every call submits a new UploadPicTask built with this activity; retries from onClick
        // come through here too.
        task.executeWithResult(new UploadPicTask(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // super still delivers the event to the views, but its result is dropped and
        // action.onTouch decides the return value.
        super.dispatchTouchEvent(ev);
        return action.onTouch(ev);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_button_left:
                finish();
                break;
            case R.id.upload_status_panel:
            case R.id.status_icon:
                // Only the failed state 3 reacts to a tap; it switches to uploading and starts a
                // new upload.
                if (3 == state)
                {
                    setState(1);
                    upload();
                }
                break;
            case R.id.upload_normal_button:
                applyBigPicMode(false);
                break;
            case R.id.upload_bigpic_button:
                // 判断用户前有没有登陆
                if (!UserSession.isLogin())
                {
                    // A user who is not logged in gets a toast and no payment dialog.
                    ToastUtil.show(R.string.user_please_login);
                    break;
                }
                // 上传原图需要花费的K币数
                int coinCount;
                // The dialog gets 0 while settings still need a refresh; otherwise it gets the
                // price from the loaded K-coin settings.
                coinCount = !UserSession.needsSettingsRefresh()
                        ? UserSession.getAppSetting().getkCoinSettings().getPicShowKCoins() : 0;
                new KCoinPayDialog(coinCount, new UploadPicCallback(this), this).show();
                break;
            case R.id.cancel_bth:
                // Hides the first-launch tip panel.
                tipView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 切换界面状态<br>
     * 0: 默认状态<br>
     * 1: 上传中<br>
     * 3: 点击状态面板可重新上传<br>
     * 4: 显示后延时 1 秒继续处理<br>
     */
    private void setState(int state)
    {
        // Stored before the views change so onClick can check it; a value outside 0 to 4 updates
        // only this field and leaves the views as they are.
        this.state = state;
        switch (state)
        {
            case 0:
                picImage.setVisibility(View.VISIBLE);
                loadingIcon.setVisibility(View.VISIBLE);
                statusPanel.setVisibility(View.GONE);
                progressPanel.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                break;
            case 1:
                picImage.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.GONE);
                statusPanel.setVisibility(View.GONE);
                progressPanel.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.icon_progressbar);
                break;
            case 3:
                picImage.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.GONE);
                statusPanel.setVisibility(View.VISIBLE);
                statusPanel.setBackgroundResource(R.drawable.bg_uploadpic_faild);
                progressPanel.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.icon_faild);
                statusTitle.setText(R.string.upload_failed_title);
                statusSubtitle.setText(R.string.upload_failed_text);
                // Besides the failure dialog, the status panel and icon stay visible, so a tap in
                // onClick can start a retry.
                DialogUtil.showMessage(this, getString(R.string.upload_failed_text), new DialogCancelListener(this));
                break;
            case 2:
                picImage.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.GONE);
                statusPanel.setVisibility(View.VISIBLE);
                statusPanel.setBackgroundResource(R.drawable.bg_uploadpic_success);
                progressPanel.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.icon_success);
                statusTitle.setText(R.string.upload_success_title);
                statusSubtitle.setText(R.string.upload_success_text);
                // The success dialog is given no listener, so closing it has no further effect
                // here.
                DialogUtil.showMessage(this, getString(R.string.upload_success_text), (ItemClickListener) null);
                break;
            case 4:
                picImage.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.GONE);
                statusPanel.setVisibility(View.VISIBLE);
                statusPanel.setBackgroundResource(R.drawable.bg_uploadpic_success);
                progressPanel.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.icon_success);
                statusTitle.setText(R.string.upload_submited_title);
                statusSubtitle.setVisibility(View.GONE);
                // Same success look as state 2, but the subtitle is hidden and, instead of a
                // dialog, a delayed runnable fires after 1000 ms.
                scheduleDelay(1000);
                break;
        }
    }

    private void scheduleDelay(long delay)
    {
        // Posts a StateDelayRunnable built with this activity to DelayedTaskRunner, to run after
        // delay milliseconds.
        DelayedTaskRunner.postDelayed(delay, new StateDelayRunnable(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The null and isRecycled checks cover the case where setBitmap was never called or the
        // bitmap was already freed.
        if (bitmap != null && !bitmap.isRecycled())
        {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        // Each time this screen is destroyed, the files in Const.cachePicPath are deleted.
        clearCache();

    }

    /**
     * 删除缓存文件夹中的文件
     */
    private void clearCache()
    {
        // 删除缓存文件夹
        File cacheDir = new File(Const.cachePicPath);
        // A folder that does not exist is skipped; File.delete does not recurse, so subfolders are
        // removed only if they are already empty.
        if (cacheDir.exists() && cacheDir.isDirectory())
        {
            File[] files = cacheDir.listFiles();
            for (File element : files)
            {
                element.delete();
            }
        }

    }
    
    @Override
    // 保存状态时关闭对话框
    protected void onSaveInstanceState(Bundle outState) 
    {
    	super.onSaveInstanceState(outState);
    	// The dialog is dismissed every time state is saved, not only in onDestroy.
    	if(progressDialog!=null){
    		progressDialog.dismiss();
    	}
    }

}
