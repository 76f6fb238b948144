/*
 * Static helpers with no shared state beyond two lookup tables: text colouring and the soft
 * keyboard, chat and relative time labels, age and star sign from a birthday, and bitmap work. The
 * network loaders open one connection per call, decode it into a bitmap and return null on any
 * failure. The rounding helpers draw a new ARGB_8888 bitmap and leave the source untouched, and
 * getRoundedCornerBitmapForNet recycles the downloaded original once the rounded copy exists.
 */
package com.torbevo.kalaok.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.data.FaceDB;
import com.torbevo.kalaok.entitys.FaceDetailInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 工具类：图片、日期、文字等
 */
public class Tools {

	/**
	 * Thirteen names, one per month plus a repeat of the first, so month index 11 can step to
	 * index 12 after its change day.
	 */
	private static final String[] CONSTELLATIONS = { "摩羯座", "水瓶座", "双鱼座",
			"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
			"射手座", "摩羯座" };
	/**
	 * 每月中换星座的日子，例如1月20日起为水瓶座
	 */
	private static final int[] CONSTELLATION_DAYS = { 20, 19, 21, 20, 21, 22,
			23, 23, 23, 24, 23, 22 };

	// -------------------------------文字-----------------------------------

	public static String MD5(String str) {
		return com.base.tools.Tools.MD5(str);
	}

