/*
 * Input bar with a text field, a send key and two panels below it. createView inflates the layout
 * and must run before the other methods, which use its fields without null checks. Send passes
 * non-blank text to loadingView and clears the field; init and close hide both panels, and close
 * also hides the keyboard.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.graphics.drawable.Drawable;

import com.iflytek.ui.control.MvEditText;
import com.torbevo.kalaok.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入栏：输入框和发送键，其下是面板和充值面板。发送的内容交给 loadingView 的 showMessage
 */
public final class ChargeHost implements View.OnClickListener {
	public Activity context;
	private int layoutId;

	/** 收到要发送的内容 **/
	public LoadingView loadingView;

	/** 输入框 **/
	public MvEditText inputField;

	/** 输入框下的面板 **/
	public View panelView;

	/** 充值面板 **/
	public View chargePanel;

	/** 表情的图，按表情的键存着，聊天行画表情时用 **/
	public Map<String, Drawable> ownerView = new HashMap<String, Drawable>();

	public ChargeHost(Activity activity, int layoutId) {
		this.context = activity;
		this.layoutId = layoutId;
	}

	public View createView(LayoutInflater inflater) {
		View root = inflater.inflate(layoutId, null);
		inputField = (MvEditText) root.findViewById(R.id.charge_host_input);
		panelView = root.findViewById(R.id.charge_host_panel);
		chargePanel = root.findViewById(R.id.charge_host_charge);
		root.findViewById(R.id.charge_host_send).setOnClickListener(this);
		return root;
	}

	@Override
	public void onClick(View v) {
		String text = inputField.getText().toString();
		// Whitespace-only text, or no receiver, leaves the field as it is.
		if (text.trim().length() == 0 || loadingView == null) {
			return;
		}
		// The untrimmed text is sent; the field is cleared before the receiver handles it.
		inputField.setText("");
		loadingView.showMessage(text);
	}

	public void setInputText(String text) {
		inputField.setText(text);
		// Puts the cursor at the end of the new text.
		inputField.setSelection(inputField.length());
	}

	public void resume() {
	}

	/** 收起面板，清掉输入 **/
	public void init() {
		panelView.setVisibility(View.GONE);
		chargePanel.setVisibility(View.GONE);
		inputField.setText("");
	}

	/** 打开面板，输入框得到焦点 **/
	public void showPanel() {
		panelView.setVisibility(View.VISIBLE);
		inputField.requestFocus();
	}

	public void hidePanel() {
		close();
	}

	/** 回到页面时：表情的图重新画 **/
	public void refreshPanel() {
		// Clearing the map drops the stored emoji drawables so they are built again when next
		// needed.
		ownerView.clear();
	}

	/** 关闭面板和键盘 **/
	public void close() {
		panelView.setVisibility(View.GONE);
		chargePanel.setVisibility(View.GONE);
		AppUtils.hideKeyboard(context);
	}

	public void destroy() {
		// After destroy, sends are ignored because onClick checks for a null loadingView.
		loadingView = null;
	}
}
