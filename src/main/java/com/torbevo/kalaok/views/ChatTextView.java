package com.torbevo.kalaok.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.base.tools.LengthUtils;
import com.torbevo.kalaok.entitys.ChatMessageFlag;
import com.torbevo.kalaok.net.FaceLoader;
import com.torbevo.kalaok.tools.ChatMessageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 聊天文字：消息里的 [code] 表情标签显示成表情图片。
 * A face comes from the map given to setResContent (keyed by code); one that is missing there but
 * has a face url among the message's flags is loaded by FaceLoader, which puts it into the map and
 * fills it in once loaded.
 */
public class ChatTextView extends TextView {

	private Map<String, Drawable> resContent = new HashMap<String, Drawable>();

	public ChatTextView(Context context) {
		super(context);
	}

	public ChatTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 设置表情图片缓存，key 为表情 code */
	public void setResContent(Map<String, Drawable> resContent) {
		this.resContent = resContent != null ? resContent : new HashMap<String, Drawable>();
	}

	/** 显示消息，只用已缓存的表情 */
	public void setText(String msg) {
		setText(msg, (List<ChatMessageFlag>) null);
	}

	/** 显示消息，msgFlag 里带 url 的表情没有缓存时去加载 */
	public void setText(String msg, List<ChatMessageFlag> msgFlag) {
		String text = msg == null ? "" : msg;
		// FaceLoader checks the tag against the text before it fills in a face that arrives later,
		// so a recycled row showing another message is left alone.
		setTag(text);
		SpannableString span = new SpannableString(text);
		TreeSet<String> codes = ChatMessageUtils.getFlag(text);
		if (codes != null) {
			for (String code : codes) {
				Drawable face = resContent.get(code);
				if (face == null) {
					ChatMessageFlag flag = ChatMessageUtils.findMsgFlag(msgFlag, code);
					if (flag != null && LengthUtils.isNotEmpty(flag.faceUrl))
						face = FaceLoader.newFaceLoader().loadFace(this, resContent, flag, span, code);
				}
				if (face != null)
					setFace(span, text, "[" + code + "]", face);
			}
		}
		super.setText(span);
	}

	/** Every occurrence of the tag gets its own image. */
	private void setFace(SpannableString span, String text, String tag, Drawable face) {
		if (face.getBounds().isEmpty())
			face.setBounds(0, 0, getLineHeight(), getLineHeight());
		int start = text.indexOf(tag);
		while (start != -1) {
			span.setSpan(new ImageSpan(face, DynamicDrawableSpan.ALIGN_BASELINE), start, start + tag.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			start = text.indexOf(tag, start + tag.length());
		}
	}
}
