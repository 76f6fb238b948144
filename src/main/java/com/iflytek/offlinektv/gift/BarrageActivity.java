/*
 * Shows a pull-to-refresh list of barrage messages with an input bar and a charge/gift panel, and
 * sends new barrage text as JSON. The setup steps depend on each other: onCreate stores activity,
 * initViews uses it for the ChargeHost, and initParams attaches the adapter to the listView found
 * in initViews. The static accessors hand private members to the callback objects built here, such
 * as the refresh, hint-click, send and resize listeners. Sending goes through sendMessage, which
 * shows a loading dialog, builds a ChattingData from UserSession, and posts it with
 * BarrageSendCallback.
 */
package com.iflytek.offlinektv.gift;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.chat.entitys.ChattingData;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.activitys.BaseActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.views.CheckSoftInputLayout;
import com.torbevo.kalaok.views.WindowHintView;

import unnamed.AppUtils2;
import unnamed.BarrageListRequest;
import unnamed.BarrageEntityListener;
import unnamed.BarrageListPresenter;
import unnamed.BarrageMessageHandler;
import unnamed.BarrageRowAdapter;
import unnamed.BarrageSendCallback;
import unnamed.BarrageShowRunnable;
import unnamed.ChargeHost;
import unnamed.DelayedTaskRunner;
import unnamed.HintClickListener;
import unnamed.ItemAdapter;
import unnamed.AppUtils;
import unnamed.LoadingDialog2;
import unnamed.LoadingView;
import unnamed.PagedRequest;
import unnamed.PullRefreshListener;
import unnamed.SoftInputResizeListener;
import unnamed.UserSession;

/**
 * 弹幕界面
 *
 */
public class BarrageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,LoadingView {

    /** 刷新控件 **/
    private PullToRefreshListView refreshList;

    /** 列表控件 **/
    private ListView listView;

    /** 适配器 **/
    private ItemAdapter adapter;

    /** 列表数据获取 **/
    private PagedRequest dataSource;

    /** 悬浮窗 **/
    private WindowHintView hintView;

    /** 输入框父布局 **/
    private View inputBar;

    /**
     * Given a SoftInputResizeListener in initViews, which gets this activity to react when the
     * layout is resized.
     */
    private CheckSoftInputLayout softInputLayout;

    /** 弹幕条 **/
    private View barrageView;

    /** 返回按钮 **/
    private ImageView backButton;

    /** 发送弹幕消息帮助类 **/
    private BarrageMessageHandler helper;

    /** 发送按钮 **/
    private View sendButton;

    /** gift view */
    private ChargeHost giftPanel;

    /** 盛放礼物面板的布局 **/
    private FrameLayout panelContainer;

    /** 当前的Activity（方便内部类调用） **/
    public	Activity		activity;

    /** 以下静态方法供外部回调类访问本界面的成员 **/
    public static BarrageMessageHandler getHelper(BarrageActivity barrageActivity) {
        // Returns null until initViews has created the handler.
        return barrageActivity.helper;
    }

    /**
     * 根据请求结果在悬浮窗中显示提示
     */
    public static void showLoadHint(BarrageActivity barrageActivity, BaseResultJson json) {
        // Passes the current page, the result code and the adapter's row count to the hint view.
        // It needs dataSource and adapter, so it only works after initParams.
        barrageActivity.hintView.showHint(BarrageActivity.class, barrageActivity.dataSource.getPage(), 0, json.code, barrageActivity.adapter.getCount());
        // Sets a fresh HintClickListener on every call, replacing the one from the previous
        // result.
        barrageActivity.hintView.setClickListener(new HintClickListener(barrageActivity));
    }

    public static void sendBarrage(BarrageActivity barrageActivity, String content) {
        // Lets outside callbacks reach the private sendMessage.
        barrageActivity.sendMessage(content);
    }

    public static PagedRequest getDataSource(BarrageActivity barrageActivity) {
        return barrageActivity.dataSource;
    }

    public static WindowHintView getHintView(BarrageActivity barrageActivity) {
        return barrageActivity.hintView;
    }

    public static PullToRefreshListView getRefreshList(BarrageActivity barrageActivity) {
        return barrageActivity.refreshList;
    }

    public static View getInputBar(BarrageActivity barrageActivity) {
        return barrageActivity.inputBar;
    }

    public static ChargeHost getGiftPanel(BarrageActivity barrageActivity) {
        return barrageActivity.giftPanel;
    }

    /**
     * Returns the same ChargeHost as getGiftPanel.
     */
    public static ChargeHost getBarrageContainer(BarrageActivity barrageActivity) {
        return barrageActivity.giftPanel;
    }

    public static View getBarrageView(BarrageActivity barrageActivity) {
        return barrageActivity.barrageView;
    }

    /**
     * 点到的弹幕放进输入框，可以再发一次
     */
    public static void showBarrage(BarrageActivity barrageActivity, String content) {
        // Only fills the panel's input box; nothing is sent until the user sends again.
        barrageActivity.giftPanel.setInputText(content);
    }

