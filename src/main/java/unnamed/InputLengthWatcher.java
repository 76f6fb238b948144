/*
 * Caps the input field text of an OnlineKtvInteraction at 30 counted characters. onTextChanged
 * records how many characters were just inserted. afterTextChanged computes a length in which
 * bracketed tags count less, and when that length is over the cap it deletes the latest insertion,
 * restores the cursor and shows a toast.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.onlinektv.interaction.OnlineKtvInteraction;

import java.util.List;

public final class InputLengthWatcher implements TextWatcher {
	private OnlineKtvInteraction interaction;
	private int changeCount;
	private int selectionStart;
	private int selectionEnd;
	
	public InputLengthWatcher(OnlineKtvInteraction interaction) {
		this.interaction = interaction;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		changeCount = count;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int lenght;
		selectionStart = OnlineKtvInteraction.getInputPanel(interaction).inputField.getSelectionStart();
		selectionEnd = OnlineKtvInteraction.getInputPanel(interaction).inputField.getSelectionEnd();
		String content = s.toString();
		List<String> emojiList = AppUtils2.parseBracketTags(content);
		lenght = content.length();
		// Every tag is treated as having the length of the first one: a 4-character match
		// subtracts 5 per tag and a 2-character match subtracts 3. Text of length 40 holding two
		// 4-character matches counts as 30, which is not over the cap.
		if (emojiList != null && emojiList.size() > 0) {
			if (emojiList.get(0).length() == 4) {
				lenght -= emojiList.size() * 5;
			} else if (emojiList.get(0).length() == 2) {
				lenght -= emojiList.size() * 3;
			}
		}
		if (lenght > 30) {
			// A 6- or 4-character insertion may be a whole tag. If the inserted span parses as
			// one, the whole span is removed, and otherwise only the one character before the
			// cursor is removed.
			if (changeCount == 6 || changeCount == 4) {//表情逻辑
				char[] emojiArray = new char[changeCount];
				s.getChars(selectionStart - changeCount, selectionEnd, emojiArray, 0);
				List<String> emojiLists = AppUtils2.parseBracketTags(String.valueOf(emojiArray));
				if (emojiLists != null && emojiLists.size() > 0) {
					s.delete(selectionStart - changeCount, selectionEnd);
				} else {
					s.delete(selectionStart - 1, selectionEnd);
				}
			} else {
				s.delete(selectionStart - 1, selectionEnd);
			}
			// Setting the text moves the cursor, so the position where the deletion began is saved and restored.
			int tempSelection = selectionEnd - (content.length() - s.length());
			OnlineKtvInteraction.getInputPanel(interaction).inputField.setText(s);
			OnlineKtvInteraction.getInputPanel(interaction).inputField.setSelection(tempSelection);
			ToastUtil.showToast(R.string.chat_length_max);
		}
	}
}
