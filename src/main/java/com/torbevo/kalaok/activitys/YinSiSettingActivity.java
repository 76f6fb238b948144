/*
 * Lets the user choose a message-receive option (two choices) and a group-join option (three
 * choices), and opens the black list. initViews reads the current values from
 * UserSession.userSetting and paints the choice icons. onClick turns a tap on a row or its icon
 * into a saveUserSetting request sent through ApiClient. The sending methods leave the option
 * fields unchanged. Each request instead gets a callback object holding the activity and the
 * chosen index, and the static accessors below give such callers the dialog, the icons and the
 * option fields.
 */
package com.torbevo.kalaok.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.torbevo.kalaok.R;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.LoadingDialog;
import unnamed.MyMessageGroupJoinOptCallback;
import unnamed.MyMessageRecvOptCallback;
import unnamed.UserPrefs;
import unnamed.UserSession;

public class YinSiSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Icons for the two receive choices. The one matching msgRcvOpt gets R.drawable.res_7f020182
     * and the other gets res_7f020181.
     */
    private ImageView ivRcvOpt0;
    private ImageView ivRcvOpt1;

    /**
     * Rows around those icons. A tap on a row is handled exactly like a tap on its icon.
     */
    private View viewRcvOpt0;
    private View viewRcvOpt1;

    /**
     * Current receive option. onClick compares it with the tapped choice, so tapping the choice
     * already shown sends nothing.
     */
    private int msgRcvOpt = 0;
    /**
     * Current join option, expected to be 0, 1 or 2. refreshJoinOptViews reads it to pick the
     * icons.
     */
    private int groupJoinOpt = 0;

    /**
     * Created by the first save and reused by every later one, so one dialog serves the whole
     * screen.
     */
    private LoadingDialog loadingDialog;
    private Button btnBack;
    private Button btnSecond;

    /**
     * Rows for the three join choices, paired with ivJoin0 to ivJoin2 by index.
     */
    private View viewJoin0;
    private View viewJoin1;
    private View viewJoin2;

    private ImageView ivJoin0;
    private ImageView ivJoin1;
    private ImageView ivJoin2;
    private View blackListItem;

    // Accessors used by the save callbacks (MyMessageRecvOptCallback, MyMessageGroupJoinOptCallback)
    public static LoadingDialog a(YinSiSettingActivity activity) {
        // Returns null until saveMsgRcvOpt or saveGroupJoinOpt has run once.
        return activity.loadingDialog;
    }

    public static int a(YinSiSettingActivity activity, int msgRcvOpt) {
        // Stores the receive option and returns the same value. It does not repaint the receive
        // icons; b and c hand those out for that.
        activity.msgRcvOpt = msgRcvOpt;
        return msgRcvOpt;
    }

    public static ImageView b(YinSiSettingActivity activity) {
        return activity.ivRcvOpt0;
    }

    public static int b(YinSiSettingActivity activity, int groupJoinOpt) {
        // Stores the join option without repainting; e does the repaint through
        // refreshJoinOptViews.
        activity.groupJoinOpt = groupJoinOpt;
        return groupJoinOpt;
    }

    public static ImageView c(YinSiSettingActivity activity) {
        return activity.ivRcvOpt1;
    }

    public static int d(YinSiSettingActivity activity) {
        // Only groupJoinOpt has a getter here; msgRcvOpt is read only inside this class.
        return activity.groupJoinOpt;
    }

    public static void e(YinSiSettingActivity activity) {
        activity.refreshJoinOptViews();
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.yin_si_setting);
    }

    @Override
    protected void initViews() {
        btnBack = (Button) findViewById(R.id.title_btn_left);
        findViewById(R.id.title);
        btnSecond = (Button) findViewById(R.id.title_btn_right);
        findViewById(R.id.headProgressBar);

        ivRcvOpt0 = (ImageView) findViewById(R.id.iv_receive_strang_group_msg0);
        ivRcvOpt1 = (ImageView) findViewById(R.id.iv_receive_strang_group_msg1);
        viewRcvOpt0 = findViewById(R.id.rl_receive_strang_group_msg0);
        viewRcvOpt1 = findViewById(R.id.rl_receive_strang_group_msg1);

        // The settings are the ones the settings screen fetched (getUserSetting) into
        // UserSession.userSetting; without them both option fields stay 0 and no icon is set.
        if (UserSession.userSetting != null) {
            msgRcvOpt = UserSession.userSetting.msgRcvOpt;
            // Any value other than 0 marks choice 1, so a stored 2 would show ivRcvOpt1 as chosen.
            if (msgRcvOpt == 0) {
                ivRcvOpt0.setImageResource(R.drawable.res_7f020182);
                ivRcvOpt1.setImageResource(R.drawable.res_7f020181);
            } else {
                ivRcvOpt1.setImageResource(R.drawable.res_7f020182);
                ivRcvOpt0.setImageResource(R.drawable.res_7f020181);
            }
        }

        ivJoin0 = (ImageView) findViewById(R.id.iv_allow_invite0);
        ivJoin1 = (ImageView) findViewById(R.id.iv_allow_invite1);
        ivJoin2 = (ImageView) findViewById(R.id.iv_allow_invite2);

        viewJoin0 = findViewById(R.id.rl_allow_invite0);
        viewJoin1 = findViewById(R.id.rl_allow_invite1);
        viewJoin2 = findViewById(R.id.rl_allow_invite2);

        if (UserSession.userSetting != null) {
            groupJoinOpt = UserSession.userSetting.groupJoinOpt;
            // Only a stored 0, 1 or 2 changes the join icons; any other value leaves them as the
            // layout set them.
            refreshJoinOptViews();
        }

        blackListItem = findViewById(R.id.rl_blackList);
        blackListItem.setOnClickListener(this);
    }

    @Override
    protected void initParams() {
        btnSecond.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        // Every view used here is assigned in initViews, so this must run after it or the calls
        // throw NullPointerException.
        btnBack.setOnClickListener(this);

        ivRcvOpt0.setOnClickListener(this);
        ivRcvOpt1.setOnClickListener(this);

        viewRcvOpt0.setOnClickListener(this);
        viewRcvOpt1.setOnClickListener(this);

        viewJoin0.setOnClickListener(this);
        viewJoin1.setOnClickListener(this);
        viewJoin2.setOnClickListener(this);

        ivJoin0.setOnClickListener(this);
        ivJoin1.setOnClickListener(this);
        ivJoin2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            finish();
        } else if (v == ivRcvOpt0 || v == viewRcvOpt0) {
            // msgRcvOpt changes only when the callback stores the confirmed value. Two quick taps
            // on choice 1 before the reply arrives therefore both send a request.
            if (msgRcvOpt == 0) {
                return;
            }
            saveMsgRcvOpt(0);
        } else if (v == ivRcvOpt1 || v == viewRcvOpt1) {
            if (msgRcvOpt == 1) {
                return;
            }
            saveMsgRcvOpt(1);
        } else if (v == null) {
            // The notify switch views are never set in this screen, so these branches do not run.
            UserPrefs prefs = UserPrefs.getInstance();
            boolean isOn = prefs.isSwitchNotifyOn();
            prefs.setSwitchNotify(!isOn);
            ((ImageView) null).setImageResource((!isOn) ? R.drawable.res_7f0202a7 : R.drawable.res_7f0202a8);
        } else if (v == null) {
            UserPrefs prefs = UserPrefs.getInstance();
            boolean isOn = prefs.isVoiceNotifyOn();
            prefs.setVoiceNotify(!isOn);
            ((ImageView) null).setImageResource((!isOn) ? R.drawable.res_7f0202a7 : R.drawable.res_7f0202a8);
        } else if (v == viewJoin0 || v == ivJoin0) {
            // Join choices have no early return, so tapping the current choice still shows the
            // dialog and sends a request.
            saveGroupJoinOpt(0);
        } else if (v == viewJoin1 || v == ivJoin1) {
            saveGroupJoinOpt(1);
        } else if (v == viewJoin2 || v == ivJoin2) {
            saveGroupJoinOpt(2);
        }else if (v == blackListItem) {
            BlackListActivity.a(this);
        }

    }

    /**
     * Shows a progress dialog, created once and reused, then sends saveUserSetting. The local
     * field and icons are updated in MyMessageRecvOptCallback, not here.
     */
    private void saveMsgRcvOpt(final int index) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("设置中...");
        loadingDialog.show();
        final ApiRequest req = new ApiRequest("saveUserSetting");
        // Only the changed key goes into the request, e.g. msgRcvOpt=1, not the whole setting
        // object.
        req.putInt("msgRcvOpt", index);
        // The chosen index travels with the callback, because this method does not touch
        // msgRcvOpt.
        ApiClient.send(req, new MyMessageRecvOptCallback(this, index));
    }

    /**
     * Same flow as saveMsgRcvOpt, with groupJoinOpt as the key; MyMessageGroupJoinOptCallback applies the
     * result.
     */
    private void saveGroupJoinOpt(final int index) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("设置中...");
        loadingDialog.show();
        final ApiRequest req = new ApiRequest("saveUserSetting");
        req.putInt("groupJoinOpt", index);
        ApiClient.send(req, new MyMessageGroupJoinOptCallback(this, index));
    }

    /**
     * Exactly one join icon gets res_7f020182: the one at index groupJoinOpt. For example, 1 marks
     * ivJoin1 and gives ivJoin0 and ivJoin2 res_7f020181.
     */
    private void refreshJoinOptViews() {
        if (groupJoinOpt == 0) {
            ivJoin0.setImageResource(R.drawable.res_7f020182);
            ivJoin1.setImageResource(R.drawable.res_7f020181);
            ivJoin2.setImageResource(R.drawable.res_7f020181);
        } else if (1 == groupJoinOpt) {
            ivJoin0.setImageResource(R.drawable.res_7f020181);
            ivJoin1.setImageResource(R.drawable.res_7f020182);
            ivJoin2.setImageResource(R.drawable.res_7f020181);
        } else if (2 == groupJoinOpt) {
            ivJoin0.setImageResource(R.drawable.res_7f020181);
            ivJoin1.setImageResource(R.drawable.res_7f020181);
            ivJoin2.setImageResource(R.drawable.res_7f020182);
        }
    }

    @Override
    protected String getTagForSunFlower() {
        return "隐私设置界面";
    }

}