    @Override
    protected void onCreate() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_barrage);
        // Must be set here, because initViews passes activity to ChargeHost and LayoutInflater.
        this.activity = this;
    }

    @Override
    protected void initViews() {

        barrageView = this.findViewById(R.id.bar_barrage);
        sendButton = findViewById(R.id.bt_online_send);
        sendButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.activity_barrage_iv_back);
        backButton.setOnClickListener(this);

        helper = new BarrageMessageHandler(BarrageActivity.this);

        softInputLayout = (CheckSoftInputLayout) findViewById(R.id.items);
        softInputLayout.setOnResizeListener(new SoftInputResizeListener(this));

        inputBar = findViewById(R.id.activity_barrage_rl_TopLayout);
        refreshList = (PullToRefreshListView) findViewById(R.id.activity_barrage_lv_contains);
        refreshList.setOnRefreshListener(new PullRefreshListener(this));

        // The inner ListView gets its adapter in initParams, so initViews has to run first.
        listView = refreshList.getRefreshableView();
        // A transparent selector means tapped rows show no highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        hintView = (WindowHintView) findViewById(R.id.activity_barrage_ll_hint);
        // 初始化充值布局
        panelContainer = (FrameLayout) findViewById(R.id.activity_barrage_fl_panel_container);
        giftPanel = new ChargeHost(activity, R.layout.kalaok_layout_charge_host);
        // The panel builds its own view, which is then placed inside the container from the
        // layout.
        panelContainer.addView(giftPanel.createView(LayoutInflater.from(activity)));
        // Makes this activity the panel's LoadingView, so the panel's calls to setLoading,
        // showMessage and dismiss come back here.
        giftPanel.loadingView = this;
    }

    @Override
    protected void initParams() {

        // The presenter combines the list request with the entity listener. Its getItems gives the
        // adapter the list view displays.
        dataSource = new BarrageListPresenter(new BarrageListRequest(BarrageActivity.this),
                new BarrageEntityListener(BarrageActivity.this));
        adapter = dataSource.getItems();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onResume() {

	    super.onResume();
        // 第一次进入时自动执行一次刷新
        if (adapter.getCount() == 0) {
            // Runs only while the adapter is empty, so coming back to the screen with rows already
            // loaded does not reload them.
            refreshList.setRefreshing();
        }
	    // Resumes the panel on every onResume, whether or not a refresh started.
	    giftPanel.resume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 显示等待窗口
     */
    public LoadingDialog2 loadingDialog;

	@Override
	public final void dismiss() {
	}

    @Override
    public final void showMessage(String content) {

        // Text passed through the LoadingView interface is sent as a barrage message, not shown
        // locally.
        sendMessage(content);
    }

    /**
     * 发送消息
     * @param content 消息内容
     */
    private void sendMessage(String content){

        // The dialog is created once and reused by later sends.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
            loadingDialog.setMessage(getString(R.string.kalaok_loading));
        }
        loadingDialog.show();
        ChattingData data = new ChattingData();
        // Reads UserSession.currentUser directly, so a user must be present before sending. The
        // uid becomes a string by concatenation.
        data.from = UserSession.currentUser.uid + "";
        KtvPersosnInfo userInfo = new KtvPersosnInfo();
        userInfo.avatar = UserSession.currentUser.avatar;
        userInfo.birthday = UserSession.currentUser.birthday;
        userInfo.username = UserSession.currentUser.username;
        userInfo.uid = UserSession.currentUser.uid;
        data.userInfo = userInfo.trans2UserInfo();
        data.type = 2;
        // Outside a group, to and groupId keep their default values.
        if (UserSession.isInGroup()) {
        	data.to = UserSession.currentGroup.groupId + "";
        	data.groupId = UserSession.currentGroup.groupId + "";
        }
        data.message = content;
        // Face flags are attached before serialization so that they appear in the JSON.
        AppUtils2.attachFaceFlags(data);
        // The fastjson string of the whole ChattingData is what gets sent. The result is handled
        // by BarrageSendCallback.
        AppUtils2.sendBarrage(JSON.toJSONString(data), new BarrageSendCallback(this));
    }

    /**
     * 为 true 时隐藏输入框父布局
     * @param loading
     */
    @Override
    public final void setLoading(boolean loading) {

        // Passing false changes nothing. The input bar only becomes visible again in the
        // send-button path, when the charge panel is open.
        if (loading) {
            inputBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
	    // resetCycle is a static call, so it runs both on the back-button path and again here when
	    // the activity is destroyed.
	    giftPanel.destroy();
        BarrageRowAdapter.resetCycle();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        // 页面发送按钮
        case R.id.bt_online_send:
            if (AppUtils.hideKeyboard(activity)) {
                // The BarrageShowRunnable is posted only when hideKeyboard reports true, with a
                // delay of 20.
                DelayedTaskRunner.postDelayed(20, new BarrageShowRunnable(BarrageActivity.this));
            }
            // Closing an open charge panel also shows the input bar again, undoing
            // setLoading(true).
            if(giftPanel.chargePanel.getVisibility() == View.VISIBLE){
                giftPanel.chargePanel.setVisibility(View.GONE);
	            inputBar.setVisibility(View.VISIBLE);
            }
            break;
        // 返回按钮
        case R.id.activity_barrage_iv_back:
            // Closes the panel and resets the row adapter before finishing.
            giftPanel.close();
            BarrageRowAdapter.resetCycle();
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected String getTagForSunFlower() {

        return "弹幕界面";
    }
}
