package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * A dialog with the content of getLayoutId, handed to initViews, and a width that is widthRatio of
 * the screen's (0 leaves the theme's width).
 */
public abstract class BaseDialog extends Dialog {
	protected Context context;
	protected double widthRatio;

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	protected abstract int getLayoutId();

	protected abstract void initViews(View contentView);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
		setContentView(contentView);
		initViews(contentView);
		if (widthRatio > 0) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.width = (int) (ScreenInfo.getInstance(context).screenWidth * widthRatio);
			getWindow().setAttributes(lp);
		}
	}
}
