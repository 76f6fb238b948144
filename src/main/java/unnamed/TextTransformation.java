/*
 * Transformation method that returns the text unchanged and ignores focus changes; setting it on a
 * TextView replaces any other transformation, such as all-caps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * 显示原文，不做变换（例如不转大写）
 */
public class TextTransformation implements TransformationMethod {

	private Context context;

	public TextTransformation(Context context) {
		this.context = context;
	}

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		return source;
	}

	@Override
	public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
			Rect previouslyFocusedRect) {
	}
}
