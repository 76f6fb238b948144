package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an edit box at most maxLength characters: a longer text is cut back to the limit and the
 * callback hears the kept text with false.
 */
public final class MaxLengthWatcher implements TextWatcher {
	private int maxLength;
	private EditText editText;
	private ResultCallback callback;

	public MaxLengthWatcher(int maxLength, EditText editText, ResultCallback callback) {
		this.maxLength = maxLength;
		this.editText = editText;
		this.callback = callback;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > maxLength) {
			s.delete(maxLength, s.length());
			editText.setSelection(s.length());
			if (callback != null) {
				callback.onResult(s.toString(), false);
			}
		}
	}
}
