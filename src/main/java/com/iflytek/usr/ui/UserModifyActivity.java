/*
 * Screen for editing basic profile fields, filled from UserSession.userInfo by initParams and
 * refreshed and saved on every resume after the first. onCreate sets the layout and sends a single
 * userDetail request per instance, guarded by requested. Taps on the nickname and sign entries
 * open UpdataUserInfoActivity with modes 1 and 2. The sex button and the birthday picker send
 * completeUser requests, with the result handled by SexSaveListener or BirthdaySaveListener. The
 * static helpers give classes outside this one access to the views, dialogs, date format and
 * isFinish flag.
 */
package com.iflytek.usr.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.FootMarkActivity;
import com.torbevo.kalaok.activitys.TitleBaseActivity;
import com.torbevo.kalaok.activitys.UpdataUserInfoActivity;
import com.torbevo.kalaok.entitys.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.BirthdayPickListener;
import unnamed.BirthdaySaveListener;
import unnamed.DatePickDialog;
import unnamed.LoadingDialog2;
import unnamed.LocationService;
import unnamed.SexSaveListener;
import unnamed.StringUtils;
import unnamed.UserModifyDetailListener;
import unnamed.UserPrefs;
import unnamed.UserSession;

/**
 * 修改基本资料
 */
public class UserModifyActivity extends TitleBaseActivity implements View.OnClickListener {

    private View nicknameEntry;
    private TextView nicknameView;
    private View signEntry;
    private TextView signView;
    private TextView sexView;
    private TextView sexButton;
    private View birthdayEntry;
    private TextView birthdayView;
    private TextView ageView;
    /**
     * The pattern also parses single-digit months and days, so "1985-1-1" is accepted.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private View footMarkEntry;
    private boolean resumed = false;
    private LoadingDialog2 loadingDialog = null;
    private DatePickDialog datePicker = null;

    /**
     * Prevents onCreate from sending the userDetail request twice on the same instance.
     */
    private boolean requested = false;

    /**
     * Shows the save message in the loading dialog and sends birthday to completeUser. The
     * listener receives the same value.
     */
    public static void saveBirthday(UserModifyActivity activity, long birthday) {
        activity.loadingDialog.setMessage(activity.getString(R.string.save));
        activity.loadingDialog.show();
        ApiRequest request = new ApiRequest("completeUser");
        request.putLong("birthday", birthday);
        ApiClient.send(request, new BirthdaySaveListener(activity, birthday));
    }

    /**
     * This method, hasFinished and isActivityFinished all return the inherited isFinish flag.
     */
    public static boolean isFinished(UserModifyActivity activity) {
        return activity.isFinish;
    }

    /**
     * Ignores value, clears requested and always returns false. After this call a later onCreate
     * on this instance would send the detail request again.
     */
    public static boolean resetRequested(UserModifyActivity activity, boolean value) {
        activity.requested = false;
        return false;
    }

    public static DatePickDialog getDatePicker(UserModifyActivity activity) {
        return activity.datePicker;
    }

    public static SimpleDateFormat getDateFormat(UserModifyActivity activity) {
        return activity.dateFormat;
    }

    public static LoadingDialog2 getLoadingDialog(UserModifyActivity activity) {
        return activity.loadingDialog;
    }

    public static TextView getBirthdayView(UserModifyActivity activity) {
        return activity.birthdayView;
    }

    public static TextView getAgeView(UserModifyActivity activity) {
        return activity.ageView;
    }

    public static boolean hasFinished(UserModifyActivity activity) {
        return activity.isFinish;
    }

    public static TextView getSexView(UserModifyActivity activity) {
        return activity.sexView;
    }

    public static TextView getSexButton(UserModifyActivity activity) {
        return activity.sexButton;
    }

