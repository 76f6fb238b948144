package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 输入栏的输入框：软键盘开着时返回键先交给所在页面处理（页面收起输入面板时返回真）
 */
public class ChatInputField extends EditText {

	private PositionFilter fragment;

	public ChatInputField(Context context) {
		super(context);
	}

	public ChatInputField(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFragment(PositionFilter fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (fragment != null && event.getAction() == KeyEvent.ACTION_UP && fragment.accept(keyCode)) {
			return true;
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
