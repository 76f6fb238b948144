/*
 * Three-button dialog that forwards each choice to a DialogActionListener and passes itself, so
 * the listener can dismiss it. The show, delete and photo buttons map to options one, two and
 * three.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * 长按图片消息的选项：看图、删除、设为我的照片，交给 DialogActionListener
 */
public final class PicActionDialog extends BaseDialog implements View.OnClickListener {
	private DialogActionListener listener;

	public PicActionDialog(Context context, DialogActionListener listener) {
		super(context, android.R.style.Theme_Dialog);
		this.listener = listener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.pic_action_dialog;
	}

	@Override
	protected void initViews(View contentView) {
		contentView.findViewById(R.id.pic_action_show).setOnClickListener(this);
		contentView.findViewById(R.id.pic_action_delete).setOnClickListener(this);
		contentView.findViewById(R.id.pic_action_photo).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pic_action_show) {
			listener.onOptionOne(this);
		} else if (v.getId() == R.id.pic_action_delete) {
			listener.onOptionTwo(this);
		} else {
			listener.onOptionThree(this);
		}
	}
}