    public static boolean isActivityFinished(UserModifyActivity activity) {
        return activity.isFinish;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.user_modify_activity);
        if (!requested) {
            requested = true;
            ApiRequest request = new ApiRequest("userDetail");
            // Requires a non-null userInfo and a current location, as in UserCenterActivity.
            request.putInt("uid", UserSession.userInfo.uid);
            request.putDouble("longitude", LocationService.getInstance().currentLocation.getLongitude());
            request.putDouble("latitude", LocationService.getInstance().currentLocation.getLatitude());
            ApiClient.send(request, new UserModifyDetailListener(this));
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserModifyActivity.class));
    }

    @Override
    protected void initViews() {
        initTitle();
        // rightButton comes from the base title setup, so initTitle must run first.
        rightButton.setVisibility(View.GONE);
        nicknameView = (TextView) findViewById(R.id.nickname);
        signView = (TextView) findViewById(R.id.sign);
        sexView = (TextView) findViewById(R.id.sex);
        sexButton = (TextView) findViewById(R.id.sex_edit);
        birthdayView = (TextView) findViewById(R.id.birthday);
        footMarkEntry = findViewById(R.id.foot_mark_entry);
        nicknameEntry = findViewById(R.id.nickname_entry);
        signEntry = findViewById(R.id.sign_entry);
        birthdayEntry = findViewById(R.id.birthday_entry);
        ageView = (TextView) findViewById(R.id.age);
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setMessage(getString(R.string.loading));
    }

    @Override
    protected void initParams() {
        setTitle(getString(R.string.user_modfity_activity_text));
        // Recreates the dialog if initViews has not created it yet.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        UserInfo userInfo = UserSession.userInfo;
        if (userInfo != null) {
            String nickname = userInfo.username;
            nicknameView.setText(StringUtils.isNotEmpty(nickname) ? nickname : "");
            // sex 0 shows user_sex1 with the girl icon and tag "0". Any other value shows
            // user_sex0 with the boy icon and tag "1". onClick reads that tag to choose the next
            // value.
            if (userInfo.sex == 0) {
                sexView.setText(R.string.user_sex1);
                sexView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_setting_girl), null, null, null);
                sexButton.setTag("0");
                sexButton.setBackgroundResource(R.drawable.btn_female_alpha);
            } else {
                sexView.setText(R.string.user_sex0);
                sexView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_setting_boy), null, null, null);
                sexButton.setTag("1");
                sexButton.setBackgroundResource(R.drawable.btn_male_alpha);
            }
            String sign = userInfo.sign;
            signView.setText(null == sign ? "" : sign);
            long birthTime = userInfo.birthday;
            // A birthday of 0 shows the placeholder "1985-1-1" with a blank age. Otherwise the
            // stored seconds are multiplied by 1000 to get milliseconds: 946684800 becomes
            // 946684800000, which formats as "2000-01-01" in UTC.
            if (birthTime == 0) {
                birthdayView.setText("1985-1-1");
                ageView.setText("");
            } else {
                birthdayView.setText(dateFormat.format(new Date(UserSession.userInfo.birthday * 1000L)).toString());
                String ageTemp = AppUtils.formatDate(UserSession.userInfo.birthday * 1000L);
                // ageView receives getConstellation applied to the AppUtils.formatDate string of
                // the same instant.
                ageView.setText(AppUtils.getConstellation(ageTemp));
            }

        }

    }

    @Override
    protected void onResume() {
        // The first resume is skipped because initParams has already filled the fields. Later ones
        // redraw them and save userInfo to UserPrefs.
        if (resumed) {
            initParams();
            UserPrefs.getInstance().saveObject(UserSession.userInfo);
        }
        resumed = true;
        super.onResume();
    }

    @Override
    protected void initListeners() {
        sexButton.setOnClickListener(this);
        birthdayEntry.setOnClickListener(this);
        signEntry.setOnClickListener(this);
        nicknameEntry.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected String getTagForSunFlower() {
        return "修改资料";
    }

    @Override
    public void onClick(View view) {
        if (view == footMarkEntry) {
            FootMarkActivity.start(this);
        } else if (view == nicknameEntry) {
            UpdataUserInfoActivity.start(this, 1, UserSession.userInfo.username);
        } else if (view == signEntry) {
            UpdataUserInfoActivity.start(this, 2, UserSession.userInfo.sign);
        } else if (view == sexButton) {
            // Toggles the sex value: tag "0" sends "1", and any other tag sends "0". The views
            // only change when the tag changes.
            if ("0".equals(sexButton.getTag().toString())) {
                updateSex("1");
            } else {
                updateSex("0");
            }
        } else if (view == birthdayEntry) {
            // isRapidClick stops a quick double tap from opening two pickers.
            if (!AppUtils.isRapidClick()) {
                Calendar calendar = Calendar.getInstance();
                //月份和 calendar.set 不是对应关系
                try {
                    // The fallback date is parsed even when a birthday exists. If parsing fails,
                    // the calendar keeps the current time.
                    Date date = dateFormat.parse("1985-1-1");
                    // Only a positive birthday is used; 0 or a negative value falls back to
                    // 1985-01-01.
                    if (UserSession.userInfo.birthday > 0) {
                        calendar.setTimeInMillis(UserSession.userInfo.birthday * 1000L);
                    } else {
                        calendar.setTimeInMillis(date.getTime());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based and is passed on unchanged, so the default date
                // gives year 1985, month 0, day 1.
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                datePicker = new DatePickDialog(this, new BirthdayPickListener(this), year, month, day);
                datePicker.show();
            }
        } else if (view == backButton) {
            finish();
        }
    }

    /**
     * Shows the save dialog and sends the sex string to completeUser. The sex text, icon and tag
     * are not changed here.
     */
    private void updateSex(final String value) {
        loadingDialog.setMessage(getString(R.string.save));
        loadingDialog.show();
        ApiRequest request = new ApiRequest("completeUser");
        request.putString("sex", value);
        ApiClient.send(request, new SexSaveListener(this, value));

    }
}
