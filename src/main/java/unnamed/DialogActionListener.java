/*
 * Callback for the three options; each receives the dialog that offered it.
 */
package unnamed;

/**
 * 长按一条图片消息后的三个选项：看图、删除、设为照片
 */
public interface DialogActionListener {
	void onOptionOne(BaseDialog dialog);

	void onOptionTwo(BaseDialog dialog);

	void onOptionThree(BaseDialog dialog);
}