	/**
	 * text 中 [start, end) 一段显示为 color 颜色，超出长度的部分截掉
	 */
	public static SpannableString getSpannableString(String text, int start,
			int end, int color) {
		SpannableString span = new SpannableString(text);
		// Both ends are clamped into the text, and end is never below start: for "abcde" with
		// start -2 and end 10, the colour covers 0 to 5.
		int s = Math.max(0, Math.min(start, text.length()));
		int e = Math.max(s, Math.min(end, text.length()));
		span.setSpan(new ForegroundColorSpan(color), s, e,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * 显示或隐藏软键盘
	 */
	public static void keyShow(Context context, View view, boolean show) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested first so the keyboard opens for this view.
		if (show) {
			view.requestFocus();
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		} else {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	// -------------------------------日期-----------------------------------

	/**
	 * 聊天时间（毫秒）：当天为 "HH:mm"，否则 "MM-dd HH:mm"
	 */
	public static String getTime(long time) {
		Calendar now = Calendar.getInstance();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		// Same day means same year and same day of year; a message from yesterday gets the month
		// and day.
		if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
			return new SimpleDateFormat("HH:mm").format(cal.getTime());
		}
		return new SimpleDateFormat("MM-dd HH:mm").format(cal.getTime());
	}

	/**
	 * 距今多久，例如 "5分钟前"；time 可为秒或毫秒
	 */
	public static String formatCreateTime(long time) {
		// Values under 100000000000 are read as seconds, so 1500000000 becomes 1500000000000 ms,
		// while larger values pass unchanged.
		long ms = time < 100000000000L ? time * 1000L : time;
		// Future times clamp to 0 and show as 刚刚. For example, 59 s gives 刚刚, 3599 s gives 59分钟前,
		// 7200 s gives 2小时前, and from 30 days on the date is shown.
		long s = Math.max(0, (System.currentTimeMillis() - ms) / 1000L);
		if (s < 60) {
			return "刚刚";
		} else if (s < 3600) {
			return s / 60 + "分钟前";
		} else if (s < 24 * 3600) {
			return s / 3600 + "小时前";
		} else if (s < 30 * 24 * 3600) {
			return s / (24 * 3600) + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
	}

	/**
	 * 周岁
	 */
	public static int getAge(Date birthday) {
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// 今年的生日还没到时减一岁
		int nowMonth = now.get(Calendar.MONTH);
		int birthMonth = birth.get(Calendar.MONTH);
		// With equal months, today's day 10 against a birth day of 15 lowers the year difference
		// by one.
		if (nowMonth < birthMonth || (nowMonth == birthMonth
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		// A birthday in the future would give a negative age, so it is raised to 0.
		return Math.max(0, age);
	}

	/**
	 * 年龄文字，生日（毫秒）未填时为 "保密"
	 */
	public static String getAgeForSercet(long birthday) {
		// Zero or negative milliseconds mean the birthday was not filled in.
		if (birthday <= 0) {
			return "保密";
		}
		return String.valueOf(getAge(new Date(birthday)));
	}

	/**
	 * 日期（毫秒）的 "yyyy-MM-dd" 文字
	 */
	public static String getConstellationDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	/**
	 * 生日（毫秒）所在的星座，例如 "白羊座"
	 */
	public static String getConstellation(long birthday) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(birthday);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// January (index 0) day 19 is under 20 and gives 摩羯座, while day 20 gives 水瓶座; December day
		// 22 reaches the 13th entry, 摩羯座 again.
		return day < CONSTELLATION_DAYS[month] ? CONSTELLATIONS[month]
				: CONSTELLATIONS[month + 1];
	}

	/**
	 * "yyyy-MM-dd" 日期所在的星座，日期不对时为 ""
	 */
	public static String getConstellation(String date) {
		try {
			return getConstellation(new SimpleDateFormat("yyyy-MM-dd").parse(
					date).getTime());
		} catch (ParseException e) {
			return "";
		}
	}

	// -------------------------------图片-----------------------------------

	public static byte[] convertToBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads 4096-byte blocks until the end of the stream; the stream is left open for the
		// caller to close.
		int len = in.read(buffer);
		while (len != -1) {
			out.write(buffer, 0, len);
			len = in.read(buffer);
		}
		return out.toByteArray();
	}

	public static byte[] bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static Bitmap drawable2Bitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			// The drawable's own bitmap is returned, not a new one.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1, so each side is at least 1 pixel.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 表情库中编码为 code 的表情，没有或读不出时为 null
	 */
	public static Drawable loadFace(Context context, String code) {
		FaceDetailInfo info = FaceDB.newFaceDB(context).getFaceDetailInfo(code);
		if (info == null || info.localPath == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(info.localPath);
		if (bitmap == null) {
			return null;
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * 下载图片，失败时为 null（须在后台线程调用）
	 */
	public static Bitmap getBitmapForNet(String url, Context context) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten-second limits on connecting and reading keep a stalled server from holding the
			// calling thread indefinitely.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				// decodeStream gives null for data that is not an image, and that null is returned
				// as is.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Bad URLs, timeouts and HTTP errors all end here as null.
			return null;
		} finally {
			// The connection is released on every path, success or failure.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 下载图片，失败时用资源 def 的图片
	 */
	public static Bitmap getBitmapForNetWithDefault(String url,
			Context context, int def) {
		Bitmap bitmap = getBitmapForNet(url, context);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), def);
		}
		return bitmap;
	}

	/**
	 * 下载头像并做成圆角，失败时为 null（调用方再用默认头像）
	 */
	public static Bitmap getBitmapForNetWithDefaultFace(String url,
			Context context) {
		return getRoundedCornerBitmapForNet(url, context);
	}

	public static Bitmap getRoundedCornerBitmapForNet(String url,
			Context context) {
		Bitmap bitmap = getBitmapForNet(url, context);
		if (bitmap == null) {
			return null;
		}
		Bitmap round = getRoundedCornerBitmap(bitmap);
		// For non-null input the rounded copy is always a new bitmap, so the downloaded one is
		// recycled and only the copy remains.
		if (round != bitmap) {
			bitmap.recycle();
		}
		return round;
	}

	/**
	 * 圆角的默认头像
	 */
	public static Bitmap getRoundedCornerBitmapForDefault(Context context) {
		return getRoundedCornerBitmap(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.person_def_icon));
	}

	/**
	 * 圆角图片（圆角半径为短边的1/10），原图不变
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// A 200×100 picture gets corners of radius 10.
		float roundPx = Math.min(w, h) / 10f;
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, w, h);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// SRC_IN keeps the picture's pixels only where the rounded rectangle was drawn, which
		// makes the corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 圆形图片（取中间的正方形），原图不变
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int size = Math.min(w, h);
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Takes the centred square: a 300×200 picture gives size 200 and source rectangle (50, 0,
		// 250, 200).
		Rect src = new Rect((w - size) / 2, (h - size) / 2, (w + size) / 2,
				(h + size) / 2);
		canvas.drawBitmap(bitmap, src, new Rect(0, 0, size, size), paint);
		return output;
	}
}
