/*
 * Static helpers for a karaoke client: server requests built with ApiRequest and sent through
 * ApiClient, room binding and leaving, bitmap decoding and resizing, lyric decryption and parsing,
 * hashing and encryption, Map-to-XML writing and reading, and thin wrappers over View,
 * MotionEvent, EdgeEffect and AccessibilityNodeInfo calls. Room state is kept in two places,
 * UserSession fields and the room_info SharedPreferences file, and several save and clear methods
 * write both. Cached loads go from requestWithCachePolicy to cacheRequest and then executeRequest,
 * which share one key from the request's key provider and one CacheStore. Lyric loading needs
 * decryptCacheFile to put a decrypted copy in AppDiskCache under decrypted_ plus the file name
 * before either parser reads it and deletes it. The XML writers from writeMapToXml down and the
 * readers from parseXmlMap down use the same tag names, and postForm is the only instance method.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.ResultStatus;
import com.alipay.sdk.exception.NetErrorException;
import com.alipay.sdk.exception.UnZipException;
import com.base.parser.net.RequestCacheUtils;
import com.iflytek.browser.photobrowser.IPhotoInfoListener;
import com.iflytek.chat.entitys.ChattingData;
import com.iflytek.coin.charge.menu.EPayType;
import com.iflytek.coin.entity.CoinChangeEventMsg;
import com.iflytek.coin.entity.CoinChargeEntity;
import com.iflytek.coin.entity.CoinTaskChangeEntity;
import com.iflytek.coin.entity.TaskchangeEntity;
import com.iflytek.coin.entity.UserprofilechangeEntity;
import com.iflytek.coin.ui.CoinChangedDlgActivity;
import com.iflytek.coin.ui.TaskProChangedDlgActivity;
import com.iflytek.custommv.data.MvUtils;
import com.iflytek.custommv.entity.MvStatusMessage;
import com.iflytek.custommv.entity.MyMvListInnerEntity;
import com.iflytek.ihoupopstarclient.nodejs.response.Client;
import com.iflytek.ihoupopstarclient.nodejs.response.SongItemInfo;
import com.iflytek.kalaok.lyrics.LyricsEntity;
import com.iflytek.kalaok.lyrics.LyricsWordEntity;
import com.iflytek.lyric.TextGridParser;
import com.iflytek.onlinektv.entity.AddSong;
import com.iflytek.onlinektv.entity.EChallgeAllow;
import com.iflytek.onlinektv.entity.ESongItemStatus;
import com.iflytek.onlinektv.entity.ESongResType;
import com.iflytek.picksong.menu.EPsMenuType;
import com.iflytek.req.factory.bean.BaseLiveVideoBean;
import com.iflytek.req.factory.bean.LiveVideoUrlBean;
import com.iflytek.utils.EditUserPhotoUtils;
import com.iflytek.utils.SDCardManager;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.activitys.ComeIntoRoomFailActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.TwoDimensionalCodeActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.ChatMessageFlag;
import com.torbevo.kalaok.entitys.EncryptMsg;
import com.torbevo.kalaok.entitys.FaceDetailInfo;
import com.torbevo.kalaok.entitys.MsgListGroupInfo;
import com.torbevo.kalaok.entitys.RoomInfo;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.items.NowSingerInfo;
import com.torbevo.kalaok.utils.Const;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.iflytek.onlinektv.activitys.OnlineRoomFragmentActivity;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.CharArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Application utility methods for various operations.
 * Provides helper functions for strings, UI, animation,
 * networking, notifications, media, caching, and more.
 */
@SuppressLint("SimpleDateFormat")
public class AppUtils2<T> {

	/**
	 * Set to zero when loadLyricsFile starts and to the number of parsed lines when it returns, so
	 * it holds the size of the most recent lyric load and is 0 after an empty or failed one.
	 */
	public static int lyricsCount;
	public static AppCache appCache;
	public static String cachedString;

	/** Convert integer to 4-byte big-endian array */
	public static byte[] toBigEndianBytes(int value) {
		// Each byte takes 8 bits, high byte first: 0x01020304 gives {1, 2, 3, 4}. For negative
		// input the % 256 remainder is negative, but it is congruent to the low 8 bits, so the
		// byte cast still yields them: -255 % 256 is -255, which casts to 1, the low byte of
		// 0xFFFFFF01.
		byte[] result = new byte[4];
		result[3] = (byte) (value % 256);
		result[2] = (byte) ((value >> 8) % 256);
		result[1] = (byte) ((value >> 16) % 256);
		result[0] = (byte) ((value >> 24) % 256);
		return result;
	}

	/** Check if a string is null or empty */
	public static boolean isEmpty(String s) {
		// Only null and the zero-length string count; a string of spaces is not empty here.
		// isBlank gives the same answer through getLength, while isWhitespaceOnly also accepts
		// spaces.
		return s == null || "".equals(s);
	}

	/** Start a horizontal translate animation on a view */
	public static void startTranslateAnimation(View targetView, int fromX, int toX) {
		// Clearing first drops any animation still running, so the new one starts from fromX.
		// Fill-before and fill-after keep the view drawn at fromX before the 300 ms run and at toX
		// after it, since a TranslateAnimation moves only the drawing, not the layout position.
		targetView.clearAnimation();
		TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
		anim.setDuration(300L);
		anim.setFillBefore(true);
		anim.setFillAfter(true);
		targetView.startAnimation(anim);
	}

	/** Clear all cached image files from disk and memory */
	public static void clearImageCache() {
		// Removes only plain files directly under Const.imageDir; subfolders and their contents
		// stay. The memory cache of the shared image loader is cleared even when the folder does
		// not exist.
		File cacheDir = new File(Const.imageDir);
		if (cacheDir.exists()) {
			File[] files = cacheDir.listFiles();
			for (File f : files) {
				if (f.exists() && f.isFile()) {
					f.delete();
				}
			}
		}
		ImageCacheManager.getInstance().imageLoader.clearMemoryCache();
	}

	/** Check if string contains only digits */
	public static boolean isAllDigits(String s) {
		// Walks from the last character to the first and stops at the first non-digit. The empty
		// string has nothing to test and returns true, and null throws. Character.isDigit accepts
		// any Unicode digit, not only 0 to 9.
		int i = s.length();
		while (--i >= 0) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** Generate a unique request ID based on timestamp, nanotime, and random values */
	public static String generateRequestId() {
		// The 16 bytes are four big-endian ints in a fixed order: seconds since the epoch, the low
		// 32 bits of System.nanoTime, and two random ints. Seconds alone repeat within a second,
		// and the nanotime and random parts keep two ids from matching. getImei and
		// getSubscriberId fall back to this value when the device gives no id.
		int secs = (int) (System.currentTimeMillis() / 1000L);
		int nanos = (int) System.nanoTime();
		int rand1 = new Random().nextInt();
		int rand2 = new Random().nextInt();

		byte[] buf = new byte[16];
		System.arraycopy(toBigEndianBytes(secs), 0, buf, 0, 4);
		System.arraycopy(toBigEndianBytes(nanos), 0, buf, 4, 4);
		System.arraycopy(toBigEndianBytes(rand1), 0, buf, 8, 4);
		System.arraycopy(toBigEndianBytes(rand2), 0, buf, 12, 4);

		return BytesCodec.encodeBytes(buf, 2);
	}

	/** Create a request from a request factory */
	public static <T> BaseRequestTask<T> createRequest(RequestFactory<T> factory) {
		return factory.create();
	}

	/** Calculate pixel value based on percentage of screen width */
	public static int percentOfScreenWidth(double percent) {
		// Fractions outside 0 to 1 give 0 rather than a size wider than the screen. Math.ceil
		// rounds up: 0.5 of a 1080-pixel width is 540, and 0.333 gives 359.64, returned as 360.
		if (percent < 0. || percent > 1.) {
			return 0;
		}
		return (int) Math.ceil(KtvApplication.getInstance().getResources()
				.getDisplayMetrics().widthPixels * percent);
	}

	/** Send a barrage (danmaku) message */
	public static void sendBarrage(String msg, ResultListener listener) {
		ApiRequest ar = new ApiRequest("sendBarrage");
		// ktvCode and roomCode are added only for a logged-in session; otherwise the request
		// carries the message alone, with no room codes.
		if (UserSession.isLoggedIn()) {
			ar.putString("ktvCode", UserSession.room.ktvCode);
			ar.putString("roomCode", UserSession.room.roomCode);
		}
		ar.putString("barrageMessage", msg);
		ApiClient.sendRequest(ar, listener);
	}

	/** Encrypt text with AES using a key derived from the seed, returned as hex */
	public static String aesEncrypt(String keySeed, String data) {
		// The key comes from keySeed through generateAesKey, and the IV is zero bytes of the
		// cipher's block size. aesDecrypt rebuilds both of these inputs, so a hex string from here
		// decrypts there with the same seed. Any failure, including a provider lookup failing in
		// generateAesKey, is printed and null is returned. toHexString gives uppercase hex, which
		// aesDecrypt's radix-16 parse accepts.
		byte[] result = null;
		try {
			byte[] rawKey = generateAesKey(keySeed.getBytes());
			byte[] plaintext = data.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec(
					new byte[cipher.getBlockSize()]);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			result = cipher.doFinal(plaintext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result != null) {
			return toHexString(result);
		}
		return null;
	}

	/** Compress bitmap to fit target size */
	public static ByteArrayOutputStream compressBitmapToSize(Bitmap bitmap,
			int targetSize) {
		// The first pass at quality 100 sets the starting size. The loop then re-encodes at
		// falling quality, 10 points a step, until the bytes fit targetSize or quality drops below
		// 0, so the output can still exceed targetSize after the quality-0 pass. The input bitmap
		// is recycled before return, so callers must not draw it afterwards.
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

		while (out.toByteArray().length > targetSize && quality >= 0) {
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			quality -= 10;
		}
		bitmap.recycle();
		return out;
	}

	/** Checks if it's the user's turn in the song (owner or challenger) */
	public static boolean isOwnTurn(SongItemInfo songItemInfo) {
		// The uid is turned into a string and compared without case to the owner's and
		// challenger's user ids; a null id from a missing client never matches. A turn needs both
		// the matching role and its prepare state: owner with OWNER_PREPARE, or challenger with
		// CHALLENGE_PREPARE. A singing state is not a turn here.
		String currentUserId = String.valueOf(UserSession.user.uid);
		boolean ownTurn = false;
		if (!isBlank(currentUserId) && songItemInfo != null) {
			Client owner = songItemInfo.getOwnClient();
			Client challenger = songItemInfo.getChaClient();
			String ownerId = owner != null ? owner.getUser().getUserId() : null;
			String challengerId = challenger != null ? challenger.getUser()
					.getUserId() : null;
			ownTurn = (currentUserId.equalsIgnoreCase(ownerId) && songItemInfo
					.getState().equals(ESongItemStatus.OWNER_PREPARE))
					|| (currentUserId.equalsIgnoreCase(challengerId) && songItemInfo
							.getState().equals(
									ESongItemStatus.CHALLENGE_PREPARE));
		}
		return ownTurn;
	}

	/** Reset translate animation to zero duration */
	public static void resetTranslateAnimation(View targetView, int fromX, int toX) {
		// Same steps as startTranslateAnimation but with a zero duration, so the view jumps to toX
		// at once and fill-after keeps it drawn there.
		targetView.clearAnimation();
		TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
		anim.setDuration(0L);
		anim.setFillBefore(true);
		anim.setFillAfter(true);
		targetView.startAnimation(anim);
	}

	/** Join a contest by contestNo and sid */
	public static BaseResultJson joinContest(String contestNo, String sid,
			String songName, String ktvCode, String roomCode) {
		// A null from requestSync is replaced by a fresh BaseResultJson, so callers can read code
		// and message without a null check.
		ApiRequest ar = new ApiRequest("joinContest");
		ar.putString("contestNo", contestNo);
		ar.putString("sid", sid);
		ar.putString("songName", songName);
		ar.putString("ktvCode", ktvCode);
		ar.putString("roomCode", roomCode);
		BaseResultJson result = ApiClient.requestSync(ar);
		return result == null ? new BaseResultJson() : result;
	}

	/** Build the cache file path for a given URL */
	public static String buildCachePath(String cacheDir, String url) {
		// The MD5-based name of the url is appended directly to cacheDir, so cacheDir must end
		// with a separator. The same url always gives the same path; createCacheFileIfMissing uses
		// the same generator with Const.md5CacheDir.
		if (isBlank(url)) {
			return null;
		}
		Md5FileNameGenerator nameGenerator = new Md5FileNameGenerator();
		return cacheDir + nameGenerator.generate(url);
	}

	/** Favor or unfavor a song */
	public static BaseResultJson favorSong(String songId, String favorType,
			int favorFlag) {
		// favorType must hold a decimal integer, or Integer.valueOf throws NumberFormatException
		// before any request is made. The requestSync result is returned as is, with no null
		// replacement, unlike joinContest.
		ApiRequest ar = new ApiRequest("onlineFavorSong");
		ar.putString("sid", songId);
		ar.putInt("opt", favorFlag);
		ar.putInt("type", Integer.valueOf(favorType));
		return ApiClient.requestSync(ar);
	}

	/** Create payment option list based on payment type */
	public static List<PayOption> createPayOptions(Context context,
			CoinChargeEntity coinChargeEntity, EPayType ... paymentTypes) {
		// Each requested type adds at most one option, in the order given. Only ALIPAY has an
		// option class here, so other types are skipped and an empty varargs call yields an empty
		// list.
		List<PayOption> paymentOptions = new ArrayList<PayOption>();
		for (EPayType paymentType : paymentTypes) {
			switch (paymentType) {
			case ALIPAY:
				paymentOptions.add(new AlipayOption(context,coinChargeEntity));
				break;
			default:
				break;
			}
		}
		return paymentOptions;
	}

	/** Send a cleanRedPack request for the given type */
	public static void cleanRedPack(int type, ResultListener listener) {
		ApiRequest ar = new ApiRequest("cleanRedPack");
		ar.putInt("type", type);
		ApiClient.sendRequest(ar, listener);
	}

	/** Capture user photo using camera intent */
	public static void takeUserPhoto(Activity activity) {
		// Through EXTRA_OUTPUT the camera app writes the full-size image to userPhoto.jpg in
		// Const.imageDir. The calling activity gets the result under request code 1000 and must
		// read that file itself. Any exception, such as no activity handling the capture intent,
		// shows a toast instead.
		try {
			File photoFile = new File(Const.imageDir
					+ "userPhoto.jpg");
			File dir = photoFile.getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			activity.startActivityForResult(intent, 1000);
		} catch (Exception e) {
			ToastUtil.showToast(R.string.updata_password_new_hint);
		}
	}

	/** Parse function arguments from a call string */
	public static String[] parseArgs(String callStr) {
		// 40 and 41 are the char codes of '(' and ')'. Text between the first '(' and the last ')'
		// is split on commas, and each piece is trimmed and stripped of single and double quotes:
		// x('tid', 'T1', 'K1') gives {tid, T1, K1}. With no '(' start is 0, with no ')' end is -1,
		// and either returns null. Commas inside quotes still split.
		int start = callStr.indexOf(40) + 1;
		int end = callStr.lastIndexOf(41);
		String[] args = null;
		if (start != 0 && end != -1) {
			args = callStr.substring(start, end).split(",");
			if (args != null) {
				for (int i = 0; i < args.length; i++) {
					if (TextUtils.isEmpty(args[i])) {
						continue;
					}
					args[i] = args[i].trim();
					args[i] = args[i].replaceAll("'", "");
					args[i] = args[i].replaceAll("\"", "");
				}
			}
		}
		return args;
	}

	/** Calculate percentage as double */
	public static double percentage(long part, long whole) {
		// Example: part 1 and whole 3 give 1/3 × 100 = 33.333… as a float, which ###.0 formats to
		// "33.3" and parseDouble turns into 33.3. A zero whole returns 0.0 before any division,
		// and the float cast keeps the fraction.
		final DecimalFormat df = new DecimalFormat("###.0");
		if (whole == 0 || Double.isNaN(part / whole)) {
			return 0.0;
		}
		return Double.parseDouble(df.format((float) part / whole * 100.0f));
	}

	/** Show a pick-song menu for a song item */
	public static void showPickSongMenu(Activity activity, View anchor,
			SingerTextInfo singerInfo, SongCategorySource category,
			MenuItemListener listener) {
		// The menu offers pick, peak and sing-history entries in that order. The anchor, category
		// and listener are set on the menu before show() is called.
		PickSongMenu menu = new PickSongMenu(activity, singerInfo);
		menu.anchorView = anchor;
		menu.menuTypes = new EPsMenuType[] {
				EPsMenuType.PICK_SONG,
				EPsMenuType.PEAK_SONG,
				EPsMenuType.SING_HISTORY };
		menu.categorySource = category;
		menu.listener = listener;
		menu.show();
	}

	/** Start a polling thread with the given handler */
	public static void startPollingThread(Handler pollingHandler) {
		// Each call starts a new PollingThread, and nothing here keeps a reference to it, so
		// stopping it rests with the thread and its handler.
		PollingThread pollingThread = new PollingThread(pollingHandler);
		pollingThread.start();
	}

	/** Compute MD5 hash hex string from byte array */
	public static String md5Hex(byte[] data) {
		String result;
		try {
			// Each digest byte gives two lowercase hex digits, high nibble first, through
			// Character.forDigit: 0xAB gives "ab". Masking with 0xF0 before the shift keeps sign
			// extension out of the high nibble for negative bytes. If MD5 is unavailable the
			// result is the empty string, whereas md5HexString returns null.
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data);
			byte[] messageDigest = md.digest();
			StringBuffer hexString = new StringBuffer(messageDigest.length * 2);
			for (int i = 0; i < messageDigest.length; i++) {
				hexString.append(Character.forDigit(
						(messageDigest[i] & 0xF0) >> 4, 16));
				hexString.append(Character.forDigit(messageDigest[i] & 0xF, 16));
			}
			result = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/** Get the overscroll mode for a view */
	public static int getOverScrollMode(View view) {
		return view.getOverScrollMode();
	}

	/** Get formatted canceled result status message */
	public static String getCanceledMessage() {
		ResultStatus resultStatus = ResultStatus.b(ResultStatus.CANCELED
				.a());
		return formatResultStatus(resultStatus.a(), resultStatus.b(), "");
	}

	/** Broadcast a reset intent */
	public static void sendResetBroadcast() {
		Intent intent = new Intent("com.iflytek.reset");
		KtvApplication.getInstance().sendBroadcast(intent);
	}

	/** Check if a view is opaque */
	public static boolean isOpaqueView(View view) {
		return view.isOpaque();
	}

	/** Build pick-song menu items from a list of menu types */
	public static List<PsMenuItem> createPsMenuItems(Context context,
			SingerTextInfo singerInfo, EPsMenuType[] menuTypes) {
		// Builds one item per menu type, in the order of menuTypes, each bound to the same context
		// and singer. A type without a case adds nothing, so the list can be shorter than the
		// array.
		List<PsMenuItem> items = new ArrayList<PsMenuItem>();
		for (EPsMenuType menuType : menuTypes) {
			switch (menuType) {
			case PICK_SONG:
				items.add(new PickSongItem(context, singerInfo));
				break;
			case PEAK_SONG:
				items.add(new PeakSongItem(context, singerInfo));
				break;
			case SING_HISTORY:
				items.add(new SingHistoryPsItem(context, singerInfo));
				break;
			case DEL_HIST_SONG:
				items.add(new DelHistSongItem(context, singerInfo));
				break;
			case DEL_SEL_SONG:
				items.add(new DelSelSongItem(context, singerInfo));
				break;
			case CONTEST_PICK_SONG:
				items.add(new ContestPickSongItem(context, singerInfo));
				break;
			case SEL_PEAK_SONG:
				items.add(new SelPeakSongItem(context, singerInfo));
				break;
			default:
				break;
			}
		}
		return items;
	}

	/** Get the frame delay of value animator */
	public static long getFrameDelay() {
		return ValueAnimator.getFrameDelay();
	}

	/** Get horizontal velocity of a pointer */
	public static float getXVelocity(VelocityTracker tracker, int pointerId) {
		return tracker.getXVelocity(pointerId);
	}

	/** Normalize meta state flags */
	public static int normalizeMetaState(int metaState) {
		return KeyEvent.normalizeMetaState(metaState);
	}

	/** Get absolute gravity for the layout direction */
	public static int getAbsoluteGravity(int gravity, int layoutDirection) {
		return Gravity.getAbsoluteGravity(gravity, layoutDirection);
	}

	/** Find the pointer index for a given pointer ID */
	public static int findPointerIndex(MotionEvent event, int pointerId) {
		return event.findPointerIndex(pointerId);
	}

	/** Get paging touch slop value */
	public static int getPagingTouchSlop(ViewConfiguration config) {
		return config.getScaledPagingTouchSlop();
	}

	/** Check if Alipay is installed and is a supported version */
	public static boolean isAlipayInstalled(Context context) {
		// The named package must be installed and report versionCode 65 or higher. A missing
		// package raises NameNotFoundException, which falls through to false.
		try {
			PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(
					"com.eg.android.AlipayGphone",
					PackageManager.GET_META_DATA);
			return pkgInfo != null
					&& pkgInfo.versionCode >= 65;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}

	/** Switch to development environment */
	public static void switchToDevEnv() {
		// Each environment is a triple of property keys: web address, IM host and IM port.
		// applyServerConfig reads them and repoints Const, and the switch is recorded in
		// FileLogger.
		applyServerConfig("dev_webservice_address",
				"dev_imservice_address", "dev_imservice_port");
		FileLogger.log("切换到开发环境");
	}

	/** Build a simple JSON object with a "no" key */
	public static JSONObject buildNoJson(String no) {
		// fastjson's put declares no checked exception, so no try block is needed, unlike the
		// org.json objects in buildPayRequest.
		JSONObject json = new JSONObject();
		json.put("no", no);
		return json;
	}

	/** Enable or disable motion event splitting for a ViewGroup */
	public static void setMotionEventSplitting(ViewGroup vg, boolean split) {
		vg.setMotionEventSplittingEnabled(split);
	}

	/** Download an avatar image from URL and upload it to the server */
	public static String downloadAvatar(String avatarFileName, String avatarUrl)
			throws IOException {
		// The steps run in order and each can end the method. The image is downloaded and decoded,
		// and a stream that cannot be decoded returns null. It is scaled to exactly 260×260
		// without keeping the aspect ratio and written as PNG to Const.imageDir plus
		// avatarFileName, replacing any earlier file. It is then uploaded with uid, utoken and
		// type avatar. Only a reply with code 100, a body and a non-empty pic entry yields a URL.
		File avatarFile = new File(Const.imageDir + avatarFileName);
		URL url = new URL(avatarUrl);
		// The connection stream is closed in finally, so a decode error does not leave it open.
		// Errors from the URL and file streams propagate as IOException.
		InputStream is = url.openStream();
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} finally {
			is.close();
		}
		if (bitmap == null) {
			return null;
		}
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 260, 260,
				true);
		FileOutputStream fos = new FileOutputStream(avatarFile);
		try {
			resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} finally {
			fos.close();
		}
		if (avatarFile.exists()) {
			MultipartPoster poster = new MultipartPoster();
			poster.addFile("image", avatarFile);
			poster.addField("uid", String.valueOf(UserSession.currentUser.uid));
			poster.addField("utoken",
					UserSession.currentUser.utoken);
			poster.addField("type", "avatar");
			byte[] responseData = poster.post(Const.avatarUploadUrl);
			String responseBody = null;

			if (responseData != null) {
				responseBody = new String(responseData);
			}
			if (responseBody != null) {
				BaseResultJson resultJson = JSON.parseObject(responseBody,
						BaseResultJson.class);
				// 100 is the success code that every server reply check in this file tests for.
				if (resultJson.code == 100 && resultJson.body != null) {
					String avatarUrlResult = (String) resultJson.getMapBody(
							String.class).get("pic");
					if (isNotEmpty(avatarUrlResult)) {
						return avatarUrlResult;
					}
				}
			}
		}
		return null;
	}

	/** Check if a string is null or empty */
	public static boolean isBlank(String s) {
		// getLength maps null to 0, so this is true only for null and "", and whitespace counts as
		// content. isNotEmpty is its exact negation.
		return getLength(s) == 0;
	}

	/** Send a chat message update broadcast for a notification ID */
	public static void clearChatNotification(Context context, int notifyId) {
		sendChatMsgBroadcast(context, false, notifyId);
	}

	/** Apply a custom transformation method to a text view */
	public static void disableTransformation(TextView textView) {
		textView.setTransformationMethod(new TextTransformation(textView.getContext()));
	}

	/** Append the simple name and identity hash of an object to a StringBuilder */
	public static void appendSimpleName(Object obj, StringBuilder sb) {
		// Anonymous classes report an empty simple name, so the full class name is cut after its
		// last dot instead: com.a.Foo$1 becomes Foo$1. The identity hash, not hashCode(), is
		// appended in hex, so the text tells instances apart even when equals and hashCode are
		// overridden.
		if (obj == null) {
			sb.append("null");
		} else {
			String name = obj.getClass().getSimpleName();
			if (name == null || name.length() <= 0) {
				name = obj.getClass().getName();
				int end = name.lastIndexOf('.');
				if (end > 0) {
					name = name.substring(end + 1);
				}
			}
			sb.append(name);
			sb.append('{');
			sb.append(Integer.toHexString(System.identityHashCode(obj)));
		}
	}

	/** Hide the soft keyboard for an activity */
	public static void hideSoftInput(Activity activity) {
		// Without a focused view there is no window token to pass, so nothing is done.
		// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED. Exceptions are
		// swallowed.
		try {
			if (activity.getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
	}

	/** Get group chat info from cache or API */
	public static MsgListGroupInfo getGroupInfo(String groupId) {
		// The cache is tried first: a non-blank cached JSON for groupId is parsed and the network
		// is not used. Age 0 is the same age argument the INFINITE policy passes to
		// CacheStore.readCache. On a miss, a synchronous getGroupInfo call runs on the calling
		// thread, and a code-100 body is cached before parsing, so later calls and
		// getGroupInfoFromCache find it. Any other outcome gives null.
		MsgListGroupInfo groupInfo = null;
		String cachedData = CacheStore.readCache(KtvApplication.getInstance(),
				groupId, 0L);
		if (!isBlank(cachedData)) {
			groupInfo = JSON.parseObject(cachedData, MsgListGroupInfo.class);
		} else {
			ApiRequest ar = new ApiRequest("getGroupInfo");
			ar.putString("groupId", groupId);
			BaseResultJson result = ApiClient.requestSync(ar);
			if (result != null && result.code == 100) {
				CacheStore.writeCache(KtvApplication.getInstance(), groupId,
						result.body);
				groupInfo = JSON.parseObject(result.body, MsgListGroupInfo.class);
			} else {
				groupInfo = null;
			}
		}
		return groupInfo;
	}

	/** Get the view ID resource name */
	public static String getViewIdName(Object accessNodeInfo) {
		// Node objects travel as Object in these accessibility wrappers and are cast when used, so
		// passing anything but an AccessibilityNodeInfo throws ClassCastException. The other
		// wrappers taking Object cast the same way to their own type: EdgeEffect or
		// View.AccessibilityDelegate.
		return ((AccessibilityNodeInfo) accessNodeInfo).getViewIdResourceName();
	}

	/** Invalidate the activity's options menu */
	public static void invalidateOptionsMenu(Activity activity) {
		activity.invalidateOptionsMenu();
	}

	/** Get vertical velocity of a pointer */
	public static float getYVelocity(VelocityTracker tracker, int pointerId) {
		return tracker.getYVelocity(pointerId);
	}

	/** Calculate pixel value for 40% of the screen height */
	public static int getHeightPercent(double percent) {
		return (int) Math.ceil(KtvApplication.getInstance().getResources()
				.getDisplayMetrics().heightPixels * 0.4);
	}

	/** Get the pointer ID at the given index */
	public static int getPointerId(MotionEvent event, int pointerIndex) {
		return event.getPointerId(pointerIndex);
	}

	/** Get formatted params error result status message */
	public static String getParamsErrorMessage() {
		ResultStatus resultStatus = ResultStatus.b(ResultStatus.PARAMS_ERROR
				.a());
		return formatResultStatus(resultStatus.a(), resultStatus.b(), "");
	}

	/** Send share process status */
	public static void sendShareProcess(int shareType, ResultListener listener) {
		ApiRequest ar = new ApiRequest("shareProcess");
		ar.putInt("id", shareType);
		ApiClient.sendRequest(ar, listener);
	}

	/** Get IMEI from telephony manager, generate an ID if empty */
	public static String getImei(Context context) {
		// imei stays null when the context or the telephony service is missing, or when the read
		// is refused; a refusal is a SecurityException, caught with the rest.
		// DeviceInfo.isEmptyValue then swaps in a generateRequestId value, which is new on every
		// call, so a caller that needs a stable id must store it.
		String imei = null;
		if (context != null) {
			try {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				imei = telephonyManager != null ? telephonyManager.getDeviceId() : null;
			} catch (Exception e) {
			}
		}
		if (DeviceInfo.isEmptyValue(imei)) {
			imei = generateRequestId();
		}
		return imei;
	}

	/** Clear cached room information from preferences */
	public static boolean clearRoomCache() {
		// Only the gift, last_cache_time and is_need_send keys are dropped from room_info; the
		// room numbers stay, and clearRoomInfo and clearInnerRoomInfo remove those. commit writes
		// synchronously and returns whether the write succeeded.
		SharedPreferences prefs = KtvApplication.getInstance().getSharedPreferences("room_info", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("gift");
		editor.remove("last_cache_time");
		editor.remove("is_need_send");
		return editor.commit();
	}

	/** Build a notification using Notification.Builder */
	public static Notification buildNotification(Context context,
			Notification templateNotification,
			CharSequence contentTitle, CharSequence contentText,
			CharSequence contextInfo, RemoteViews tickerView,
			int number, PendingIntent contentIntent,
			PendingIntent fullScreenIntent, Bitmap largeIcon) {
		// The template supplies the time, icons, content view, ticker, sound, vibration, lights,
		// defaults and delete intent. Each flag bit is tested with & and passed to the matching
		// builder switch: ongoing, alert once, auto cancel, and high priority for the full-screen
		// intent. The title, texts, intents, large icon and number come from the arguments, and
		// getNotification returns the built notification.
		Notification.Builder notificationBuilder = new Notification.Builder(context)
				.setWhen(templateNotification.when)
				.setSmallIcon(templateNotification.icon,
						templateNotification.iconLevel)
				.setContent(templateNotification.contentView)
				.setTicker(templateNotification.tickerText, tickerView)
				.setSound(templateNotification.sound,
						templateNotification.audioStreamType)
				.setVibrate(templateNotification.vibrate)
				.setLights(templateNotification.ledARGB,
						templateNotification.ledOnMS,
						templateNotification.ledOffMS)
				.setOngoing((templateNotification.flags & 0x2) != 0)
				.setOnlyAlertOnce((templateNotification.flags & 0x8) != 0)
				.setAutoCancel((templateNotification.flags & 0x10) != 0)
				.setDefaults(templateNotification.defaults)
				.setContentTitle(contentTitle).setContentText(contentText)
				.setContentInfo(contextInfo).setContentIntent(contentIntent)
				.setDeleteIntent(templateNotification.deleteIntent)
				.setFullScreenIntent(fullScreenIntent, (templateNotification.flags & 0x80) != 0)
				.setLargeIcon(largeIcon).setNumber(number);
		return notificationBuilder.getNotification();
	}

	/** Create a new EdgeEffect instance */
	public static Object createEdgeEffect(Context context) {
		return new EdgeEffect(context);
	}

	/** Show default song menu with pick song and history options */
	public static void showDefaultSongMenu(Activity activity, View anchorView,
			SingerTextInfo singerInfo,
			SongCategorySource categorySource) {
		// Passes a null listener, so choices made in a menu opened this way reach no callback.
		showPickSongMenu(activity, anchorView, singerInfo,
				categorySource, null);
	}

	/** Parse face emoji tag names and attach matching data to ChattingData */
	public static void attachFaceFlags(ChattingData chattingData) {
		// parseFaceTags returns null when the message has no [tag], and an empty
		// ToastUtil.faceInfoMap means nothing can match; either way msgFlag is left as it was.
		// Otherwise msgFlag is replaced by a new list with one flag per known tag. The flags come
		// in the TreeSet's sorted order, not the order the tags appear, each tag at most once, and
		// unknown tags are skipped.
		TreeSet<String> faceTagSet = parseFaceTags(chattingData.message);
		Map<String, FaceDetailInfo> faceDataMap = ToastUtil.faceInfoMap;
		if (faceTagSet == null || faceDataMap.size() == 0) {
			return;
		}
		Iterator<String> tagIterator = faceTagSet.iterator();
		chattingData.msgFlag = new ArrayList<ChatMessageFlag>();
		while (tagIterator.hasNext()) {
			String tag = tagIterator.next();
			FaceDetailInfo faceInfo = faceDataMap.get(tag);
			if (faceInfo != null) {
				ChatMessageFlag flag = new ChatMessageFlag();
				flag.type = faceInfo.type;
				flag.name = faceInfo.name;
				flag.faceUrl = faceInfo.url;
				flag.code = faceInfo.code;
				chattingData.msgFlag.add(flag);
			}
		}
	}

	/** Check if a view can scroll horizontally */
	public static boolean canScrollHorizontally(View view, int direction) {
		return view.canScrollHorizontally(direction);
	}

	/** Check if a meta state has specific modifiers set */
	public static boolean metaStateHasModifiers(int metaState, int modifiers) {
		return KeyEvent.metaStateHasModifiers(metaState, modifiers);
	}

	/** Check if a cached file exists; if not, delete stale entry and return true */
	public static boolean createCacheFileIfMissing(String url) {
		// Returns true when AppUtils.isFileNonEmpty rejects the MD5-named path under
		// Const.md5CacheDir, after deleting whatever is at that path, so a new download starts
		// from nothing. False means a cached file that passes the check is already there. The name
		// comes from the same generator as buildCachePath.
		Md5FileNameGenerator nameGenerator = new Md5FileNameGenerator();
		String cachePath = Const.md5CacheDir
				+ nameGenerator.generate(url);
		if (!AppUtils.isFileNonEmpty(cachePath)) {
			AppUtils.deleteFileByPath(cachePath);
			return true;
		}
		return false;
	}

	/** Build a notification with progress indicator */
	public static Notification buildNotificationWithProgress(
			Context context, Notification templateNotification,
			CharSequence contentTitle, CharSequence contentText,
			CharSequence contextInfo, RemoteViews tickerView,
			int number, PendingIntent contentIntent,
			PendingIntent fullScreenIntent, Bitmap largeIcon,
			int progressMax, int progress, boolean indeterminate) {
		// Same mapping from the template as buildNotification, plus a progress bar showing
		// progress out of progressMax, or an animated bar when indeterminate is true.
		Notification.Builder notificationBuilder = new Notification.Builder(context)
				.setWhen(templateNotification.when)
				.setSmallIcon(templateNotification.icon,
						templateNotification.iconLevel)
				.setContent(templateNotification.contentView)
				.setTicker(templateNotification.tickerText, tickerView)
				.setSound(templateNotification.sound,
						templateNotification.audioStreamType)
				.setVibrate(templateNotification.vibrate)
				.setLights(templateNotification.ledARGB,
						templateNotification.ledOnMS,
						templateNotification.ledOffMS)
				.setOngoing((templateNotification.flags & 0x2) != 0)
				.setOnlyAlertOnce((templateNotification.flags & 0x8) != 0)
				.setAutoCancel((templateNotification.flags & 0x10) != 0)
				.setDefaults(templateNotification.defaults)
				.setContentTitle(contentTitle).setContentText(contentText)
				.setContentInfo(contextInfo).setContentIntent(contentIntent)
				.setDeleteIntent(templateNotification.deleteIntent)
				.setFullScreenIntent(fullScreenIntent, (templateNotification.flags & 0x80) != 0)
				.setLargeIcon(largeIcon).setNumber(number)
				.setProgress(progressMax, progress, indeterminate);
		return notificationBuilder.getNotification();
	}

	/** Check if an object is null or has a blank string representation */
	public static boolean isEmptyObject(Object obj) {
		// The decision rests on toString(): an empty StringBuilder counts as empty, but an empty
		// list prints "[]" and does not.
		if (obj == null) {
			return true;
		}
		return isBlank(obj.toString());
	}

	/** Convert density-independent pixels to actual pixels */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 16 dp at
		// density 1.5 is 24.0 + 0.5, giving 24, and 15 dp gives 22.5 + 0.5 = 23.
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/** Get the X coordinate of a pointer at the given index */
	public static float getX(MotionEvent event, int pointerIndex) {
		return event.getX(pointerIndex);
	}

	/** Send broadcast to clear or display chat notification */
	public static void sendChatMsgBroadcast(Context context, boolean isClear,
			int notifyId) {
		// Receivers read the extras under the keys notifiId and isClear. clearChatNotification
		// sends through here with isClear false, and setPanelState passes its own flag.
		Intent intent = new Intent(
				"com.torbevo.kalaok.service.updata_chat_msg");
		intent.putExtra("notifiId", notifyId);
		intent.putExtra("isClear", isClear);
		context.sendBroadcast(intent);
	}

	/** Set layer type for hardware acceleration control */
	public static void setLayerType(View view, int layerType, Paint paint) {
		view.setLayerType(layerType, paint);
	}

	/** Request the currently playing song from the server */
	public static void requestNowSong(String ktvCode, String roomCode,
			Activity activity, ResultCallback callback, boolean showLoading) {
		// Asynchronous: the reply goes to NowSongCallback, which holds the caller's callback, the
		// activity and the showLoading flag.
		ApiRequest ar = new ApiRequest("nowSong");
		ar.putString("ktvCode", ktvCode);
		ar.putString("roomCode", roomCode);
		ApiClient.sendRequest(ar, new NowSongCallback(callback,
				activity, showLoading));
	}

	/** Navigate to the room connection failure page */
	public static void openRoomFailPage(Activity activity, String message) {
		ComeIntoRoomFailActivity.start(activity, message);
	}

	/** Load live video URL for a room */
	public static void loadLiveVideo(RoomInfo roomInfo, Activity activity,
			ResultCallback callback, boolean redirectToMv) {
		// Asks for the in-room live stream (INNER_ROOM_LIVE_ID) of the room's KTV and room codes
		// and runs asynchronously. bindRoomFull builds the same request but runs it synchronously
		// with redirectToMv false.
		LiveVideoUrlRequest request = new LiveVideoUrlRequest(
				roomInfo.ktvCode, roomInfo.roomCode,
				BaseLiveVideoBean.INNER_ROOM_LIVE_ID);
		request.create().executeAsync(createLiveVideoCallback(roomInfo, activity, callback, redirectToMv));
	}

	/** Decrypt hex ciphertext with AES using a key derived from the seed */
	public static String aesDecrypt(String keySeed, String ciphertextHex) {
		// Reverses aesEncrypt. The hex text is read two characters per byte, so an odd trailing
		// character is ignored and a non-hex pair throws. The same seed-derived key and zero IV
		// are rebuilt. Any failure returns null silently, including a wrong key, which usually
		// surfaces as a padding error from doFinal. The plaintext is decoded with the platform
		// default charset, the one aesEncrypt's getBytes used.
		String result = null;
		try {
			byte[] rawKey = generateAesKey(keySeed.getBytes());
			byte[] ciphertext = new byte[ciphertextHex.length() / 2];
			for (int i = 0; i < ciphertext.length; i++) {
				ciphertext[i] = Integer.valueOf(
						ciphertextHex.substring(2 * i, 2 * i + 2), 16)
						.byteValue();
			}
			SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec,
					new IvParameterSpec(
							new byte[cipher.getBlockSize()]));
			byte[] plaintext = cipher.doFinal(ciphertext);
			result = new String(plaintext);
		} catch (Exception e) {
		}
		return result;
	}

	/** Format a float to 2 decimal places */
	public static String formatFloat(float value) {
		// The # digits are optional, so trailing zeros vanish: 3.14159 gives "3.14", 2.5 gives
		// "2.5" and 2.0 gives "2". Rounding is HALF_EVEN, and the separator follows the default
		// locale.
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(value);
	}

	/** Compress an image file of 100 KB or more in place, sampled down to fit WxH */
	public static String compressImageFile(String imagePath, float maxWidth,
			float maxHeight, int targetSize) {
		// Files under 100 KB (102400 bytes) are returned untouched, as are files whose bounds
		// cannot be read. Larger images are decoded with a sample size taken from whichever side
		// is longer: a 4000×3000 image with maxWidth 800 gets 4000 / 800 = 5. A square image, or
		// one whose long side is within its limit, is decoded at full size.
		File imageFile = new File(imagePath);
		long fileSize = imageFile.length();
		long targetBytes = 102400L;

		if (fileSize < targetBytes) {
			return imagePath;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first decode only fills outWidth and outHeight and allocates no pixels.
		// inJustDecodeBounds is then reset so the second decode returns a bitmap.
		BitmapFactory.decodeFile(imagePath, options);
		options.inJustDecodeBounds = false;
		int originalWidth = options.outWidth;
		int originalHeight = options.outHeight;

		if (originalWidth <= 0 || originalHeight <= 0) {
			return imagePath;
		}

		int sampleSize = 1;
		if (originalWidth > originalHeight && originalWidth > maxWidth) {
			sampleSize = (int) (options.outWidth / maxWidth);
		} else if (originalWidth < originalHeight && originalHeight > maxHeight) {
			sampleSize = (int) (options.outHeight / maxHeight);
		}

		options.inSampleSize = sampleSize > 0 ? sampleSize : 1;

		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		// The result overwrites the original file at imagePath, compressed by compressBitmapToSize
		// toward 102400 bytes, which also recycles the decoded bitmap. The same path is returned
		// in every case.
		File compressedFile = new File(imagePath);

		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(compressedFile);
			bos = new BufferedOutputStream(fos);
			ByteArrayOutputStream baos = compressBitmapToSize(bitmap, (int) targetBytes);
			bos.write(baos.toByteArray());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return imagePath;
	}

	/** Start tracking a key event */
	public static void startTracking(KeyEvent event) {
		event.startTracking();
	}

	/** Set edge size on an EdgeEffect */
	public static void setEdgeSize(Object edgeEffect, int width, int height) {
		((EdgeEffect) edgeEffect).setSize(width, height);
	}

	/** Check if a meta state has no modifier keys set */
	public static boolean metaStateHasNoModifiers(int metaState) {
		return KeyEvent.metaStateHasNoModifiers(metaState);
	}

	/** Switch to test environment */
	public static void switchToTestEnv() {
		applyServerConfig("test_webservice_address",
				"test_imservice_address", "test_imservice_port");
		FileLogger.log("切换到测试环境");
	}

	/** Get the Y coordinate of a pointer at the given index */
	public static float getY(MotionEvent event, int pointerIndex) {
		return event.getY(pointerIndex);
	}

	/** Wrap a Creator source for Parcel support */
	public static <T> Parcelable.Creator<T> createParcelCreator(CreatorSource<T> creatorSource) {
		if (Build.VERSION.SDK_INT >= 13) {
			return new CreatorWrapper<T>(creatorSource);
		}
		return new ParcelCreator<T>(creatorSource);
	}

	/** Format a result status with code, message, and result data */
	public static String formatResultStatus(int statusCode,
			String statusMessage, String resultData) {
		// Example: (1, "m", "") gives resultStatus={1};memo={m};result={}. Every part gets braces,
		// an empty result included, and nothing is escaped, so a brace inside the message is
		// copied as is.
		StringBuilder sb = new StringBuilder();
		sb.append("resultStatus={").append(statusCode).append("};");
		sb.append("memo={").append(statusMessage).append("};");
		sb.append("result={").append(resultData).append("}");
		return sb.toString();
	}

	/** Set the layer paint for hardware rendering */
	public static void setLayerPaint(View view, Paint paint) {
		view.setLayerPaint(paint);
	}

	/** Format file size in bytes to human-readable string (B, KB, MB, GB) */
	public static String formatFileSize(long fileSize) {
		// The thresholds are strict, so an exact power stays in the smaller unit: 1024 gives "1024
		// B" and 1048576 gives "1024.00 KB", while 1536 gives "1.50 KB". Two decimals are printed
		// with the default locale's separator.
		if (fileSize > 1073741824L) {
			return String.format("%.2f",
					Double.valueOf(fileSize / 1073741824.0))
					+ " GB";
		}
		if (fileSize > 1048576L) {
			return String.format("%.2f",
					Double.valueOf(fileSize / 1048576.0))
					+ " MB";
		}
		if (fileSize > 1024L) {
			return String.format("%.2f",
					Double.valueOf(fileSize / 1024.0))
					+ " KB";
		}
		return fileSize + " B";
	}

	/** Show a custom song menu with limited options */
	public static void showSongMenuSimple(Activity activity, View anchorView,
			SingerTextInfo singerInfo, MenuItemListener listener) {
		// Adds DEL_HIST_SONG to the usual entries and fixes the category to a new ClientInfo2.
		PickSongMenu menu = new PickSongMenu(activity, singerInfo);
		menu.anchorView = anchorView;
		menu.menuTypes = new EPsMenuType[] {
				EPsMenuType.PICK_SONG,
				EPsMenuType.PEAK_SONG,
				EPsMenuType.DEL_HIST_SONG,
				EPsMenuType.SING_HISTORY };
		menu.categorySource = new ClientInfo2();
		menu.listener = listener;
		menu.show();
	}

	/** Get the current layer type of a view */
	public static int getLayerType(View view) {
		return view.getLayerType();
	}

	/** Schedule an invalidation on the next animation frame */
	public static void invalidateOnAnimation(View view) {
		view.postInvalidateOnAnimation();
	}

	/** Check if the node is visible to the user */
	public static boolean isVisibleToUser(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isVisibleToUser();
	}

	/** Post signed form data with a 5 second timeout */
	public final HttpResponse postForm(String url, String serviceId, String data, String version,
			boolean compress) {
		// This is an instance method, unlike the rest of the class, so it needs an AppUtils2
		// object. It returns null without sending when data is null or buildSignedParams yields no
		// params, and also on any exception, so a null return does not tell a timeout from bad
		// input. The 5000 ms limits apply to connecting and to each socket read, and every call
		// makes a new DefaultHttpClient.
		HttpResponse response = null;
		if (data != null) {
			try {
				HttpPost httpPost = new HttpPost(url);
				List<BasicNameValuePair> formParams = buildSignedParams(serviceId, data, version, compress);
				if (formParams != null) {
					httpPost.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));
					BasicHttpParams httpParams = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
					HttpConnectionParams.setSoTimeout(httpParams, 5000);
					response = new DefaultHttpClient(httpParams).execute(httpPost);
				}
			} catch (Exception e) {
				Log.i("ALP", e.getMessage());
			}
		}
		return response;
	}

	/** Get the number of pointers in a motion event */
	public static int getPointerCount(MotionEvent event) {
		return event.getPointerCount();
	}

	/** Create an AccessibilityDelegateC instance */
	public static Object createAccessibilityDelegateC(AccessibilityCallbackC callback) {
		return new AccessibilityDelegateC(callback);
	}

	/** Send a follow/unfollow request for a user */
	public static void followUser(Activity activity, UserInfo user, RequestView view) {
		if (user == null) {
			return;
		}
		// The op reverses the current relation: a user already followed (BOTH or FOLLOW) gets
		// "NO", anyone else gets "YES". from is the session user's uid.
		boolean isCurrentlyFollowing = "BOTH".equals(user.type)
				|| "FOLLOW".equals(user.type);
		ApiRequest ar = new ApiRequest("follow");
		ar.putInt("from", UserSession.user.uid);
		ar.putInt("to", user.uid);
		ar.putString("op", isCurrentlyFollowing ? "NO" : "YES");
		ApiClient.sendRequest(ar, new ActivityResultCallback(view, activity));
	}

	/** Set an accessibility delegate on a view */
	public static void setAccessibilityDelegate(View view, Object delegate) {
		view.setAccessibilityDelegate((View.AccessibilityDelegate) delegate);
	}

	/** Check if the EdgeEffect animation is finished */
	public static boolean isEdgeEffectFinished(Object edgeEffect) {
		return ((EdgeEffect) edgeEffect).isFinished();
	}

	/** Build a song JSON object with id, type, and allow flag */
	public static JSONObject buildSongJson(AddSong song) {
		JSONObject json = new JSONObject();
		json.put("id", song.getId());
		json.put("t", song.getType());
		json.put("allo", Integer.valueOf(song.getAllo()));
		return json;
	}

	/** Create an AccessibilityDelegateD instance */
	public static Object createAccessibilityDelegateD(AccessibilityCallbackD callback) {
		return new AccessibilityDelegateD(callback);
	}

	/** Obtain a copy of an AccessibilityNodeInfo */
	public static Object obtainNodeInfo(Object nodeInfo) {
		return AccessibilityNodeInfo.obtain((AccessibilityNodeInfo) nodeInfo);
	}

	/** Build the cashier MspRequest with device and client details */
	public static MspRequest buildPayRequest(MspCallback callback,
			String outTradeNo, org.json.JSONObject debugInfo, boolean isQuery) {
		// The body gathers the tid, a semicolon-separated user agent built from device facts,
		// virtual IMSI and IMEI values kept in preferences, installation checks, the order text
		// and key fields. The request is then marked secure and given Msp-Param headers taken from
		// outTradeNo. Only JSONException is caught, so when one occurs the body keeps only what
		// was put before it.
		String packageName = "com.alipay.mobilecashier";
		String version = "4.0.2";
		String appId = "YOUR_APP_KEY";
		String apiPath = "/cashier/main";

		String childPackage = null;
		MspContext mspContext = MspContext.getInstance();
		TidHolder tidHolder = TidHolder.getInstance();
		org.json.JSONObject requestBody = MspJsonUtils.wrapJson(childPackage, debugInfo);

		try {
			requestBody.put("tid", tidHolder.tid);
			MspConfig config = mspContext.config;
			Context ctx = MspContext.getInstance().context;
			DeviceIds deviceIds = DeviceIds.forContext(ctx);

			// The device part of the user agent is built once and kept in config.userAgent, and
			// later calls reuse it, so a change of network or font size is not picked up while it
			// is set. It is left without its closing ')' because the per-call fields below are
			// appended to it and ')' comes last.
			if (TextUtils.isEmpty(config.userAgent)) {
				String cpuInfo = DeviceInfo.getOsName();
				String osInfo = DeviceInfo.getOsVersionInfo();
				String screenInfo = DeviceInfo.getScreenInfo(ctx);
				String baseUrl = MspUrls.baseUrl;
				// The protocol is the part of MspUrls.baseUrl before "://", for example https for
				// an https URL; baseUrl must contain "://", since indexOf would return -1 and
				// substring would throw.
				String protocol = baseUrl.substring(0, baseUrl.indexOf("://"));
				String netInfo = DeviceInfo.getNetworkInfo(ctx);
				String fontSize = Float.toString(new TextView(ctx).getTextSize());

				// the closing parenthesis is appended after the device fields below
				config.userAgent = "Msp/9.1.5" + " (" + cpuInfo
						+ ";" + osInfo + ";" + screenInfo + ";" + protocol
						+ ";" + netInfo + ";" + fontSize;
			}

			String uaVersionStr = DeviceIds.forContextAlt(ctx).getId();
			String flagVersion = DeviceInfo.getDeviceFlags(ctx);
			final String flagSeparator = "1";
			String imsi = deviceIds.getImsi();
			String imei = deviceIds.getImei();
			Context simCtx = MspContext.getInstance().context;
			SharedPreferences sp = simCtx.getSharedPreferences(
					"virtualImeiAndImsi", 0);
			// The virtual IMSI is made once and kept under virtual_imsi in the virtualImeiAndImsi
			// preferences. With a tid it is the device IMSI. Without one it is the utdid's
			// characters 3 to 17, a 15-character substring that needs a utdid at least 18 long, or
			// a random id when there is no utdid.
			String virtualImsi = sp.getString("virtual_imsi", null);

			if (TextUtils.isEmpty(virtualImsi)) {
				if (!TextUtils.isEmpty(TidHolder.getInstance().tid)) {
					virtualImsi = DeviceIds.forContext(simCtx).getImsi();
				} else {
					String utdid = MspContext.getInstance().getUtdid();
					if (TextUtils.isEmpty(utdid)) {
						virtualImsi = MspConfig.generateRandomId();
					} else {
						virtualImsi = utdid.substring(3, 18);
					}
				}
				sp.edit().putString("virtual_imsi", virtualImsi).commit();
			}

			Context simCtx2 = MspContext.getInstance().context;
			sp = simCtx2.getSharedPreferences("virtualImeiAndImsi", 0);
			// The virtual IMEI follows the same once-only rule under virtual_imei, but without a
			// tid it always takes a random id.
			String virtualImei = sp.getString("virtual_imei", null);

			if (TextUtils.isEmpty(virtualImei)) {
				if (!TextUtils.isEmpty(TidHolder.getInstance().tid)) {
					virtualImei = DeviceIds.forContext(simCtx2).getImei();
				} else {
					virtualImei = MspConfig.generateRandomId();
				}
				sp.edit().putString("virtual_imei", virtualImei).commit();
			}

			if (tidHolder != null) {
				config.clientKey = tidHolder.clientKey;
			}

			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			// Semicolons separate the user-agent fields, so any ';' in the maker or model becomes
			// a space to keep the field count fixed.
			manufacturer = manufacturer.replace(";", " ");
			model = model.replace(";", " ");
			boolean isDebug = MspContext.isFlagEnabled();
			String macAddr = deviceIds.macAddr;
			WifiManager wifiManager = (WifiManager) ctx
					.getSystemService(Context.WIFI_SERVICE);
			// "-1" and "00" are what the user agent carries for SSID and BSSID when no connection
			// info is returned.
			String ssid = "-1";
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				ssid = wifiInfo.getSSID();
			}
			wifiManager = (WifiManager) ctx
					.getSystemService(Context.WIFI_SERVICE);
			String bssid = "00";
			wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				bssid = wifiInfo.getBSSID();
			}

			// The field order is fixed: user-agent head, alternate device id, device flags, "1",
			// IMSI, IMEI, client key, manufacturer, model, debug flag, MAC, SDK version, channel,
			// virtual IMSI, virtual IMEI, SSID, BSSID, then an optional UtdHelper suffix. The ')'
			// appended after these closes the parenthesis opened in the cached head, and a null
			// value is appended as the text null.
			StringBuilder sb = new StringBuilder();
			sb.append(config.userAgent).append(";")
					.append(uaVersionStr).append(";").append(flagVersion)
					.append(";").append(flagSeparator).append(";")
					.append(imsi).append(";").append(imei).append(";")
					.append(config.clientKey).append(";").append(manufacturer)
					.append(";").append(model).append(";").append(isDebug)
					.append(";").append(macAddr).append(";")
					.append(SdkVersion.getSdkVersion()).append(";")
					.append(config.channel).append(";").append(virtualImsi)
					.append(";").append(virtualImei).append(";")
					.append(ssid).append(";").append(bssid);

			if (tidHolder != null) {
				HashMap<String, String> ridMap = new HashMap<String, String>();
				ridMap.put("tid", tidHolder.tid);
				ridMap.put("utdid", MspContext.getInstance().getUtdid());
				String ridString = UtdHelper.buildUtdSuffix(ctx, ridMap);
				if (!TextUtils.isEmpty(ridString)) {
					sb.append(";").append(ridString);
				}
			}
			sb.append(")");

			requestBody.put("user_agent", sb.toString());
			requestBody.put("has_alipay", DeviceInfo.isAppInstalled(mspContext.context));
			requestBody.put("has_msp_app", DeviceInfo.isMspInstalled(mspContext.context));
			requestBody.put("external_info", outTradeNo);
			requestBody.put("app_key", appId);
			requestBody.put("utdid", mspContext.getUtdid());
			requestBody.put("new_client_key", TidHolder.generateClientKey());
		} catch (JSONException e) {
		}

		MspRequestConfig requestConfig = new MspRequestConfig();
		requestConfig.setUrl(MspUrls.baseUrl);
		requestConfig.packageName = packageName;
		requestConfig.path = apiPath;
		requestConfig.version = version;

		MspRequest mspRequest = null;
		if (requestBody != null) {
			mspRequest = new MspRequest(requestConfig, requestBody, null);
			mspRequest.secure = true;
		}

		if (mspRequest != null) {
			// Headers are attached only after the request exists, because applyMspHeaders stores a
			// weak reference to the callback on it.
			applyMspHeaders(callback, mspRequest, outTradeNo);
		}
		return mspRequest;
	}

	/** Get the layout direction of a view */
	public static int getLayoutDirection(View view) {
		return view.getLayoutDirection();
	}

	/** Encrypt data using RSA public key, returns Base64 encoded result */
	public static String rsaEncrypt(String data, String pubKeyStr) {
		String result = null;
		byte[] encodedData = null;
		ByteArrayOutputStream baos = null;

		try {
			// The key arrives as Base64 of an X.509 SubjectPublicKeyInfo. The UTF-8 bytes are
			// encrypted in pieces of getBlockSize() bytes, each with its own doFinal, and the
			// ciphertext blocks are joined before Base64: with a block size of 100, 250 bytes go
			// in as 100, 100 and 50. Empty data encrypts no block, and any failure is printed and
			// returns null.
			byte[] encodedKey = Base64Utils.decodeBase64(pubKeyStr);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey publicKey = keyFactory.generatePublic(keySpec);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			byte[] sourceData = data.getBytes("UTF-8");
			int blockSize = cipher.getBlockSize();
			baos = new ByteArrayOutputStream();
			int offset = 0;

			while (offset < sourceData.length) {
				int encryptSize = sourceData.length - offset < blockSize ? sourceData.length
						- offset : blockSize;
				byte[] encrypted = cipher.doFinal(sourceData, offset, encryptSize);
				baos.write(encrypted);
				offset += blockSize;
			}
			encodedData = baos.toByteArray();
			result = new String(Base64Utils.encodeBase64(encodedData));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/** Set visibility to user for an AccessibilityNodeInfo */
	public static void setHostnameVisible(Object accessNodeInfo, boolean visibleToUser) {
		((AccessibilityNodeInfo) accessNodeInfo).setVisibleToUser(visibleToUser);
	}

	/** Create a basic AccessibilityDelegate instance */
	public static Object createAccessibilityDelegate() {
		return new View.AccessibilityDelegate();
	}

	/** Invalidate a specific area of the view */
	public static void postInvalidate(View view, int left, int top, int right, int bottom) {
		view.postInvalidate(left, top, right, bottom);
	}

	/** Handle TID callback result from MSP SDK */
	public static void handleTidResult(String callbackArgs) {
		// Parse callback arguments: [tid, actualTid, actualClientKey]
		String[] args = parseArgs(callbackArgs);
		// The parsed arguments must be exactly "tid", a tid and a client key, as from x('tid',
		// 'T1', 'K1'). Any other shape, or an empty tid or key, leaves TidHolder untouched.
		if (args.length != 3 || !TextUtils.equals("tid", args[0])) {
			return;
		}
		Context context = MspContext.getInstance().context;
		TidHolder tidHolder = TidHolder.getInstance();
		if (TextUtils.isEmpty(args[1]) || TextUtils.isEmpty(args[2])) {
			return;
		}
		// The in-memory holder is updated before the database write, so a failed save is only
		// printed and the new values stay in use for this process. The database is closed in
		// finally whether or not the save worked.
		tidHolder.tid = args[1];
		tidHolder.clientKey = args[2];
		TidDatabase tidDb = new TidDatabase(context);
		try {
			tidDb.save(DeviceIds.forContext(context).getImsi(),
					DeviceIds.forContext(context).getImei(),
					tidHolder.tid, tidHolder.clientKey);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			tidDb.close();
		}
	}

	/** Switch to online production environment */
	public static void switchToOnlineEnv() {
		applyServerConfig("online_webservice_address",
				"online_imservice_address", "online_imservice_port");
		FileLogger.log("切换到现网环境");
	}

	/** Finish and reset the EdgeEffect animation */
	public static void finishEdgeEffect(Object edgeEffect) {
		((EdgeEffect) edgeEffect).finish();
	}

	/** Add an action to an AccessibilityNodeInfo */
	public static void addAction(Object accessNodeInfo, int action) {
		((AccessibilityNodeInfo) accessNodeInfo).addAction(action);
	}

	/** Bind a room by QR code with default options */
	public static void bindRoomWithQrDefault(String qrCode,
			Activity activity,
			ResultCallback callback) {
		// Goes through bindRoomWithQr with redirectToQr false, which binds with type 0 and
		// redirectToMv true.
		bindRoomWithQr(qrCode, activity, callback, false);
	}

	/** Show a confirmation dialog unless the activity is finishing */
	public static void openSettings(Activity activity) {
		// Showing a dialog on a finishing activity can fail for lack of a valid window, so the
		// dialog is skipped. The message and positive-button text are string resources referenced
		// by numeric id. The positive button runs GotoTaskClickListener and dismissal runs
		// DismissListener, both bound to the activity.
		if (activity.isFinishing()) {
			return;
		}
		ConfirmDialog confirmDialog = new ConfirmDialog(activity);
		confirmDialog.setTitle("");
		confirmDialog.setMessage(activity.getString(2131100748));
		confirmDialog.setPositiveButton(activity.getString(2131100749),
				new GotoTaskClickListener(activity));
		confirmDialog.onDismissListener = new DismissListener(activity);
		confirmDialog.setNegativeButton(activity.getString(R.string.cancel),
				null);
		confirmDialog.show();
	}

	/** Create an AccessibilityDelegateA instance */
	public static Object createAccessibilityDelegateA(AccessibilityCallbackA callback) {
		return new AccessibilityDelegateA(callback);
	}

	/** Post an action to be run on the next animation frame */
	public static void postOnAnimation(View view, Runnable action) {
		view.postOnAnimation(action);
	}

	/** Pull the EdgeEffect */
	public static boolean onPullEdgeEffect(Object edgeEffect, float deltaDistance) {
		((EdgeEffect) edgeEffect).onPull(deltaDistance);
		// The pull is always reported as consumed.
		return true;
	}

	/** Generate AES key from seed using SHA1PRNG algorithm */
	public static byte[] generateAesKey(byte[] seed) throws NoSuchAlgorithmException,
			NoSuchProviderException {
		// setSeed runs before any bytes are drawn, so this SHA1PRNG is driven by the seed alone
		// and the same seed yields the same 128-bit key; that lets aesDecrypt rebuild the key
		// aesEncrypt used. getInstance names the provider "Crypto" and throws
		// NoSuchProviderException where it is not installed, which both AES helpers catch and turn
		// into null.
		KeyGenerator keyGen = KeyGenerator.getInstance("AES");
		SecureRandom secRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		secRandom.setSeed(seed);
		keyGen.init(128, secRandom);
		return keyGen.generateKey().getEncoded();
	}

	/** Create an AccessibilityDelegateB instance */
	public static Object createAccessibilityDelegateB(AccessibilityCallbackB callback) {
		return new AccessibilityDelegateB(callback);
	}

	/** Add a child view to an AccessibilityNodeInfo */
	public static void addChild(Object accessNodeInfo, View child) {
		((AccessibilityNodeInfo) accessNodeInfo).addChild(child);
	}

	/** Get subscriber ID (IMSI) from telephony manager, generate an ID if empty */
	public static String getSubscriberId(Context context) {
		// Same pattern as getImei: a missing context or service, or a refused read, leaves null,
		// and a fresh generateRequestId value is used instead, different on each call.
		String subscriberId = null;
		if (context != null) {
			try {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				subscriberId = tm != null ? tm.getSubscriberId() : null;
			} catch (Exception e) {
			}
		}
		if (DeviceInfo.isEmptyValue(subscriberId)) {
			subscriberId = generateRequestId();
		}
		return subscriberId;
	}

	/** Show a song menu; only the history item when the flag is set */
	public static void showSongMenuConditional(Activity activity,
			SingerTextInfo singerInfo, MenuItemListener listener,
			boolean isPkSong) {
		// In pk mode only sing history is offered; otherwise the menu shows the selected-song
		// entries. No anchorView or categorySource is set here, unlike showPickSongMenu.
		PickSongMenu menu = new PickSongMenu(activity, singerInfo);
		menu.listener = listener;
		if (isPkSong) {
			menu.menuTypes = new EPsMenuType[] { EPsMenuType.SING_HISTORY };
		} else {
			menu.menuTypes = new EPsMenuType[] {
					EPsMenuType.SEL_PEAK_SONG,
					EPsMenuType.DEL_SEL_SONG,
					EPsMenuType.SING_HISTORY };
		}
		menu.show();
	}

	/** Set the movement granularity for text navigation on the node */
	public static void setMovementGranularities(Object accessNodeInfo, int granularities) {
		((AccessibilityNodeInfo) accessNodeInfo).setMovementGranularities(granularities);
	}

	/** Get group chat info synchronously from server API */
	public static MsgListGroupInfo fetchGroupInfo(String groupId) {
		// Unlike getGroupInfo this never reads the cache. It always makes the synchronous call
		// and, on code 100, overwrites the cached JSON for groupId before parsing, which refreshes
		// what getGroupInfo and getGroupInfoFromCache return later.
		ApiRequest ar = new ApiRequest("getGroupInfo");
		ar.putString("groupId", groupId);
		BaseResultJson result = ApiClient.requestSync(ar);
		MsgListGroupInfo result2 = null;
		if (result != null && result.code == 100) {
			CacheStore.writeCache(KtvApplication.getInstance(), groupId, result.body);
			result2 = JSON.parseObject(result.body, MsgListGroupInfo.class);
		}
		return result2;
	}

	/** Load and parse a decrypted lyrics file */
	public static List<LyricsEntity> loadLyricsFile(String lyricsFilePath) {
		// The order matters. The count is reset first, then decryptCacheFile puts the decrypted
		// copy into AppDiskCache under decrypted_ plus the file name. The copy is parsed as lyric
		// XML and deleted afterwards, so the next load decrypts again. A missing copy or a read
		// error leaves an empty list, and lyricsCount ends equal to the size of the returned list.
		lyricsCount = 0;
		decryptCacheFile(lyricsFilePath);
		String cacheKey = "decrypted_" + getFileName(lyricsFilePath);
		File cacheFile = AppDiskCache.getInstance().get(cacheKey);
		List<LyricsEntity> lyrics = null;

		if (cacheFile != null) {
			lyrics = new ArrayList<LyricsEntity>();
			try {
				FileReader fileReader = new FileReader(cacheFile);
				try {
					LyricsXmlParser parser = new LyricsXmlParser();
					lyrics = parser.parse(fileReader);
				} finally {
					fileReader.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			lyrics = new ArrayList<LyricsEntity>();
		}

		AppUtils.deleteFileIfExists(cacheFile);
		lyricsCount = lyrics.size();
		return lyrics;
	}

	/** Bind a room by QR code with a bind type */
	public static void bindRoomWithQrType(String qrCode, Activity activity, ResultCallback callback,
			int roomType, boolean redirectToMv) {
		// redirectToQr is fixed to true here, and roomType goes out as bindType when it is neither
		// 0 nor -1.
		bindRoomInternal(qrCode, activity, callback, true, roomType, redirectToMv);
	}

	/** Check if a song is in owner sing or owner prepare state */
	public static boolean isOwnerSongState(SongItemInfo songItemInfo) {
		// True while the owner is preparing or singing; challenger states and a null item give
		// false.
		return songItemInfo != null
				&& (songItemInfo.getState().equals(ESongItemStatus.OWNER_SING) ||
						songItemInfo.getState().equals(ESongItemStatus.OWNER_PREPARE));
	}

	/** Decompress gzipped byte array to output stream */
	public static ByteArrayOutputStream gunzipToStream(byte[] compressedData) {
		// Reads in 100 KB chunks into the returned stream. A corrupt or truncated input is
		// printed, not thrown, so the result holds whatever was inflated before the error,
		// possibly nothing. gunzip is the variant that throws UnZipException instead, and
		// decryptCacheFile uses this one.
		ByteArrayInputStream bais = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPInputStream gzipInputStream = null;

		try {
			bais = new ByteArrayInputStream(compressedData);
			gzipInputStream = new GZIPInputStream(bais);
			byte[] buffer = new byte[102400];
			int bytesRead;

			while ((bytesRead = gzipInputStream.read(buffer)) != -1) {
				baos.write(buffer, 0, bytesRead);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (gzipInputStream != null) {
					gzipInputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return baos;
	}

	/** Release the EdgeEffect animation, returns true if finished */
	public static boolean releaseEdgeEffect(Object edgeEffect) {
		// onRelease starts the glow's fade, and the finished flag tells the caller whether another
		// frame still needs drawing.
		EdgeEffect effect = (EdgeEffect) edgeEffect;
		effect.onRelease();
		return effect.isFinished();
	}

	/** Apply server configuration from properties */
	public static void applyServerConfig(String httpKey, String imHostKey, String imPortKey) {
		String httpHost = AppUtils.decodeValue(AppUtils.readRawProperty(
				2131034114, httpKey, null));
		Const.setWebServiceAddress("http://" + httpHost);
		String imHost = AppUtils.decodeValue(AppUtils.readRawProperty(
				2131034114, imHostKey, null));
		String imPort = AppUtils.decodeValue(AppUtils.readRawProperty(
				2131034114, imPortKey, null));
		Const.setImServiceAddress(imHost, Integer.parseInt(imPort));
		Const.refreshAddresses();
		if (ToastUtil.isLoggedIn()) {
			ToastUtil.handleTokenExpired(KtvApplication.getInstance());
		}
	}

	/** Get the movement granularity for text navigation */
	public static int getMovementGranularities(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).getMovementGranularities();
	}

	/** Get the importance of a view for accessibility */
	public static int getImportantForAccessibility(View view) {
		return view.getImportantForAccessibility();
	}

	/** Build a JSON object with an "id" key */
	public static JSONObject buildIdJson(String id) {
		JSONObject json = new JSONObject();
		json.put("id", id);
		return json;
	}

	/** Read HTTP response body as a string, decompressing gzip if needed */
	public static String readResponseBody(HttpResponse response) {
		StatusLine statusLine = response.getStatusLine();
		int statusCode = statusLine.getStatusCode();
		HttpEntity entity = response.getEntity();
		InputStream inputStream = null;

		try {
			inputStream = entity.getContent();
			// A non-200 status or a missing body becomes a NetErrorException carrying the status
			// and reason. The catch below takes it as well, so every failure, this one included,
			// leaves as a new NetErrorException without that text.
			if (statusLine.getStatusCode() != 200 || inputStream == null) {
				throw new NetErrorException(statusCode + " "
						+ statusLine.getReasonPhrase());
			}
			Header contentEncoding = entity.getContentEncoding();
			// The stream is wrapped only when the Content-Encoding header mentions gzip. An
			// unknown length (-1) falls back to a 4096-char initial buffer, which only sizes the
			// buffer and does not cap the read.
			if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
				inputStream = new GZIPInputStream(inputStream);
			}
			int contentLength = (int) entity.getContentLength();
			if (contentLength < 0) {
				contentLength = 4096;
			}
			// getContentCharSet reads the charset parameter of Content-Type; when there is none,
			// UTF-8 is assumed.
			String contentType = EntityUtils.getContentCharSet(entity);
			if (contentType == null) {
				contentType = "UTF-8";
			}
			Reader reader = new InputStreamReader(
					inputStream, contentType);
			CharArrayBuffer buffer = new CharArrayBuffer(contentLength);
			char[] tmp = new char[1024];
			int l;
			while ((l = reader.read(tmp)) != -1) {
				buffer.append(tmp, 0, l);
			}
			return buffer.toString();
		} catch (Exception e) {
			// rethrow throws the checked NetErrorException unchanged while the compiler sees an
			// unchecked RuntimeException, so this method needs no throws clause. The throw in
			// front lets the compiler treat the branch as ending.
			throw AppUtils2.<RuntimeException>rethrow(new NetErrorException());
		} finally {
			try {
				// If getContent itself failed, inputStream is still null and close throws
				// NullPointerException, which this empty catch absorbs along with close errors.
				inputStream.close();
			} catch (Exception e) {
			}
		}
	}

	/** Post form parameters over HTTP or HTTPS, returning the body on status 200 */
	public static String postHttps(String url, List<NameValuePair> params) {
		// Plain sockets on port 80 and the default SSL factory on port 443 are registered in a
		// thread-safe connection manager, and the UTF-8 form is posted. The body is returned only
		// for status 200; any other status or any exception gives null. Every call makes a new
		// client and connection manager, and the full body is logged under the tag test.
		String result = null;
		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sslSocketFactory, 443));
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
			ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(httpParams, registry);
			HttpClient client = new DefaultHttpClient(connManager, httpParams);
			HttpResponse response = client.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity());
				Log.i("test", "" + result);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/** Get the actions bitmask of an AccessibilityNodeInfo */
	public static int getActions(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).getActions();
	}

	/** Execute a request with specified cache policy */
	public static void requestWithCachePolicy(CacheRequest cacheRequest, RequestCacheUtils.RequestType requestType) {
		// A listener may claim the request first; when interceptRequest returns true, nothing else
		// happens, not even a cache read. Then the policy picks the path. The read-write policies
		// try cacheRequest with a maximum age, 5 for SHORT, 1440 for LONG and 0 for INFINITE, and
		// fall back to executeRequest with caching on. CACHE_W always loads and writes the cache,
		// and NORMAL loads without caching.
		if (cacheRequest.listener != null
				&& cacheRequest.listener.interceptRequest(cacheRequest.url, cacheRequest.tag)) {
			return;
		}
		switch (requestType) {
		case CACHE_RW_SHORT:
			if (!cacheRequest(cacheRequest, 5L)) {
				executeRequest(cacheRequest, true);
			}
			break;
		case CACHE_RW_LONG:
			if (!cacheRequest(cacheRequest, 1440L)) {
				executeRequest(cacheRequest, true);
			}
			break;
		case CACHE_W:
			executeRequest(cacheRequest, true);
			break;
		case NORMAL:
			executeRequest(cacheRequest, false);
			break;
		case INFINITE:
			if (!cacheRequest(cacheRequest, 0L)) {
				executeRequest(cacheRequest, true);
			}
			break;
		default:
			break;
		}
	}

	/** Convert 13sp to actual pixels */
	public static int spToPx(Context context, float sp) {
		// Returns the size of 13 sp, rounded to the nearest pixel by the +0.5: at scaledDensity
		// 2.0 that is 26.5, cast to 26.
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (13.0f * scaledDensity + 0.5f);
	}

	/** Set the importance of a view for accessibility */
	public static void setImportantForAccessibility(View view, int mode) {
		view.setImportantForAccessibility(mode);
	}

	/** Decode bitmap from file with EXIF auto-rotation and size scaling */
	public static Bitmap decodeScaledBitmap(String filePath, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// calcSampleSize picks the largest step whose multiple of 800 still fits the long side: a
		// 3264×2448 photo gets 4 and decodes at 816×612. Sampling alone only gets near 800, so the
		// matrix scales anything still over 800 to fit exactly, here 816×612 to 800×600.
		// createBitmap then applies the scale and the rotation in one filtered pass.
		options.inSampleSize = calcSampleSize(options.outWidth, options.outHeight, 800);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		Matrix matrix = new Matrix();
		if (bitmap.getWidth() > 800 || bitmap.getHeight() > 800) {
			BitmapFactory.Options scaledOpts = createScaledOptions(bitmap.getWidth(),
					bitmap.getHeight(), 800);
			float scaleX = (float) scaledOpts.outWidth / bitmap.getWidth();
			float scaleY = (float) scaledOpts.outHeight / bitmap.getHeight();
			matrix.postScale(scaleX, scaleY);
		}
		// The rotation is added after the scale, so it turns the scaled image, and a 90 or 270
		// degree turn swaps the returned width and height.
		matrix.postRotate(getExifRotation(filePath));
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/** Find a message flag by code in a list of chat message flags */
	public static ChatMessageFlag findMessageFlag(List<ChatMessageFlag> chatMsgFlag, String code) {
		// Returns the first flag whose code equals the given one; a null list or code, or no
		// match, gives null.
		if (chatMsgFlag == null || code == null) {
			return null;
		}
		for (ChatMessageFlag flag : chatMsgFlag) {
			if (code.equals(flag.code)) {
				return flag;
			}
		}
		return null;
	}

	/** Get the bounds of an AccessibilityNodeInfo in its parent */
	public static void getBoundsInParent(Object accessNodeInfo, Rect outBounds) {
		((AccessibilityNodeInfo) accessNodeInfo).getBoundsInParent(outBounds);
	}

	/** Upload a picture and post it as a pic show */
	public static BaseResultJson uploadPicShow(String imagePath, int preset) {
		// There are two steps, and each can end in null. The file is uploaded as a PIC_SHOW image.
		// The pic id from a code-100 reply is then posted in a picShowNoProxy request, with the
		// room codes when logged in. Upload exceptions are printed and end in null, and the second
		// call's result is returned as given.
		if (isBlank(imagePath)) {
			return null;
		}
		File file = new File(imagePath);
		if (!file.exists()) {
			return null;
		}
		MultipartPoster multipartPoster = new MultipartPoster();
		multipartPoster.addFile("image", file);
		multipartPoster.addField("uid", String.valueOf(UserSession.currentUser.uid));
		multipartPoster.addField("utoken", UserSession.currentUser.utoken);
		multipartPoster.addField("type", EditUserPhotoUtils.PhotoUploadType.PIC_SHOW.getContext());
		byte[] uploadResponse = null;
		String uploadResponseStr = null;

		try {
			uploadResponse = multipartPoster.post(Const.picShowUploadUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (uploadResponse != null) {
			uploadResponseStr = new String(uploadResponse);
		}
		if (uploadResponseStr != null) {
			BaseResultJson uploadResult = JSON.parseObject(uploadResponseStr,
					BaseResultJson.class);
			if (uploadResult.code == 100 && uploadResult.body != null) {
				String uuid = (String) uploadResult.getMapBody(String.class).get("pic");
				if (isNotEmpty(uuid)) {
					ApiRequest ar = new ApiRequest("picShowNoProxy");
					List<String> images = new ArrayList<String>();
					images.add(uuid);
					ar.putStringList("images", images);
					ar.putInt("isBigPic", preset);
					if (UserSession.isLoggedIn()) {
						ar.putString("ktvCode", UserSession.room.ktvCode);
						ar.putString("roomCode", UserSession.room.roomCode);
					}
					return ApiClient.requestSync(ar);
				}
			}
		}
		return null;
	}

	/** Draw the EdgeEffect on a canvas, returns true if animation needs continuation */
	public static boolean drawEdgeEffect(Object edgeEffect, Canvas canvas) {
		return ((EdgeEffect) edgeEffect).draw(canvas);
	}

	/** Show contest song selection menu */
	public static void showContestSongMenu(Activity activity, SingerTextInfo singerInfo,
			MenuItemListener listener) {
		PickSongMenu menu = new PickSongMenu(activity, singerInfo);
		menu.menuTypes = new EPsMenuType[] {
				EPsMenuType.CONTEST_PICK_SONG,
				EPsMenuType.SING_HISTORY };
		menu.listener = listener;
		menu.show();
	}

	/** Perform internal room binding via API */
	public static void bindRoomInternal(String qrCode, Activity activity, ResultCallback callback,
			boolean redirectToQr, int roomType, boolean redirectToMv) {
		// requestInProgress is cleared before the request. The QR code is stored as room_number
		// before the reply arrives, so it stays saved even when binding fails. Types 0 and -1 send
		// no bindType, and the reply goes to BindRoomCallback.
		UserSession.requestInProgress = false;
		ApiRequest ar = new ApiRequest("bindKtvRoom");
		if (roomType != 0
				&& roomType != -1) {
			ar.putInt("bindType", roomType);
		}
		ar.putString("qrcode", qrCode);
		ar.putString("op", "YES");
		saveRoomNumber(qrCode);
		ApiClient.sendRequest(ar, new BindRoomCallback(roomType,
				activity, redirectToQr, callback, redirectToMv));
	}

	/** Get group info from local cache only */
	public static MsgListGroupInfo getGroupInfoFromCache(String groupId) {
		// Never uses the network; null when nothing is cached for groupId.
		MsgListGroupInfo groupInfo = null;
		String cachedData = CacheStore.readCache(KtvApplication.getInstance(),
				groupId, 0L);
		if (!isBlank(cachedData)) {
			groupInfo = JSON.parseObject(cachedData, MsgListGroupInfo.class);
		}
		return groupInfo;
	}

	/** Get device ID string, returns empty if unavailable */
	public static String getDeviceIdOrEmpty() {
		// Without the telephony permission getDeviceId throws SecurityException, which is not
		// caught here, unlike in getImei; a null id becomes "".
		TelephonyManager tm = (TelephonyManager) KtvApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId() == null ? "" : tm.getDeviceId();
	}

	/** Get the bounds of an AccessibilityNodeInfo in screen coordinates */
	public static void getBoundsInScreen(Object accessNodeInfo, Rect outBounds) {
		((AccessibilityNodeInfo) accessNodeInfo).getBoundsInScreen(outBounds);
	}

	/** Check if a challenger client exists for a song item */
	public static boolean hasChallengeClient(SongItemInfo songItemInfo) {
		return songItemInfo != null && songItemInfo.getChaClient() != null;
	}

	/** Get subscriber ID string, returns empty if the device ID is unavailable */
	public static String getSubscriberIdOrEmpty() {
		TelephonyManager tm = (TelephonyManager) KtvApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId() == null ? "" : tm.getSubscriberId();
	}

	/** Get the parent node for accessibility purposes */
	public static ViewParent getParentForAccessibility(View view) {
		return view.getParentForAccessibility();
	}

	/** Parse face emoji tag names like [name] from message text, deduplicated */
	public static TreeSet<String> parseFaceTags(String messageText) {
		TreeSet<String> tagSet = new TreeSet<String>();
		// Doubled brackets are collapsed first, then each [text] is captured: "hi [smile] [[cry]]
		// [smile]" becomes "hi [smile] [cry] [smile]" and yields {cry, smile}, sorted and without
		// duplicates. A capture holding an inner '[' keeps only what follows the last one, so
		// "[a[b]" yields b. No tag gives null rather than an empty set, and a null message throws.
		String text = messageText.replaceAll("\\[\\[", "\\[")
				.replaceAll("\\]\\]", "\\]");
		Pattern pattern = Pattern.compile("\\[([^\\]]+)\\]");
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			if (!tagSet.contains(matcher.group(1))) {
				String tagName = matcher.group(1);
				if (tagName.indexOf("[") >= 0) {
					tagName = tagName.replaceAll(".*?\\[", "");
					tagSet.add(tagName);
				} else {
					tagSet.add(tagName);
				}
			}
		}
		return tagSet.size() == 0 ? null : tagSet;
	}

	/** Show a confirmation dialog */
	public static void showLeaveRoomDialog(Activity activity, final int plmId) {
		// The confirm button hands plmId to ReportUserClickListener; the cancel button gets no
		// listener.
		DialogUtil.show(activity, activity.getString(R.string.yinsi_invite_anyone), "",
				activity.getString(R.string.sure),
				activity.getString(R.string.cancel),
				new ReportUserClickListener(activity, plmId), null);
	}

	/** Handle coin balance change or task completion from server response */
	public static void handleCoinChange(ResponseData<String> httpResponse) {
		// There are two parses: the response text into BaseResultJson, then its body into
		// CoinTaskChangeEntity. A missing response, empty text, an unparsable body or a null
		// entity returns quietly.
		if (httpResponse == null) {
			return;
		}
		BaseResultJson result = null;
		if (isNotEmpty(httpResponse.body)) {
			result = FastJson.parse(httpResponse.body, BaseResultJson.class);
		}
		if (result == null) {
			return;
		}
		CoinTaskChangeEntity coinTaskChangeEntity = null;
		try {
			coinTaskChangeEntity = FastJson.parse(result.body,
					CoinTaskChangeEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (coinTaskChangeEntity == null) {
			return;
		}
		String lastInnerRoom = getLastInnerRoomNumber(KtvApplication.getInstance());
		StringBuilder log = new StringBuilder();
		log.append("lastInnerRoom: ").append(lastInnerRoom);
		FileLogger.stop();
		// Dialogs appear only when no last inner-room number is saved. The coin event and the
		// saved profile are updated whatever that number is.
		boolean isLastInnerRoomEmpty = TextUtils.isEmpty(lastInnerRoom);
		if (coinTaskChangeEntity.getTaskchangelist() != null) {
			for (TaskchangeEntity taskchangeEntity : coinTaskChangeEntity
					.getTaskchangelist()) {
				if (isLastInnerRoomEmpty) {
					TaskProChangedDlgActivity.show(taskchangeEntity);
				}
			}
		}
		if (coinTaskChangeEntity.getUserprofilechange() != null) {
			UserprofilechangeEntity userprofilechangeEntity = coinTaskChangeEntity
					.getUserprofilechange();
			// Any nonzero coin change, gain or loss, qualifies for the dialog.
			if (Math.abs(userprofilechangeEntity.getkCoinChanged()) > 0
					&& isLastInnerRoomEmpty) {
				CoinChangedDlgActivity.show(userprofilechangeEntity);
			}
			KtvApplication app = KtvApplication.getInstance();
			// The new balance is posted on the app's event bus even when the user is not logged
			// in. Only for a logged-in user is UserSession.user updated and saved through
			// UserPrefs, and an exp of 0 is treated as no change, so the stored exp is kept.
			app.eventBus.post(new CoinChangeEventMsg(coinTaskChangeEntity
					.getUserprofilechange().getkCoin()));
			if (ToastUtil.isLoggedIn()) {
				UserSession.user.kCoin = coinTaskChangeEntity
						.getUserprofilechange().getkCoin();
				if (coinTaskChangeEntity.getUserprofilechange().getExp() != 0) {
					UserSession.user.exp = coinTaskChangeEntity
							.getUserprofilechange().getExp();
				}
				UserPrefs.getInstance().saveObject(
						UserSession.user);
			}
		}
	}

	/** Check if an accessibility node is focused */
	public static boolean isAccessibilityFocused(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isAccessibilityFocused();
	}

	/** Get MAC address string, returns empty if unavailable */
	public static String getMacAddressOrEmpty() {
		WifiManager wifiManager = (WifiManager) KtvApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress() == null ? "" : wifiInfo.getMacAddress();
	}

	/** Save a list of group info entries to disk cache */
	public static void saveGroupInfoList(List<MsgListGroupInfo> groupInfoList) {
		for (MsgListGroupInfo groupInfo : groupInfoList) {
			saveGroupInfo(groupInfo);
		}
	}

	/** Get the class name of an AccessibilityNodeInfo */
	public static CharSequence getClassName(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).getClassName();
	}

	/** Set the accessibility focused state on a node */
	public static void setAccessibilityFocused(Object accessNodeInfo, boolean focused) {
		((AccessibilityNodeInfo) accessNodeInfo).setAccessibilityFocused(focused);
	}

	/** Build MD5-signed form params for HTTP POST request */
	private static List<BasicNameValuePair> buildSignedParams(String serviceId, String data,
			String version, boolean compress) {
		List<BasicNameValuePair> params = null;
		StringBuilder sb;
		String encodedData;
		List<BasicNameValuePair> nameValuePairs;

		if (data != null) {
			try {
				// With compress, gzipBase64 gzips the text and adds a length prefix. Otherwise the
				// text's default-charset bytes are Base64-encoded with flag 8,
				// android.util.Base64.URL_SAFE, which also wraps lines because NO_WRAP is not set.
				// A whitespace-only encoding gives null params, and postForm then sends nothing.
				if (compress) {
					encodedData = gzipBase64(data);
				} else {
					encodedData = Base64.encodeToString(data.getBytes(), 8);
				}
				if (!isWhitespaceOnly(encodedData)) {
					nameValuePairs = new ArrayList<BasicNameValuePair>();
					sb = new StringBuilder();
					// serviceId and version are optional: a blank one is left out of both the form
					// and the signed text, so the signature covers the same fields that are sent.
					// The signed text is serviceId=S&version=V&data=D followed by a fixed suffix,
					// and sign is its lowercase MD5 hex from md5HexString.
					if (!isWhitespaceOnly(serviceId)) {
						nameValuePairs.add(new BasicNameValuePair("serviceId", serviceId));
						sb.append("serviceId=").append(serviceId).append("&");
					}
					if (!isWhitespaceOnly(version)) {
						nameValuePairs.add(new BasicNameValuePair("version", version));
						sb.append("version=").append(version).append("&");
					}
					nameValuePairs.add(new BasicNameValuePair("data", encodedData));
					sb.append("data=").append(encodedData).append("YOUR_SIGN_SALT");
					nameValuePairs.add(new BasicNameValuePair("sign",
							md5HexString(sb.toString())));
					Log.i("ALP", nameValuePairs.toString());
					params = nameValuePairs;
					return params;
				}
			} catch (Exception e) {
				Log.i("ALP", e.getMessage());
			}
			return null;
		}
		return null;
	}

	/** Get EXIF rotation angle from a JPEG file */
	public static int getExifRotation(String filePath) {
		// Only the three rotate orientations map to angles. Normal, flipped or transposed values,
		// a missing tag and an unreadable file all give 0.
		int rotationDegrees = 0;
		try {
			ExifInterface exif = new ExifInterface(filePath);
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotationDegrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotationDegrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotationDegrees = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotationDegrees;
	}

	/** Get the content description of an AccessibilityNodeInfo */
	public static CharSequence getContentDescription(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).getContentDescription();
	}

	/** Get the application version name from package info */
	public static String getVersionName(Context context) {
		// The empty string is returned if the package lookup fails; versionName itself is null
		// when the manifest declares none.
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/** Check if a song resource type is challenge or climax */
	public static boolean isChallengeOrClimax(int resTypeValue) {
		return ESongResType.CHALLENGE.equals(ESongResType
				.getESongResType(resTypeValue))
				|| ESongResType.CLIMAX.equals(ESongResType
						.getESongResType(resTypeValue));
	}

	/** Load and parse TextGrid lyrics file into a list of LyricsEntity */
	public static List<LyricsEntity> loadTextGridLyrics(String filePath) {
		List<LyricsEntity> lyricsList = new ArrayList<LyricsEntity>();
		decryptCacheFile(filePath);
		String cacheKey = "decrypted_" + getFileName(filePath);
		File cacheFile = AppDiskCache.getInstance().get(cacheKey);
		if (cacheFile != null) {
			String decryptedFilePath = cacheFile.getAbsolutePath();
			// The TextGridParser calls share state. Init must run first, and only a 0 result from
			// AnalyseTextGrid is treated as success, after which getLyrics, getBeginTime and
			// getEndTime give the parsed arrays. unInit runs afterwards whatever the result. The
			// decrypted copy is converted to UTF-8 in place before parsing and deleted at the end.
			TextGridParser.Init();
			AppUtils2Encoding.convertToUtf8(decryptedFilePath);
			int result = TextGridParser.AnalyseTextGrid(decryptedFilePath);
			if (0 == result) {
				String[] lyricsArray = TextGridParser.getLyrics();
				float[] startTimeArray = TextGridParser.getBeginTime();
				float[] endTimeArray = TextGridParser.getEndTime();
				// The three arrays must line up; differing lengths yield no lines at all.
				if (lyricsArray.length == startTimeArray.length
						&& lyricsArray.length == endTimeArray.length) {
					LyricsEntity lyricsEntity = null;
					long startTime, endTime;
					for (int i = 0; i < lyricsArray.length; i++) {
						if (isBlank(lyricsArray[i])) {
							continue;
						}
						lyricsEntity = new LyricsEntity();
						lyricsEntity.setContent(lyricsArray[i]);
						startTime = (long) (startTimeArray[i] * 1000.0f);
						endTime = (long) (endTimeArray[i] * 1000.0f);
						if (lyricsList.isEmpty()) {
							lyricsEntity.setBeginTime(0L);
						} else {
							lyricsEntity
									.setBeginTime(lyricsList
											.get(lyricsList.size() - 1).getEndTime());
						}
						LyricsWordEntity lyricWord = new LyricsWordEntity();
						lyricWord.setBeginTime(startTime);
						lyricWord.setEndTime(endTime);
						lyricWord.setWord(lyricsEntity.getContent());
						lyricsEntity.addLyrWord(lyricWord);
						lyricsEntity.setEndTime(endTime);
						lyricsList.add(lyricsEntity);
					}
				}
			}
			TextGridParser.unInit();
			AppUtils.deleteFileByPath(decryptedFilePath);
		}
		return lyricsList;
	}

	/** Check if a string is empty, null, or whitespace-only */
	public static boolean isWhitespaceOnly(String s) {
		// Unlike isBlank, spaces, tabs and line breaks count as empty. Character.isWhitespace
		// decides, and it does not count the no-break space U+00A0.
		if (s == null) {
			return true;
		}
		int l = s.length();
		if (l == 0) {
			return true;
		}
		for (int i = 0; i < l; i++) {
			if (!Character.isWhitespace(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/** Get the package name of an AccessibilityNodeInfo */
	public static CharSequence getPackageName(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).getPackageName();
	}

	/** Save group info to disk cache */
	public static void saveGroupInfo(MsgListGroupInfo groupInfo) {
		// Stored under the groupId's string form as fastjson text, the key and format that
		// getGroupInfo and getGroupInfoFromCache read back.
		CacheStore.writeCache(KtvApplication.getInstance(),
				String.valueOf(groupInfo.groupId), JSON.toJSONString(groupInfo));
	}

	/** Dispatch an AccessibilityEvent for population */
	public static boolean dispatchPopulateAccessibilityEvent(Object accessDelegate,
			View view, AccessibilityEvent event) {
		return ((View.AccessibilityDelegate) accessDelegate).dispatchPopulateAccessibilityEvent(view, event);
	}

	/** Map server MV status code to client enum */
	public static MvUtils.EMvStatus toMvStatus(int statusCode) {
		MvUtils.EMvStatus status;
		// Several server codes share one status: 1003, 1005, 1007, 2001 and 9999 all mean
		// MAKE_FAIL, 200 and -1010 both mean REQUESTING_SONG, 101 and 500 mean WAITING, and 104 to
		// 106 mean LOADING_RES. Any code not listed becomes ESTATUS_OTHER rather than failing.
		switch (statusCode) {
		case 300:
			status = MvUtils.EMvStatus.ESTATUS_REQUEST_SONG_SUCCESS;
			break;
		case 301:
			status = MvUtils.EMvStatus.ESTATUS_REQUEST_SONG_FAIL;
			break;
		case 1003:
		case 1005:
		case 1007:
		case 2001:
		case 9999:
			status = MvUtils.EMvStatus.ESTATUS_MAKE_FAIL;
			break;
		case 404:
			status = MvUtils.EMvStatus.ESTATUS_MV_DELETEED;
			break;
		case 200:
			status = MvUtils.EMvStatus.ESTATUS_REQUESTING_SONG;
			break;
		case 5001:
			status = MvUtils.EMvStatus.ESTATUS_BEGIN_NOTICE_FAIL;
			break;
		case 101:
		case 500:
			status = MvUtils.EMvStatus.ESTATUS_WAITING;
			break;
		case 104:
		case 105:
		case 106:
			status = MvUtils.EMvStatus.ESTATUS_LOADING_RES;
			break;
		case 107:
			status = MvUtils.EMvStatus.ESTATUS_RENDERING_MV;
			break;
		case -1010:
			status = MvUtils.EMvStatus.ESTATUS_REQUESTING_SONG;
			break;
		case 4004:
			status = MvUtils.EMvStatus.ESTATUS_MV_NOT_EXIST_IN_THIS_KTV;
			break;
		default:
			status = MvUtils.EMvStatus.ESTATUS_OTHER;
			break;
		}
		return status;
	}

	/** Check if a string is not null and not empty */
	public static boolean isNotEmpty(String s) {
		return getLength(s) > 0;
	}

	/** A saved login token is valid when it is not empty */
	public static boolean isTokenValid(String token) {
		return isNotEmpty(token);
	}

	/** Load cached response data; if cached, notify listener and return true */
	public static boolean cacheRequest(CacheRequest cacheRequest, long cacheDurationMinutes) {
		// The key comes from the request's key provider, the same key executeRequest writes under.
		// A non-blank cached body goes to the listener as status 0 and true is returned, so the
		// caller skips the network. The listener is used without a null check, so a request
		// reaching here needs one. A blank or absent entry gives false.
		ResponseData<String> responseData = new ResponseData<String>();
		String cacheKey = cacheRequest.keyProvider.getKey();
		String cachedResponse = CacheStore.readCache(cacheRequest.context,
				cacheKey, cacheDurationMinutes);
		if (!isBlank(cachedResponse)) {
			responseData.status = 0;
			responseData.body = cachedResponse;
			cacheRequest.listener.shouldNotify(
					cacheRequest.tag, responseData);
			return true;
		}
		return false;
	}

	/** Dispatch the initialization of an AccessibilityEvent */
	public static void onInitializeAccessibilityEvent(Object accessDelegate, View view,
			AccessibilityEvent event) {
		((View.AccessibilityDelegate) accessDelegate).onInitializeAccessibilityEvent(view, event);
	}

	/** Convert byte array to uppercase hex string */
	public static String toHexString(byte[] data) {
		// Null gives "". Each byte becomes two uppercase digits, high nibble first, and masking
		// after the shift keeps sign extension out: byte -1 (0xFF) >> 4 is -1, and & 0xF gives 15,
		// so the result is "FF".
		if (data == null) {
			return "";
		}
		StringBuffer hexString = new StringBuffer(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			hexString.append("0123456789ABCDEF".charAt((data[i] >> 4) & 0xF))
					.append("0123456789ABCDEF".charAt(data[i] & 0xF));
		}
		return hexString.toString();
	}

	/** Attach Msp-Param headers from external info to the MSP request callback */
	public static void applyMspHeaders(MspCallback callback, MspRequest request,
			String externalInfo) {
		if (TextUtils.isEmpty(externalInfo)) {
			return;
		}
		String[] params = externalInfo.split("&");
		// A string of only ampersands, such as "&&", splits into no pieces.
		if (params.length == 0) {
			return;
		}
		// Extract specific params: biz_type, biz_no, trade_no, app_userid
		String bizType = null, bizNo = null, tradeNo = null, appUserId = null;
		for (String param : params) {
			// Each of the four keys keeps its first non-empty value across the pairs. trade_no is
			// matched with contains, so the startsWith test keeps out_trade_no pairs out, and
			// biz_no is found inside any pair containing that text. Example:
			// out_trade_no=1&biz_type="x"&trade_no=2 gives biz_type=x;trade_no=2, after
			// extractValue strips the quotes and the trailing ';' is cut.
			if (TextUtils.isEmpty(bizType)) {
				bizType = !param.contains("biz_type") ? null : extractValue(param);
			}
			if (TextUtils.isEmpty(bizNo)) {
				bizNo = !param.contains("biz_no") ? null : extractValue(param);
			}
			if (TextUtils.isEmpty(tradeNo)) {
				tradeNo = param.contains("trade_no")
						&& !param.startsWith("out_trade_no") ? extractValue(param) : null;
			}
			if (TextUtils.isEmpty(appUserId)) {
				appUserId = !param.contains("app_userid") ? null : extractValue(param);
			}
		}
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(bizType)) {
			sb.append("biz_type=" + bizType + ";");
		}
		if (!TextUtils.isEmpty(bizNo)) {
			sb.append("biz_no=" + bizNo + ";");
		}
		if (!TextUtils.isEmpty(tradeNo)) {
			sb.append("trade_no=" + tradeNo + ";");
		}
		if (!TextUtils.isEmpty(appUserId)) {
			sb.append("app_userid=" + appUserId + ";");
		}
		if (sb.length() == 0) {
			return;
		}
		String headerValue = sb.toString();
		if (headerValue.endsWith(";")) {
			headerValue = headerValue.substring(0, headerValue.length() - 1);
		}
		// The header rides on the callback, and the request holds the callback only weakly, so the
		// caller must keep its own reference for header and callback to last until the request
		// runs.
		callback.headers = new Header[] { new BasicHeader("Msp-Param", headerValue) };
		request.callback = new WeakReference<MspCallback>(callback);
	}

	/** Get the text content of an AccessibilityNodeInfo */
	public static CharSequence getText(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).getText();
	}

	/** Parse integer from string, return 0 on failure */
	public static int parseIntSafe(String s) {
		// Any failure, whether null, non-numeric text or a value beyond int range, is printed and
		// yields 0, so the result cannot be told apart from a parsed "0".
		int i = 0;
		try {
			i = Integer.parseInt(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/** Dispatch the initialization of an AccessibilityNodeInfo */
	public static void onInitializeAccessibilityNodeInfo(Object accessDelegate, View view,
			Object nodeInfo) {
		((View.AccessibilityDelegate) accessDelegate).onInitializeAccessibilityNodeInfo(view,
				(AccessibilityNodeInfo) nodeInfo);
	}

	/** Parse bracket-enclosed tags like [name] from text */
	public static List<String> parseBracketTags(String text) {
		// Same extraction as parseFaceTags, but every match is kept in order, duplicates included:
		// "[a][b][a]" gives [a, b, a]. Null when there is no tag.
		List<String> tagList = new ArrayList<String>();
		text = text.replaceAll("\\[\\[", "\\[").replaceAll("\\]\\]", "\\]");
		Pattern pattern = Pattern.compile("\\[([^\\]]+)\\]");
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			String tagName = matcher.group(1);
			if (tagName.indexOf("[") >= 0) {
				tagName = tagName.replaceAll(".*?\\[", "");
				tagList.add(tagName);
			} else {
				tagList.add(tagName);
			}
		}
		return tagList.size() == 0 ? null : tagList;
	}

	/** Get the accessibility node provider for a view */
	public static Object getAccessibilityNodeProvider(Object accessDelegate, View view) {
		return ((View.AccessibilityDelegate) accessDelegate).getAccessibilityNodeProvider(view);
	}

	/** Check if an AccessibilityNodeInfo is checkable */
	public static boolean isCheckable(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isCheckable();
	}

	/** Dispatch the population of an AccessibilityEvent */
	public static void onPopulateAccessibilityEvent(Object accessDelegate, View view,
			AccessibilityEvent event) {
		((View.AccessibilityDelegate) accessDelegate).onPopulateAccessibilityEvent(view, event);
	}

	/** List default photo URIs from assets directory */
	public static List<String> listDefaultPhotoUris() {
		List<String> photoUris = new ArrayList<String>();
		String[] photoFiles = null;
		try {
			photoFiles = KtvApplication.getInstance().getResources()
					.getAssets().list("online_default_photo");
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < photoFiles.length; i++) {
			photoUris.add("assets://"
					+ "online_default_photo" + "/" + photoFiles[i]);
		}
		return photoUris;
	}

	/** Parse double from string, return 0.0 on failure */
	public static double parseDoubleSafe(String s) {
		// Failures, null included, are printed and give 0.0. The texts NaN and Infinity parse
		// normally.
		double d = 0.0;
		try {
			d = Double.parseDouble(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	/** Perform an accessibility action on a node */
	public static boolean performAccessibilityAction(Object accessDelegate, View view,
			int action, Bundle arguments) {
		return ((View.AccessibilityDelegate) accessDelegate).performAccessibilityAction(view,
				action, arguments);
	}

	/** Scale a bitmap smaller than 300x300 up so its longer side is 300 */
	public static Bitmap scaleBitmapToThreshold(Bitmap bitmap, int maxDim) {
		// Only bitmaps below 300 on both sides are enlarged, by the ratio that brings the longer
		// side to 300: 150×100 scales by 2 to 300×200. A bitmap with either side at 300 or more is
		// copied unscaled. Filtering is off, so enlarged pixels keep hard edges.
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		float scale;
		if (bitmap.getWidth() < 300
				&& bitmap.getHeight() < 300) {
			if (bitmap.getWidth() > bitmap.getHeight()) {
				scale = 300.0f / bitmap.getWidth();
			} else {
				scale = 300.0f / bitmap.getHeight();
			}
			matrix.postScale(scale, scale);
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, false);
	}

	/** Check if an AccessibilityNodeInfo is checked */
	public static boolean isChecked(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isChecked();
	}

	/** Dispatch a request to send an AccessibilityEvent */
	public static boolean onRequestSendAccessibilityEvent(Object accessDelegate, ViewGroup host,
			View child, AccessibilityEvent event) {
		return ((View.AccessibilityDelegate) accessDelegate).onRequestSendAccessibilityEvent(host,
				child, event);
	}

	/** Execute request, automatically save result to cache if specified */
	public static void executeRequest(CacheRequest request, boolean shouldCache) {
		String content = null;
		ResponseData<String> responseData = new ResponseData<String>();
		// Nothing is loaded for a missing or inactive listener. An inactive listener is still told
		// status 1 below, unless the request is silent.
		if (request.listener != null && request.listener.isActive()) {
			try {
				responseData = CacheLoader.load(request.url,
						request.keyProvider, request.options);
				if (responseData.isSuccess()) {
					// On success a non-silent listener is notified and, when shouldCache is set,
					// the body is written through both saveCache overloads under the key
					// cacheRequest reads. The cache writes sit in this branch, so a silent request
					// is never cached, and a successful load returns here either way.
					if (request.listener != null && !request.silent) {
						request.listener.shouldNotify(
								request.tag, responseData);
						content = responseData.body;
						if (shouldCache) {
							String cacheKey = request.keyProvider.getKey();
							CacheStore.saveCache(cacheKey, content);
							CacheStore.saveCache(request.context, cacheKey, content);
						}
						return;
					}
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (!request.silent && request.listener != null) {
					// An exception marks the response with status 1. A non-success response
					// without an exception reaches the notify below with the status the loader
					// set.
					responseData.status = 1;
				}
			}
		} else {
			responseData.status = 1;
		}
		if (!request.silent && request.listener != null) {
			request.listener.shouldNotify(request.tag, responseData);
		}
	}

	/** Check if an AccessibilityNodeInfo is clickable */
	public static boolean isClickable(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isClickable();
	}

	/** Re-upload a picture that was previously uploaded */
	public static BaseResultJson picShowAgain(String uuid, int preset) {
		// Posts an image id that was already uploaded, without a new upload; an empty id returns
		// null without a request.
		if (isNotEmpty(uuid)) {
			ApiRequest ar = new ApiRequest("picShowAgain");
			List<String> images = new ArrayList<String>();
			images.add(uuid);
			ar.putStringList("images", images);
			ar.putInt("isBigPic", preset);
			if (UserSession.isLoggedIn()) {
				ar.putString("ktvCode", UserSession.room.ktvCode);
				ar.putString("roomCode", UserSession.room.roomCode);
			}
			return ApiClient.requestSync(ar);
		}
		return null;
	}

	/** Dispatch sending of an AccessibilityEvent */
	public static void sendAccessibilityEvent(Object accessDelegate, View view, int eventType) {
		((View.AccessibilityDelegate) accessDelegate).sendAccessibilityEvent(view, eventType);
	}

	/** Check if an AccessibilityNodeInfo is enabled */
	public static boolean isEnabled(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isEnabled();
	}

	/** Dispatch sending of an AccessibilityEvent without checks */
	public static void sendAccessibilityEventUnchecked(Object accessDelegate, View view,
			AccessibilityEvent event) {
		((View.AccessibilityDelegate) accessDelegate).sendAccessibilityEventUnchecked(view, event);
	}

	/** Check if an AccessibilityNodeInfo is focusable */
	public static boolean isFocusable(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isFocusable();
	}

	/** Open a URL with a VIEW intent, ignoring a missing handler */
	public static void openUrl(Activity activity, String url) {
		// An exception from a URL that no activity can open is caught and ignored. Uri.parse does
		// not validate its text.
		try {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
		}
	}

	/** Check if an AccessibilityNodeInfo is focused */
	public static boolean isFocused(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isFocused();
	}

	/** Fetch user detail page from server API */
	public static void fetchUserDetailPage(Activity activity, int uid, RequestView listener) {
		ApiRequest ar = new ApiRequest("userDetail");
		ar.putInt("uid", uid);
		// The location service's current fix is read twice and must already be set; the request
		// carries the viewer's coordinates along with the target uid.
		ar.putDouble("longitude", LocationService.getInstance().currentLocation.getLongitude());
		ar.putDouble("latitude", LocationService.getInstance().currentLocation.getLatitude());
		ApiClient.sendRequest(ar, new ActivityResultListener(
				listener, activity));
	}

	/** Check if an AccessibilityNodeInfo is long-clickable */
	public static boolean isLongClickable(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isLongClickable();
	}

	/** Save a bitmap with a 15px colored frame as JPEG, shrunk to fit the given size */
	public static Bitmap saveScaledBitmap(Bitmap bitmap, String savePath, int maxDim) {
		Bitmap target = null;
		Bitmap targetWithFrame = null;
		OutputStream out = null;
		int frameWidth = 15;
		if (bitmap == null) {
			return null;
		}
		File folder = new File(Const.framedPhotoDir);
		// A plain file standing where the folder should be is deleted first, and a failed mkdirs
		// returns null. The output itself goes to savePath, which need not lie in this folder.
		if (folder.exists() && !folder.isDirectory()) {
			folder.delete();
		}
		if (!folder.exists()) {
			boolean mkdirSuccess = folder.mkdirs();
			if (!mkdirSuccess) {
				return null;
			}
		}
		try {
			// The framed canvas is 30 pixels larger each way: the frame colour fills it and the
			// bitmap is drawn 15 pixels in from the top-left.
			int tempWidth = bitmap.getWidth() + frameWidth * 2;
			int tempHeight = bitmap.getHeight() + frameWidth * 2;
			Paint paint = new Paint();
			paint.setColor(-2040602);
			targetWithFrame = Bitmap.createBitmap(tempWidth, tempHeight,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(targetWithFrame);
			Rect rect = new Rect(0, 0, tempWidth, tempHeight);
			canvas.drawRect(rect, paint);
			canvas.drawBitmap(bitmap, frameWidth, frameWidth, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
			Matrix matrix = new Matrix();
			// Only an oversized framed image is shrunk, to fit maxDim on its longer side: a
			// 400×300 input framed to 430×330, with maxDim 300, becomes 300×230.
			if (targetWithFrame.getWidth() > maxDim
					|| targetWithFrame.getHeight() > maxDim) {
				BitmapFactory.Options scaledOptions = createScaledOptions(
						targetWithFrame.getWidth(),
						targetWithFrame.getHeight(), maxDim);
				float scaleX = scaledOptions.outWidth
						/ (float) targetWithFrame.getWidth();
				float scaleY = scaledOptions.outHeight
						/ (float) targetWithFrame.getHeight();
				matrix.postScale(scaleX, scaleY);
			}
			target = Bitmap.createBitmap(targetWithFrame, 0, 0,
					targetWithFrame.getWidth(), targetWithFrame.getHeight(),
					matrix, false);
			out = new FileOutputStream(savePath);
			// A failed JPEG write at quality 70 recycles the scaled bitmap and returns null. On
			// success the caller owns the returned bitmap, while the framed intermediate is
			// recycled in finally.
			if (!target.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
				if (!(target == null || target.isRecycled())) {
					target.recycle();
				}
				target = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (targetWithFrame != null && !targetWithFrame.isRecycled()) {
				targetWithFrame.recycle();
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e2) {
					e2.printStackTrace();
					return target;
				}
			}
		} catch (OutOfMemoryError e3) {
			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch. finally
			// repeats the recycling and closing, and it runs in every case.
			if (targetWithFrame != null && !targetWithFrame.isRecycled()) {
				targetWithFrame.recycle();
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e4) {
					e4.printStackTrace();
					return target;
				}
			}
		} finally {
			if (targetWithFrame != null && !targetWithFrame.isRecycled()) {
				targetWithFrame.recycle();
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e5) {
					e5.printStackTrace();
				}
			}
		}
		return target;
	}

	/** Post a UiNoopRunnable to the activity's UI thread */
	public static void runOnUiThreadNoop(Activity activity) {
		activity.runOnUiThread(new UiNoopRunnable());
	}

	/** Check if an AccessibilityNodeInfo is a password field */
	public static boolean isPassword(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isPassword();
	}

	/** Start MV creation process with photo listeners */
	public static void startMvCreate(int tid, int uid, ArrayList<IPhotoInfoListener> photoListeners,
			final MvCreateCallback callback) {
		MvCreator mvCreator;
		if (UserSession.isLoggedIn()) {
			// The tid and bsid parameters are sent either way; the room's KTV and room codes are
			// added only for a logged-in session. startCreate passes the result to callback.
			mvCreator = new MvCreator()
					.addPhotoListeners(photoListeners)
					.addParam("tid", String.valueOf(tid))
					.addParam("bsid", String.valueOf(uid))
					.addParam("ktvCode", UserSession.room.ktvCode)
					.addParam("roomCode", UserSession.room.roomCode);
		} else {
			mvCreator = new MvCreator()
					.addPhotoListeners(photoListeners)
					.addParam("tid", String.valueOf(tid))
					.addParam("bsid", String.valueOf(uid));
		}
		mvCreator.startCreate(callback);
	}

	/** Safely get JSON value, return empty string on exception */
	public static Object getJsonValue(org.json.JSONObject json, String key) {
		// The empty string, not null, is returned for a missing key or any JSONException, so a
		// missing key looks the same as a stored "".
		Object value = "";
		try {
			value = json.get(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

	/** Save room number to preferences */
	public static boolean saveRoomNumber(String number) {
		// room_info is the preferences file used by all the room helpers here. room_number holds
		// the QR code of the latest bind attempt, written by bindRoomInternal and bindRoomFull
		// before the server answers.
		SharedPreferences prefs = KtvApplication.getInstance().getSharedPreferences("room_info", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("room_number", number);
		return editor.commit();
	}

	/** Check if an AccessibilityNodeInfo is scrollable */
	public static boolean isScrollable(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isScrollable();
	}

	/** Check if an AccessibilityNodeInfo is selected */
	public static boolean isSelected(Object accessNodeInfo) {
		return ((AccessibilityNodeInfo) accessNodeInfo).isSelected();
	}

	/** Save inner room number to preferences and static variable */
	public static boolean saveInnerRoomNumber(String number) {
		// UserSession.roomNumber is set before the stored value, so the in-memory number changes
		// even if commit fails. saveLastComeIntoNumber writes the same field, so whichever runs
		// last decides it.
		UserSession.roomNumber = number;
		SharedPreferences prefs = KtvApplication.getInstance().getSharedPreferences("room_info", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("last_inner_room_come_into_number", number);
		return editor.commit();
	}

	/** Check if external storage is mounted */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/** Set the bounds of an AccessibilityNodeInfo in its parent */
	public static void setBoundsInParent(Object accessNodeInfo, Rect bounds) {
		((AccessibilityNodeInfo) accessNodeInfo).setBoundsInParent(bounds);
	}

	/** Decrypt a file into the disk cache and report whether it is cached */
	public static boolean decryptCacheFile(String encryptedFilePath) {
		boolean cached = false;
		String cacheKey = "decrypted_" + getFileName(encryptedFilePath);
		// Only the file name goes into the cache key, so two paths with the same name share one
		// entry. An existing entry returns true at once, and the file is not read again.
		if (isDecryptedCached(cacheKey)) {
			return true;
		}
		byte[] keyBytes = null;
		try {
			// The key text is encoded as UTF-8. The encoding exception cannot occur for utf-8, but
			// it is declared, so it must be caught.
			keyBytes = "YOUR_KEY".getBytes("utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		FileInputStream fileInputStream = null;
		byte[] buffer = null;

		try {
			fileInputStream = new FileInputStream(encryptedFilePath);
			// The buffer is sized from available(), which for a local file is its remaining
			// length. The data is Base64-decoded, AES-decrypted with the key bytes, then
			// gunzipped. If decryption throws, nothing is stored; gunzipToStream does not throw,
			// so corrupt compressed data is stored as whatever part inflated.
			buffer = new byte[fileInputStream.available()];
			fileInputStream.read(buffer);
			if (CryptoProvider.instance == null) {
				CryptoProvider.instance = new CryptoProvider();
			}
			CryptoProvider encryption = CryptoProvider.instance;
			byte[] decryptedData = AesCipher.decrypt(Base64Helper.decode(buffer), keyBytes);
			byte[] outputBuffer = gunzipToStream(decryptedData).toByteArray();
			AppDiskCache diskCache = AppDiskCache.getInstance();
			diskCache.save(cacheKey, new ByteArrayInputStream(outputBuffer),
					new AlwaysContinueCopyListener(diskCache));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Success is judged by looking the entry up again rather than by the steps above, so any
		// failure on the way gives false.
		cached = isDecryptedCached(cacheKey);
		return cached;
	}

	/** Bind a room by QR code, with bind type 0 */
	public static void bindRoomWithQr(String qrCode, Activity activity,
			ResultCallback callback, boolean redirectToQr) {
		// redirectToMv is fixed to true and no bindType is sent.
		bindRoomInternal(qrCode, activity, callback, redirectToQr, 0, true);
	}

	/** Get the last inner room number from preferences */
	public static String getLastInnerRoomNumber(Context context) {
		// Null when no inner room was saved; handleCoinChange shows its dialogs only when this is
		// empty.
		SharedPreferences prefs = context.getSharedPreferences("room_info", 0);
		return prefs.getString("last_inner_room_come_into_number", null);
	}

	/** Set the bounds of an AccessibilityNodeInfo in screen coordinates */
	public static void setBoundsInScreen(Object accessNodeInfo, Rect bounds) {
		((AccessibilityNodeInfo) accessNodeInfo).setBoundsInScreen(bounds);
	}

	/** Request re-make of MV */
	public static void reMakeMv(int mvId, ResultListener listener) {
		// The MV requests here (reMakeMv, replayMv and createPresetMv) share one shape: the id,
		// plus the session room's codes when logged in, sent asynchronously to the listener.
		ApiRequest ar = new ApiRequest("reMakeMv");
		ar.putInt("mvid", mvId);
		if (UserSession.isLoggedIn()) {
			ar.putString("ktvCode", UserSession.room.ktvCode);
			ar.putString("roomCode", UserSession.room.roomCode);
		}
		ApiClient.sendRequest(ar, listener);
	}

	/** Bind a room by QR code synchronously */
	public static void bindRoomFull(String qrCode, Activity activity,
			ResultCallback callback, boolean redirectToMv) {
		// Synchronous: the bind call and, on success, the live-video request both run on the
		// calling thread. requestInProgress is false for the duration and set back to true at the
		// end, after every branch; an exception in between skips that reset.
		UserSession.requestInProgress = false;
		ApiRequest ar = new ApiRequest("bindKtvRoom");
		ar.putString("qrcode", qrCode);
		ar.putString("op", "YES");
		saveRoomNumber(qrCode);
		BaseResultJson resultJson = ApiClient.requestSync(ar);
		if (resultJson == null) {
			resultJson = new BaseResultJson();
		}
		// Code 100 stores the room's QR code as the last come-into number, starts the PK screen
		// for its pkNo, sets the session room and loads the live video with redirectToMv false.
		// 105 resets the singer. 108, 109 and 112 also clear the session room and the saved
		// number, the same codes showResultToast treats as a lost binding. Every failure opens the
		// fail page and reports ("YES", false).
		if (resultJson.code == 100) {
			RoomInfo roomInfo = JSON.parseObject(resultJson.body, RoomInfo.class);
			saveLastComeIntoNumber(roomInfo.qrcode);
			PkLauncher.startPkActivity(roomInfo.pkNo, activity);
			UserSession.setRoom(roomInfo);
			LiveVideoUrlRequest liveRequest = new LiveVideoUrlRequest(
					roomInfo.ktvCode, roomInfo.roomCode,
					BaseLiveVideoBean.INNER_ROOM_LIVE_ID);
			BaseRequestTask<LiveVideoUrlBean> request = liveRequest.create();
			request.executeSync(createLiveVideoCallback(roomInfo, activity, callback, false));
		} else if (resultJson.code == 105) {
			UserSession.singer = new NowSingerInfo();
			ComeIntoRoomFailActivity.start(activity, resultJson.message);
			if (callback != null) {
				callback.onResult("YES", false);
			}
		} else if (resultJson.code == 108
				|| resultJson.code == 109
				|| resultJson.code == 112) {
			UserSession.clearRoom();
			clearRoomInfo();
			UserSession.singer = new NowSingerInfo();
			ComeIntoRoomFailActivity.start(activity, resultJson.message);
			if (callback != null) {
				callback.onResult("YES", false);
			}
		} else {
			ComeIntoRoomFailActivity.start(activity, resultJson.message);
			if (callback != null) {
				callback.onResult("YES", false);
			}
		}
		UserSession.requestInProgress = true;
	}

	/** Serialize a Map to XML format using low-level XmlSerializer API */
	public static void writeMapToXml(Map val, OutputStream os)
			throws IOException {
		// The serializer writes UTF-8, declares standalone as true, and is asked for indented
		// output through the indent-output feature's xmlpull URI. The map becomes a root <map>
		// without a name attribute.
		XmlSerializer serializer = new XmlSerializerImpl();
		serializer.setOutput(os, "utf-8");
		serializer.startDocument(null, Boolean.valueOf(true));
		serializer.setFeature(
				"http://xmlpull.org/v1/doc/features.html#indent-output",
				true);
		writeMapEntries(val, null, serializer);
		serializer.endDocument();
	}

	/** Save the last come-into QR number to preferences and static variable */
	public static boolean saveLastComeIntoNumber(String number) {
		// Same two writes as saveInnerRoomNumber, for the last_come_into_number key, which
		// restoreRoomNumber and the unbind methods read back.
		UserSession.roomNumber = number;
		SharedPreferences prefs = KtvApplication.getInstance().getSharedPreferences("room_info", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("last_come_into_number", number);
		return editor.commit();
	}

	/** Get the last come-into QR number from preferences */
	public static String getLastComeIntoNumber(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("room_info", 0);
		return prefs.getString("last_come_into_number", null);
	}

	/** Set the class name on an AccessibilityNodeInfo */
	public static void setClassName(Object accessNodeInfo, CharSequence className) {
		((AccessibilityNodeInfo) accessNodeInfo).setClassName(className);
	}

	/** Set clickable state on an AccessibilityNodeInfo */
	public static void setClickable(Object accessNodeInfo, boolean clickable) {
		((AccessibilityNodeInfo) accessNodeInfo).setClickable(clickable);
	}

	/** Clear the last come-into room number */
	public static boolean clearRoomInfo() {
		// Only last_come_into_number is removed and UserSession.roomNumber blanked. room_number
		// and the inner-room number stay, and clearInnerRoomInfo and clearRoomCache handle those.
		UserSession.roomNumber = "";
		SharedPreferences prefs = KtvApplication.getInstance().getSharedPreferences("room_info", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("last_come_into_number");
		return editor.commit();
	}

	/** Request replay of an already-made MV */
	public static void replayMv(int mvId, ResultListener listener) {
		ApiRequest ar = new ApiRequest("replay");
		ar.putInt("mvid", mvId);
		if (UserSession.isLoggedIn()) {
			ar.putString("ktvCode", UserSession.room.ktvCode);
			ar.putString("roomCode", UserSession.room.roomCode);
		}
		ApiClient.sendRequest(ar, listener);
	}

	/** Set the content description of an AccessibilityNodeInfo */
	public static void setContentDescription(Object accessNodeInfo,
			CharSequence contentDescription) {
		((AccessibilityNodeInfo) accessNodeInfo).setContentDescription(contentDescription);
	}

	/** Clear inner room info from preferences */
	public static boolean clearInnerRoomInfo() {
		SharedPreferences prefs = KtvApplication.getInstance().getSharedPreferences("room_info", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("last_inner_room_come_into_number");
		return editor.commit();
	}

	/** Set the enabled state on an AccessibilityNodeInfo */
	public static void setEnabled(Object accessNodeInfo, boolean enabled) {
		((AccessibilityNodeInfo) accessNodeInfo).setEnabled(enabled);
	}

	/** Restore room number into UserSession static variable */
	public static void restoreRoomNumber(Context context) {
		// A missing saved number leaves UserSession.roomNumber as it was rather than clearing it.
		String lastNumber = getLastComeIntoNumber(context);
		if (lastNumber != null) {
			UserSession.roomNumber = lastNumber;
		}
	}

	/** Set the focusable state on an AccessibilityNodeInfo */
	public static void setFocusable(Object accessNodeInfo, boolean focusable) {
		((AccessibilityNodeInfo) accessNodeInfo).setFocusable(focusable);
	}

	/** Set the focused state on an AccessibilityNodeInfo */
	public static void setFocused(Object accessNodeInfo, boolean focused) {
		((AccessibilityNodeInfo) accessNodeInfo).setFocused(focused);
	}

	/** Set the long-clickable state on an AccessibilityNodeInfo */
	public static void setLongClickable(Object accessNodeInfo, boolean longClickable) {
		((AccessibilityNodeInfo) accessNodeInfo).setLongClickable(longClickable);
	}

	/** Set the package name on an AccessibilityNodeInfo */
	public static void setPackageName(Object accessNodeInfo, CharSequence packageName) {
		((AccessibilityNodeInfo) accessNodeInfo).setPackageName(packageName);
	}

	/** Save a bitmap as JPEG, shrunk to fit within 800 pixels */
	public static Bitmap saveBitmapWithMax800(Bitmap bitmap, String savePath, int targetSize) {
		OutputStream fos = null;
		Bitmap temp = null;
		Bitmap result = null;
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		try {
			// The bitmap is first copied onto a fresh ARGB_8888 canvas of the same size, so any
			// source config ends as 32-bit. Anything wider or taller than 800 is then scaled to
			// fit 800 on its longer side: 1600×1200 becomes 800×600.
			Paint paint = new Paint();
			paint.setColor(-2040602);
			temp = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(temp);
			canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
			Matrix matrix = new Matrix();
			if (temp.getWidth() > 800
					|| temp.getHeight() > 800) {
				BitmapFactory.Options scaledOptions = createScaledOptions(
						temp.getWidth(), temp.getHeight(), 800);
				float scaleX = scaledOptions.outWidth
						/ (float) temp.getWidth();
				float scaleY = scaledOptions.outHeight
						/ (float) temp.getHeight();
				matrix.postScale(scaleX, scaleY);
			}
			result = Bitmap.createBitmap(temp, 0, 0,
					temp.getWidth(), temp.getHeight(), matrix,
					false);
			// Missing parent folders are created; savePath must have a parent folder, since
			// getParentFile of a bare name is null.
			File saveDir = new File(savePath).getParentFile();
			if (!saveDir.exists()) {
				saveDir.mkdirs();
			}
			fos = new FileOutputStream(savePath);
			// A failed JPEG write at quality 90 recycles the result and returns null. Errors,
			// OutOfMemoryError included, are swallowed and whatever result was set is returned,
			// and the copy is recycled in finally.
			if (!result.compress(Bitmap.CompressFormat.JPEG, 90,
					fos) && result != null && !result.isRecycled()) {
				result.recycle();
				result = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e3) {
		} finally {
			if (!(temp == null || temp.isRecycled())) {
				temp.recycle();
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e5) {
					e5.printStackTrace();
				}
			}
		}
		return result;
	}

	/** Create a preset MV with the specified preset ID */
	public static void createPresetMv(int presetMvId, ResultListener listener) {
		ApiRequest ar = new ApiRequest("createPresetMv");
		ar.putInt("presetMvID", presetMvId);
		if (UserSession.isLoggedIn()) {
			ar.putString("ktvCode", UserSession.room.ktvCode);
			ar.putString("roomCode", UserSession.room.roomCode);
		}
		ApiClient.sendRequest(ar, listener);
	}

	/** Set the parent view on an AccessibilityNodeInfo */
	public static void setParent(Object accessNodeInfo, View parent) {
		((AccessibilityNodeInfo) accessNodeInfo).setParent(parent);
	}

	/** Set the scrollable state on an AccessibilityNodeInfo */
	public static void setScrollable(Object accessNodeInfo, boolean scrollable) {
		((AccessibilityNodeInfo) accessNodeInfo).setScrollable(scrollable);
	}

	/** Build a "no" key JSON object */
	public static JSONObject buildNoJsonAlt(String no) {
		JSONObject json = new JSONObject();
		json.put("no", no);
		return json;
	}

	/** Check if a decrypted cache entry already exists */
	public static boolean isDecryptedCached(String cacheKey) {
		File cacheFile = AppDiskCache.getInstance().get(cacheKey);
		return cacheFile != null;
	}

	/** Extract a value from a "key=value" string, removing quotes */
	public static String extractValue(String keyValuePair) {
		// split("=") keeps only the second piece: a=b gives b, a=b=c gives b, and a or a= give
		// null. All double quotes are then removed, so "x" becomes x.
		String value = null;
		String[] pair = keyValuePair.split("=");
		if (pair.length > 1) {
			value = pair[1];
			if (value.contains("\"")) {
				value = value.replaceAll("\"", "");
			}
		}
		return value;
	}

	/** Set the selected state on an AccessibilityNodeInfo */
	public static void setSelected(Object accessNodeInfo, boolean selected) {
		((AccessibilityNodeInfo) accessNodeInfo).setSelected(selected);
	}

	/** Serialize Map entries to XML (low-level helper for writeMapToXml) */
	public static void writeMapEntries(Map val, String name,
			XmlSerializer xmlSerializer) throws IOException {
		// A null map is written as an empty <null/> element, which parseValue reads back as null.
		// Keys are cast to String for the name attribute, so a non-String key throws
		// ClassCastException. Values go through writeValueXml, which can nest maps and lists.
		if (val == null) {
			xmlSerializer.startTag(null, "null");
			xmlSerializer.endTag(null, "null");
			return;
		}
		Iterator iter = val.entrySet().iterator();
		xmlSerializer.startTag(null, "map");
		if (name != null) {
			xmlSerializer.attribute(null, "name", name);
		}
		while (iter.hasNext()) {
			Map.Entry e = (Map.Entry) iter.next();
			writeValueXml(e.getValue(), (String) e.getKey(), xmlSerializer);
		}
		xmlSerializer.endTag(null, "map");
	}

	/** Show a toast for an MV status message */
	public static void handleMvStatusMessage(EncryptMsg encryptMsg) {
		// Only messages of type MvStateMessage are handled. The state code goes through
		// toMvStatus, and four outcomes show a toast, three of them naming the song; every other
		// status is silent.
		encryptMsg.findDecryptData();
		FileLogger.disable();
		MvStatusMessage mvStatusMessage = parseMvStatus(encryptMsg);
		if (mvStatusMessage == null || !mvStatusMessage.getType().equals("MvStateMessage")) {
			return;
		}
		int status = mvStatusMessage.getExtra().getStateCode();
		switch (toMvStatus(status)) {
		case ESTATUS_REQUEST_SONG_FAIL:
			ToastUtil.showToast("歌曲《" + mvStatusMessage.getExtra().getName()
					+ "》 " + "点歌失败");
			break;
		case ESTATUS_REQUEST_SONG_SUCCESS:
			ToastUtil.showToast("《" + mvStatusMessage.getExtra().getName()
					+ "》 " + "歌曲添加到已点歌单");
			break;
		case ESTATUS_MV_DELETEED:
			ToastUtil.showToast("《" + mvStatusMessage.getExtra().getName() + "》"
					+ "片子走丢了……");
			break;
		case ESTATUS_BEGIN_NOTICE_FAIL:
			ToastUtil.showToast("服务不可用，请稍后重试");
			break;
		default:
			break;
		}
	}

	/** Set the source view on an AccessibilityNodeInfo */
	public static void setSource(Object accessNodeInfo, View source) {
		((AccessibilityNodeInfo) accessNodeInfo).setSource(source);
	}

	/** Check if a collection is null or empty */
	public static boolean isCollectionEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/** Recycle an AccessibilityNodeInfo to return it to the object pool */
	public static void recycle(Object accessNodeInfo) {
		((AccessibilityNodeInfo) accessNodeInfo).recycle();
	}

	/** Get the file name from a full file path */
	public static String getFileName(String filePath) {
		return new File(filePath).getName();
	}

	/** Compute MD5 hash hex string of the input string (returns null on failure) */
	public static String md5HexString(String input) {
		try {
			if (!isWhitespaceOnly(input)) {
				// Blank input, whitespace-only included, returns null without hashing. The text is
				// hashed as UTF-8 and each of the 16 digest bytes is printed with %02x. Formatter
				// prints a negative Byte as unsigned, so -1 gives "ff", and the 32 lowercase
				// characters match md5Hex's format.
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(input.getBytes("UTF-8"));
				byte[] messageDigest = md.digest();
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < 16; i++) {
					sb.append(String.format("%02x", messageDigest[i]));
				}
				return sb.toString();
			}
		} catch (Exception e) {
		}
		return null;
	}

	/** Parse encrypted message into MvStatusMessage object */
	public static MvStatusMessage parseMvStatus(EncryptMsg encryptMsg) {
		MvStatusMessage mvStatusMessage = null;
		try {
			// findDecryptData supplies the JSON text; parse errors are printed and give null,
			// which handleMvStatusMessage takes as nothing to show.
			mvStatusMessage = FastJson.parse(encryptMsg.findDecryptData(), MvStatusMessage.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mvStatusMessage;
	}

	/** Decompress gzip byte array to byte array (throws UnZipException on failure) */
	public static byte[] gunzip(byte[] gzipData) throws UnZipException {
		// Reads in 4 KB chunks. Unlike gunzipToStream, it throws UnZipException on a bad stream,
		// so callers learn of corrupt input; the streams are closed only on success.
		byte[] buf = new byte[4096];
		int readLength;
		byte[] data = null;
		ByteArrayInputStream bais = new ByteArrayInputStream(gzipData);
		try {
			GZIPInputStream gzipInStream = new GZIPInputStream(bais);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while ((readLength = gzipInStream.read(buf, 0, 4096)) != -1) {
				baos.write(buf, 0, readLength);
			}
			data = baos.toByteArray();
			baos.flush();
			baos.close();
			gzipInStream.close();
			bais.close();
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			throw new UnZipException("UnsupportedEncodingException");
		} catch (IOException ex) {
			ex.printStackTrace();
			throw new UnZipException("IOException");
		}
		return data;
	}

	/** Read file content as a string of concatenated lines */
	public static String readFileAsString(String filePath) {
		// Lines are joined with nothing between them, so a line break between a and b reads as
		// "ab", and the text is decoded as UTF-8. A missing file returns null, and a read error
		// returns the text gathered so far.
		BufferedReader reader = null;
		File file = new File(filePath);
		if (!file.exists()) {
			return null;
		}
		StringBuilder buffer = new StringBuilder();
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(
					filePath), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String content = buffer.toString();
		return content;
	}

	/** Build an "id" key JSON object */
	public static JSONObject buildIdJsonAlt(String id) {
		JSONObject json = new JSONObject();
		json.put("id", id);
		return json;
	}

	/** Serialize a List to XML format (low-level helper for writeValueXml) */
	public static void writeListXml(List val, String name,
			XmlSerializer xmlSerializer) throws IOException {
		// Items are written in order without name attributes, and parseListBody reads them back in
		// that order.
		if (val == null) {
			xmlSerializer.startTag(null, "null");
			xmlSerializer.endTag(null, "null");
			return;
		}
		int N = val.size();
		int i = 0;
		xmlSerializer.startTag(null, "list");
		if (name != null) {
			xmlSerializer.attribute(null, "name", name);
		}
		while (i < N) {
			writeValueXml(val.get(i), null, xmlSerializer);
			i++;
		}
		xmlSerializer.endTag(null, "list");
	}

	/** Build an "id" + "allo" JSON object */
	public static JSONObject buildAlloJson(String id, EChallgeAllow challengeAllow) {
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("allo", Integer.valueOf(challengeAllow.getValue()));
		return json;
	}

	/** Crop a centered 4:3 area of a bitmap and save it as JPEG */
	public static void saveBitmapAsJpeg(Bitmap bitmap, String savePath) throws IOException {
		// The crop keeps the widest centered 4:3 area. 1000×1000 becomes 1000×750, starting 125
		// down. 1600×900 is too wide, so its width becomes 900 × 1.33 = 1197, starting 201 across.
		// The crop is written as JPEG at quality 90 to savePath, creating the file if absent, and
		// recycled afterwards.
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		if (width <= 0f || height <= 0f) {
			return;
		}
		float newWidth;
		float newHeight;
		if (width * 0.75f <= height) {
			newHeight = width * 0.75f;
			newWidth = width;
		} else {
			newWidth = height * 1.33f;
			newHeight = height;
		}
		Bitmap bitmap2 = Bitmap.createBitmap(bitmap,
				(int) (width / 2.0f - newWidth / 2.0f),
				(int) (height / 2.0f - newHeight / 2.0f),
				(int) newWidth, (int) newHeight);
		File photoFile = new File(savePath);
		if (!photoFile.exists()) {
			photoFile.createNewFile();
		}
		FileOutputStream fos = new FileOutputStream(photoFile);
		bitmap2.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		FileLogger.stop();
		if (bitmap2 != null) {
			bitmap2.recycle();
		}
		fos.flush();
		fos.close();
	}

	/** Check if an MV's status code means its song is being ordered */
	public static boolean isOrdering(int status) {
		return toMvStatus(status) == MvUtils.EMvStatus.ESTATUS_REQUESTING_SONG;
	}

	/** Check if an MV's status code means it can't be had here (no service, not in this KTV) */
	public static boolean isUnavailable(int status) {
		MvUtils.EMvStatus mvStatus = toMvStatus(status);
		return mvStatus == MvUtils.EMvStatus.ESTATUS_BEGIN_NOTICE_FAIL
				|| mvStatus == MvUtils.EMvStatus.ESTATUS_MV_NOT_EXIST_IN_THIS_KTV;
	}

	/** Check if a song can be picked for a custom MV (it has an id) */
	public static boolean isSelectable(String sid) {
		return isNotEmpty(sid);
	}

	/** Delete the custom MV's camera and crop files from the cache folder */
	public static void clearTempFiles() {
		// Matching is by prefix, so files whose names only start with mvPhoto.jpg or mvCropBuf.jpg
		// are deleted too; a missing or unreadable folder returns at once.
		File[] files = new File(Const.CACHE_PATH).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.getName().startsWith("mvPhoto.jpg") || file.getName().startsWith("mvCropBuf.jpg")) {
				file.delete();
			}
		}
	}

	/** Check if MV status code maps to a finished (success, fail or deleted) state */
	public static boolean isMvFailStatus(int status) {
		boolean result = false;
		switch (toMvStatus(status)) {
		case ESTATUS_REQUEST_SONG_SUCCESS:
		case ESTATUS_REQUEST_SONG_FAIL:
		case ESTATUS_MV_DELETEED:
		case ESTATUS_MAKE_FAIL:
		case ESTATUS_BEGIN_NOTICE_FAIL:
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	/** Build the device findAccount request */
	public static MspRequest buildFindAccountRequest() {
		// With a saved tid the body carries it; without one, a new client key is generated into
		// TidHolder instead. The body also carries the utdid, app key, a fresh new_client_key and
		// the device IMEI and IMSI. Only JSONException is caught, so a failure leaves the keys put
		// before it.
		String packageName = "com.alipay.mobilecashier";
		String action = "/device/findAccount";
		String version = "3.0.0";

		MspRequestConfig requestConfig = new MspRequestConfig();
		requestConfig.setUrl(MspUrls.baseUrl);
		requestConfig.packageName = packageName;
		requestConfig.path = action;
		requestConfig.version = version;

		MspContext context = MspContext.getInstance();
		TidHolder tidHolder = TidHolder.getInstance();

		org.json.JSONObject extraData = new org.json.JSONObject();

		try {
			if (!TextUtils.isEmpty(tidHolder.tid)) {
				extraData.put("tid", tidHolder.tid);
			} else {
				tidHolder.clientKey = TidHolder.generateClientKey();
			}
			extraData.put("utdid", context.getUtdid());
			extraData.put("app_key", "YOUR_APP_KEY");
			extraData.put("new_client_key", TidHolder.generateClientKey());
			extraData.put("imei", DeviceIds.forContext(context.context).getImei());
			extraData.put("imsi", DeviceIds.forContext(context.context).getImsi());
		} catch (JSONException e) {
		}
		return new MspRequest(requestConfig, extraData, null);
	}

	/** Return 8 for a waiting MV that is not over time, else 0 */
	public static int getMvListItemFlag(MyMvListInnerEntity e) {
		// 8 is the only bit set here. A waiting-type state that is not flagged overtime gets it,
		// and everything else gets 0. isWaitingStatus covers the codes that toMvStatus maps to
		// WAITING, LOADING_RES and RENDERING_MV.
		int result = 0;
		if (!isOverTimeFlag(e.getOverTime()) && isWaitingStatus(e.getStateCode())) {
			result |= 8;
		}
		return result;
	}

	/** Gzip a string, prefix its length, then Base64 encode */
	private static String gzipBase64(String data) {
		String result = "";
		try {
			// Before Base64 the layout is 4 little-endian bytes holding data.length(), then the
			// gzip stream of the UTF-8 bytes; "abc" gets the prefix 03 00 00 00. That count is in
			// chars, equal to the UTF-8 byte count only for ASCII text. gos.close() must come
			// before toByteArray so the gzip trailer is flushed into bos. Errors are logged and
			// give "", which buildSignedParams rejects as blank.
			byte[] sizeByte = ByteBuffer.allocate(4)
					.order(ByteOrder.LITTLE_ENDIAN).putInt(data.length()).array();
			ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length());
			GZIPOutputStream gos = new GZIPOutputStream(bos);
			byte[] buffer = data.getBytes("UTF-8");
			gos.write(buffer);
			gos.close();
			bos.close();
			byte[] temp = new byte[bos.toByteArray().length + 4];
			System.arraycopy(sizeByte, 0, temp, 0, 4);
			System.arraycopy(bos.toByteArray(), 0, temp, 4, bos.toByteArray().length);
			result = Base64.encodeToString(temp, 8);
		} catch (Exception e) {
			Log.i("ALP", e.getMessage());
		}
		return result;
	}

	/** Show error message or handle unbind when result indicates device not bound */
	public static void showResultToast(BaseResultJson result, String defaultMsg) {
		// 108, 109 and 112 are the codes on which bindRoomFull also clears the room; here they
		// trigger the application's handleRoomError and a fixed message asking for a new bind.
		// Otherwise a non-empty server message replaces defaultMsg, and a null result keeps
		// defaultMsg.
		String message = defaultMsg;
		if (result != null
				&& (result.code == 108 || result.code == 109 || result.code == 112)) {
			KtvApplication.getInstance().handleRoomError();
			message = "请重新绑定包厢";
		} else if (result != null && isNotEmpty(result.message)) {
			message = result.message;
		}
		ToastUtil.showToast(message);
	}

	/** Ensure a directory path exists, create it if necessary */
	public static boolean ensureDirectoryExists(String dirPath) {
		File file;
		// False for a blank path or unmounted storage. With storage mounted, an existing directory
		// or a mkdirs attempt gives true.
		if (isBlank(dirPath)) {
			return false;
		}
		file = new File(dirPath);
		if (SDCardManager.isMounted()) {
			if (file.isDirectory()) {
				return true;
			}
			file.mkdirs();
			return true;
		}
		return false;
	}

	/** Delete directory and all its contents */
	public static void deleteDirectory(String directoryPath) {
		// The contents go first because File.delete removes only an empty directory; errors are
		// printed, not thrown.
		try {
			deleteDirectoryContents(directoryPath);
			File myFilePath = new File(directoryPath);
			myFilePath.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Check if external storage is mounted read-write or read-only */
	public static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// "mounted" and "mounted_ro" are the values of Environment.MEDIA_MOUNTED and
		// MEDIA_MOUNTED_READ_ONLY.
		int stateEmpty = (state != null && state.length() > 0) ? 0 : 1;
		return stateEmpty == 0
				&& (state.equals("mounted") || state.equals("mounted_ro"))
				&& Environment.getExternalStorageDirectory() != null;
	}

	/** Check if MV status code indicates requesting song state */
	public static boolean isRequestingStatus(int status) {
		// These are the two codes toMvStatus maps to REQUESTING_SONG, so this agrees with
		// isOrdering.
		switch (status) {
		case 200:
		case -1010:
			return true;
		default:
			return false;
		}
	}

	/** Recursively delete all files and subdirectories in a directory */
	public static boolean deleteDirectoryContents(String directoryPath) {
		// Files are deleted directly. Each subdirectory is emptied by recursion and then removed
		// by deleteDirectory, which empties it again and deletes it. The result is true only when
		// at least one subdirectory was met, not whether everything was deleted. Child paths for
		// the recursion are built with "/", which is File.separator on Android.
		boolean flag = false;
		File dirFile = new File(directoryPath);
		if (dirFile.exists() && dirFile.isDirectory()) {
			String[] files = dirFile.list();
			File temp;
			for (int i = 0; i < files.length; i++) {
				if (directoryPath.endsWith(File.separator)) {
					temp = new File(directoryPath + files[i]);
				} else {
					temp = new File(directoryPath + File.separator + files[i]);
				}
				if (temp.isFile()) {
					temp.delete();
				}
				if (temp.isDirectory()) {
					deleteDirectoryContents(directoryPath + "/" + files[i]);
					deleteDirectory(directoryPath + "/" + files[i]);
					flag = true;
				}
			}
		}
		return flag;
	}

	/** Check if overtime flag is enabled (MV overtime = 1) */
	public static boolean isOverTimeFlag(int flag) {
		return flag == 1;
	}

	/** Create scaled BitmapFactory.Options to fit within max size */
	public static BitmapFactory.Options createScaledOptions(int srcWidth,
			int srcHeight, int maxSize) {
		// Only outWidth and outHeight are filled; the options object carries a width and height
		// pair for the callers' scale factors. A portrait source is scaled by its height, and
		// anything else, square included, by its width, with +0.5 rounding: 1200×900 to 800 gives
		// 800×600, and 900×1200 gives 600×800. Smaller sources would be enlarged, and every caller
		// here calls it only when a side exceeds the limit.
		BitmapFactory.Options options = new BitmapFactory.Options();
		float scale;
		if (srcWidth <= srcHeight
				&& srcHeight > srcWidth) {
			scale = maxSize / (float) srcHeight;
		} else {
			scale = maxSize / (float) srcWidth;
		}
		options.outWidth = (int) ((srcWidth * scale) + 0.5f);
		options.outHeight = (int) ((srcHeight * scale) + 0.5f);
		return options;
	}

	/** Check if a collection is not null and not empty */
	public static boolean isCollectionNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

	/** Check if MV status code indicates waiting state */
	public static boolean isWaitingStatus(int status) {
		boolean result = false;
		switch (status) {
		case 101:
		case 104:
		case 105:
		case 106:
		case 107:
		case 500:
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

	/** Create a live video URL callback for a room */
	public static RequestCallback2<LiveVideoUrlBean> createLiveVideoCallback(RoomInfo roomInfo,
			Activity activity, ResultCallback callback, boolean redirectToMv) {
		return new LiveVideoUrlCallback(
				roomInfo, activity, callback, redirectToMv);
	}

	/** Serialize an int array to XML format with num and item tags */
	public static void writeIntArray(int[] val, String name,
			XmlSerializer xmlSerializer) throws IOException {
		// Writes <int-array num="N"> with one empty <item value="…"/> per element;
		// parseIntArrayBody uses num to size the array.
		if (val == null) {
			xmlSerializer.startTag(null, "null");
			xmlSerializer.endTag(null, "null");
			return;
		}
		xmlSerializer.startTag(null, "int-array");
		if (name != null) {
			xmlSerializer.attribute(null, "name", name);
		}
		int N = val.length;
		xmlSerializer.attribute(null, "num", Integer.toString(N));
		for (int i = 0; i < N; i++) {
			xmlSerializer.startTag(null, "item");
			xmlSerializer.attribute(null, "value", Integer.toString(val[i]));
			xmlSerializer.endTag(null, "item");
		}
		xmlSerializer.endTag(null, "int-array");
	}

	/** Calculate optimal sample size for image scaling */
	public static int calcSampleSize(int width, int height, int targetSize) {
		// Finds the smallest i with i × targetSize above the longer side and steps back one, which
		// gives the largest whole number of targets that fit. A long side of 3264 with target 800
		// stops at i = 5 and returns 4. Any long side up to 1599 returns 1, since a 0 result is
		// raised to 1. The loop counts up one at a time.
		int sampleSize = 1;
		int n = Math.max(width, height);
		int i = 1;
		while (i < Integer.MAX_VALUE) {
			if (i * targetSize > n) {
				sampleSize = i - 1;
				break;
			} else {
				i++;
			}
		}
		if (sampleSize <= 0) {
			sampleSize = 1;
		}
		return sampleSize;
	}

	/** Get the length of a string, returns 0 if null */
	public static int getLength(String s) {
		return s != null ? s.length() : 0;
	}

	/** Synchronous unbind room operation */
	public static void syncUnbindRoom(Context context, ResultCallback callback) {
		// Does nothing outside a room, not even call the callback. The unbind is the same
		// bindKtvRoom call with op NO and the last come-into QR code, run synchronously, and its
		// result is read without a null check. On code 100 the PK state is released, the session
		// room and saved number are cleared, and the callback gets ("NO", true); otherwise it gets
		// ("NO", false).
		if (!UserSession.isInRoom()) {
			return;
		}
		ApiRequest ar = new ApiRequest("bindKtvRoom");
		ar.putString("qrcode", getLastComeIntoNumber(context));
		ar.putString("op", "NO");
		BaseResultJson resultJson = ApiClient.requestSync(ar);
		if (resultJson.code == 100) {
			PkStatusManager.getInstance().release();
			UserSession.clearRoom();
			clearRoomInfo();
			callback.onResult("NO", true);
		} else {
			callback.onResult("NO", false);
		}
	}

	/** Asynchronous unbind room operation */
	public static void unbindRoomAsync(Context context, ResultCallback callback) {
		// Asynchronous form of syncUnbindRoom; the reply, and any clearing it leads to, is left to
		// UnbindRoomCallback.
		if (!UserSession.isInRoom()) {
			return;
		}
		ApiRequest ar = new ApiRequest("bindKtvRoom");
		ar.putString("qrcode", getLastComeIntoNumber(context));
		ar.putString("op", "NO");
		ApiClient.sendRequest(ar, new UnbindRoomCallback(
				callback, context));
	}

	/** Serialize a value to XML with name-based output */
	public static void writeValueXml(Object val, String name,
			XmlSerializer xmlSerializer) throws IOException {
		String typeStr;
		if (val == null) {
			xmlSerializer.startTag(null, "null");
			if (name != null) {
				xmlSerializer.attribute(null, "name", name);
			}
			xmlSerializer.endTag(null, "null");
			return;
		}
		// Strings are written as text inside <string>. Boxed Integer, Long, Float, Double and
		// Boolean values become empty elements named int, long, float, double or boolean, with the
		// value in a value attribute, e.g. <int name="n" value="3"/>. The checks run in order, so
		// a String is handled before the CharSequence branch.
		if (val instanceof String) {
			xmlSerializer.startTag(null, "string");
			if (name != null) {
				xmlSerializer.attribute(null, "name", name);
			}
			xmlSerializer.text(val.toString());
			xmlSerializer.endTag(null, "string");
			return;
		}
		if (val instanceof Integer) {
			typeStr = "int";
		} else if (val instanceof Long) {
			typeStr = "long";
		} else if (val instanceof Float) {
			typeStr = "float";
		} else if (val instanceof Double) {
			typeStr = "double";
		} else if (val instanceof Boolean) {
			typeStr = "boolean";
		} else {
			byte[] value;
			if (val instanceof byte[]) {
				value = (byte[]) val;
				if (value == null) {
					xmlSerializer.startTag(null, "null");
					xmlSerializer.endTag(null, "null");
					return;
				}
				xmlSerializer.startTag(null, "byte-array");
				if (name != null) {
					xmlSerializer.attribute(null, "name", name);
				}
				int N = value.length;
				xmlSerializer.attribute(null, "num", Integer
						.toString(N));
				// Each byte is written as two lowercase hex digits, with & 0xff removing sign
				// extension: {0x0A, (byte) 0xFF} gives the text 0aff and num 2.
				StringBuilder sb = new StringBuilder(value.length * 2);
				for (int i = 0; i < N; i++) {
					int b = value[i] & 0xff;
					int h = b >> 4;
					sb.append((char) (h >= 10 ? ('a' + h - 10) : ('0' + h)));
					h = b & 0xf;
					sb.append((char) (h >= 10 ? ('a' + h - 10) : ('0' + h)));
				}
				xmlSerializer.text(sb.toString());
				xmlSerializer.endTag(null, "byte-array");
				return;
			} else if (val instanceof int[]) {
				writeIntArray((int[]) val, name, xmlSerializer);
				return;
			} else if (val instanceof Map) {
				writeMapEntries((Map) val, name, xmlSerializer);
				return;
			} else if (val instanceof List) {
				writeListXml((List) val, name, xmlSerializer);
				return;
			} else if (val instanceof CharSequence) {
				xmlSerializer.startTag(null, "string");
				if (name != null) {
					xmlSerializer.attribute(null, "name", name);
				}
				xmlSerializer.text(val.toString());
				xmlSerializer.endTag(null, "string");
				return;
			} else {
				// Any other type, such as a Set or a custom object, stops serialization with a
				// RuntimeException; elements already written stay in the output.
				throw new RuntimeException(
						"writeValueXml: unable to write value " + val);
			}
		}
		xmlSerializer.startTag(null, typeStr);
		if (name != null) {
			xmlSerializer.attribute(null, "name", name);
		}
		xmlSerializer.attribute(null, "value", val.toString());
		xmlSerializer.endTag(null, typeStr);
	}

	/** Unbind the room asynchronously with the alternative callback */
	public static void unbindRoomCallback(Context context, ResultCallback callback) {
		// Sends the same request as unbindRoomAsync, with UnbindRoomCallbackAlt handling the
		// reply.
		if (!UserSession.isInRoom()) {
			return;
		}
		ApiRequest ar = new ApiRequest("bindKtvRoom");
		ar.putString("qrcode", getLastComeIntoNumber(context));
		ar.putString("op", "NO");
		ApiClient.sendRequest(ar, new UnbindRoomCallbackAlt(
				callback, context));
	}

	/** Create a new XmlPullParser and parse XML map from InputStream */
	public static HashMap parseXmlMap(InputStream in) throws IOException,
			XmlPullParserException {
		// The top element must be a <map>, because parseValueBody returns whatever it parses and
		// the cast to HashMap fails for anything else. A null encoding lets the parser detect it,
		// and the one-element array receives the root's name attribute and is then discarded.
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		return (HashMap) parseValueBody(parser, new String[1]);
	}

	/** Fetch the list of users in the current karaoke room */
	public static void fetchNowRoomUser(ResultListener listener) {
		// Reads UserSession.room without a null check, so a room must be set; syncData sends the
		// same request after checking.
		ApiRequest ar = new ApiRequest("nowRoomUser");
		ar.putString("ktvCode", UserSession.room.ktvCode);
		ar.putString("roomCode", UserSession.room.roomCode);
		ApiClient.sendRequest(ar, listener);
	}

	/** Leave room: clear room info and navigate back to QR binding screen */
	public static void leaveRoom(Context context) {
		// Clears only last_come_into_number and the session's singer and room, then opens the
		// QR-code screen; the inner-room number and room_number stay.
		clearRoomInfo();
		UserSession.singer = null;
		UserSession.setRoom(null);
		TwoDimensionalCodeActivity.start(context);
	}

	/** Parse a map (XML equivalent of a Java map) from the existing parser. */
	public static HashMap parseMapBody(XmlPullParser parser, String endTag,
			String[] name) throws IOException, XmlPullParserException {
		// Called with the parser already past the <map> start tag. Each child start tag goes to
		// parseValue, which consumes through its own end tag and leaves the child's name in
		// name[0], and the value is stored under that name. A child without a name is an error,
		// and a repeated name keeps the later value. The matching </map> returns the map; any
		// other end tag, or the document's end, throws.
		HashMap map = new HashMap();
		int eventType = parser.getEventType();
		do {
			if (eventType == XmlPullParser.START_TAG) {
				Object value = parseValue(parser, name);
				if (name[0] == null) {
					throw new XmlPullParserException(
							"Map value without name attribute: " + parser.getName());
				}
				map.put(name[0], value);
			} else if (eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals(endTag)) {
					return map;
				}
				throw new XmlPullParserException("Expected " + endTag
						+ " end tag at: " + parser.getName());
			}
			eventType = parser.next();
		} while (eventType != XmlPullParser.END_DOCUMENT);
		throw new XmlPullParserException("Document ended before " + endTag
				+ " end tag");
	}

	/** Parse a list (XML equivalent of a Java list) from the parser. */
	public static ArrayList parseListBody(XmlPullParser parser, String endTag,
			String[] name) throws IOException, XmlPullParserException {
		// Same walk as parseMapBody, but values are appended in document order and their name
		// attributes are ignored; it ends at the matching </list>.
		ArrayList list = new ArrayList();
		int eventType = parser.getEventType();
		do {
			if (eventType == XmlPullParser.START_TAG) {
				list.add(parseValue(parser, name));
			} else if (eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals(endTag)) {
					return list;
				}
				throw new XmlPullParserException("Expected " + endTag
						+ " end tag at: " + parser.getName());
			}
			eventType = parser.next();
		} while (eventType != XmlPullParser.END_DOCUMENT);
		throw new XmlPullParserException("Document ended before " + endTag
				+ " end tag");
	}

	/** Parse an integer array from the parser. */
	public static int[] parseIntArrayBody(XmlPullParser parser, String endTag)
			throws IOException, XmlPullParserException {
		// num sizes the array and must be present and numeric. Each child must be an <item> with a
		// numeric value attribute, and i moves on at each </item>. Any other child or end tag
		// throws, as does a document that ends before the closing tag.
		String valueName;
		int N = 0;
		try {
			valueName = parser.getAttributeValue(null, "num");
			N = Integer.parseInt(valueName);
		} catch (NullPointerException e) {
			throw new XmlPullParserException(
					"Need num attribute in byte-array");
		} catch (NumberFormatException e) {
			throw new XmlPullParserException(
					"Not a number in num attribute in byte-array");
		}
		int[] array = new int[N];
		int i = 0;
		int eventType = parser.getEventType();
		do {
			if (eventType == XmlPullParser.START_TAG) {
				if (parser.getName().equals("item")) {
					try {
						valueName = parser.getAttributeValue(null, "value");
						array[i] = Integer.parseInt(valueName);
					} catch (NullPointerException e) {
						throw new XmlPullParserException(
								"Need value attribute in item");
					} catch (NumberFormatException e) {
						throw new XmlPullParserException(
								"Not a number in value attribute in item");
					}
				} else {
					throw new XmlPullParserException(
							"Expected item tag at: " + parser.getName());
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals(endTag)) {
					return array;
				}
				if (parser.getName().equals("item")) {
					i++;
				} else {
					throw new XmlPullParserException("Expected " + endTag
							+ " end tag at: " + parser.getName());
				}
			}
			eventType = parser.next();
		} while (eventType != XmlPullParser.END_DOCUMENT);
		throw new XmlPullParserException("Document ended before " + endTag
				+ " end tag");
	}

	/** Parse a value object from the XML stream. */
	public static Object parseValueBody(XmlPullParser parser, String[] name)
			throws IOException, XmlPullParserException {
		// Skips anything before the first start tag, such as the document start, while a stray end
		// tag or text throws. The first element found is parsed and returned, and anything after
		// it is left unread.
		int eventType = parser.getEventType();
		do {
			if (eventType == XmlPullParser.START_TAG) {
				return parseValue(parser, name);
			} else if (eventType == XmlPullParser.END_TAG) {
				throw new XmlPullParserException("Unexpected end tag at: "
						+ parser.getName());
			} else if (eventType == XmlPullParser.TEXT) {
				throw new XmlPullParserException("Unexpected text: "
						+ parser.getText());
			}
			try {
				eventType = parser.next();
			} catch (Exception e) {
				throw new XmlPullParserException("Unexpected call next(): "
						+ parser.getName());
			}
		} while (eventType != XmlPullParser.END_DOCUMENT);
		throw new XmlPullParserException("Unexpected end of document");
	}

	/** Parse a value object from the parser. */
	public static Object parseValue(XmlPullParser parser, String[] name)
			throws IOException, XmlPullParserException {
		// Reads the element at the current start tag and leaves the parser on its end tag. name[0]
		// gets the element's name attribute only once the element completes, so callers see the
		// name of the value just returned. <null/> gives null, and <string> joins all its text
		// events. The scalar tags parse their value attribute, so a missing one throws. int-array,
		// map and list step past their start tag and hand over to the body parsers.
		Object out = null;
		String valueName = parser.getAttributeValue(null, "name");
		String typeStr = parser.getName();
		if (typeStr.equals("null")) {
		} else if (typeStr.equals("string")) {
			String value = "";
			String text;
			int eventType;
			while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.END_TAG) {
					if (parser.getName().equals("string")) {
						name[0] = valueName;
						return value;
					}
					throw new XmlPullParserException(
							"Unexpected end tag in <string>: "
									+ parser.getName());
				} else if (eventType == XmlPullParser.TEXT) {
					text = parser.getText();
					value = value + text;
					out = value;
				} else if (eventType == XmlPullParser.START_TAG) {
					throw new XmlPullParserException(
							"Unexpected start tag in <string>: "
									+ parser.getName());
				}
			}
			throw new XmlPullParserException(
					"Unexpected end of document in <string>");
		} else if (typeStr.equals("int")) {
			out = Integer.parseInt(parser
					.getAttributeValue(null, "value"));
		} else if (typeStr.equals("long")) {
			out = Long.valueOf(parser.getAttributeValue(null,
					"value"));
		} else if (typeStr.equals("float")) {
			out = new Float(parser.getAttributeValue(null,
					"value"));
		} else if (typeStr.equals("double")) {
			out = new Double(parser
					.getAttributeValue(null, "value"));
		} else if (typeStr.equals("boolean")) {
			out = Boolean.valueOf(parser.getAttributeValue(
					null, "value"));
		} else if (typeStr.equals("int-array")) {
			parser.next();
			out = parseIntArrayBody(parser, "int-array");
			name[0] = valueName;
			return out;
		} else if (typeStr.equals("map")) {
			parser.next();
			out = parseMapBody(parser, "map", name);
			name[0] = valueName;
			return out;
		} else if (typeStr.equals("list")) {
			parser.next();
			out = parseListBody(parser, "list", name);
			name[0] = valueName;
			return out;
		} else {
			throw new XmlPullParserException("Unknown tag: " + typeStr);
		}
		// Scalar and null elements must be empty: the next event has to be their own end tag, and
		// any text or child element inside throws.
		int eventType;
		while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.END_TAG) {
				if (parser.getName().equals(typeStr)) {
					name[0] = valueName;
					return out;
				}
				throw new XmlPullParserException("Unexpected end tag in <"
						+ typeStr + ">: " + parser.getName());
			} else if (eventType == XmlPullParser.TEXT) {
				throw new XmlPullParserException("Unexpected text in <"
						+ typeStr + ">: " + parser.getName());
			} else if (eventType == XmlPullParser.START_TAG) {
				throw new XmlPullParserException("Unexpected start tag in <"
						+ typeStr + ">: " + parser.getName());
			}
		}
		throw new XmlPullParserException("Unexpected end of document in <"
				+ typeStr + ">");
	}

	/** Throw a checked exception without declaring it */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
		// The cast to E is unchecked and erased, so no cast happens at run time and the original
		// throwable is thrown as is. Callers choose RuntimeException for E, so the compiler asks
		// for no throws clause, and the declared return type lets them write throw rethrow(...).
		throw (E) thrown;
	}

	/** Whether a flag passed as text is set: present and not "0" */
	public static boolean isFlagSet(String flag) {
		// "0", null and "" count as unset; any other text, "false" included, counts as set.
		return isNotEmpty(flag) && !"0".equals(flag);
	}
	/** Loads a user's profile (with photos and how the caller and the user are related) for a card */
	public static void loadUserInfo(Activity activity, int uid, RequestView view) {
		// Unlike fetchUserDetailPage, this sends the viewer's uid as from instead of a location.
		// The reply goes to ActivityResultCallback, the same handler followUser uses.
		ApiRequest ar = new ApiRequest("userDetail");
		ar.putInt("uid", uid);
		ar.putInt("from", UserSession.user.uid);
		ApiClient.sendRequest(ar, new ActivityResultCallback(view, activity));
	}

	/** A card's gift button: in an online room the room's gift dialog opens for that user */
	public static void sendGift(Activity activity, int uid) {
		// Only OnlineRoomFragmentActivity has a gift dialog; on any other activity the call does
		// nothing.
		if (activity instanceof OnlineRoomFragmentActivity) {
			((OnlineRoomFragmentActivity) activity).showGiftDialog(String.valueOf(uid));
		}
	}

	/** A node id as the node takes it: a number when the id is all digits, else the text */
	public static Object toNodeValue(String id) {
		// Up to 18 digits always fits in a long, whose largest value has 19, so Long.valueOf
		// cannot overflow. "123" gives 123L, "007" gives 7L with its leading zeros lost, a
		// 19-digit or non-numeric id stays a String, and null stays null.
		return id != null && id.matches("\\d{1,18}") ? (Object) Long.valueOf(id) : id;
	}

	/** Adds (1) or removes (2) an online song of the given type from the caller's favourites */
	public static BaseResultJson requestFavor(String songNo, String type, int isFavor) {
		return favorSong(songNo, type, isFavor);
	}

	/** Check if a string has non-whitespace text */
	public static boolean isNotBlank(String s) {
		return StrUtils.isNotBlank(s);
	}

	/** The avatar of the user this session knows, empty when none */
	public static String getAvatarUrl(Context context) {
		return UserSession.currentUser == null || UserSession.currentUser.avatar == null ? ""
				: UserSession.currentUser.avatar;
	}

	/** Show an image from a URL in a view; the listener hears when it is shown */
	public static void loadImage(String url, android.widget.ImageView view,
			com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener listener, boolean round) {
		ImageCacheManager.getInstance().displayImage(url, view, R.drawable.default_avatar, listener);
	}

	/** Scale a bitmap down so that its longer side is at most maxSize pixels */
	public static Bitmap compressBitmap(Bitmap bitmap, int maxSize) {
		// A bitmap already within maxSize is returned itself, not a copy. Otherwise both sides are
		// scaled by maxSize over the longer side and truncated, never below 1: 2000×1000 to 500
		// gives 500×250, and 1000×1 gives 500×1.
		if (bitmap == null) {
			return null;
		}
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longer <= maxSize) {
			return bitmap;
		}
		float scale = maxSize / (float) longer;
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}

	/** Sync the room's data: its user count comes again and is posted as a change */
	public static void syncData(Activity activity, boolean quiet, int type) {
		// Nothing is sent without a session room; the reply goes to RoomUserSyncCallback with the
		// activity.
		if (UserSession.room == null) {
			return;
		}
		ApiRequest ar = new ApiRequest("nowRoomUser");
		ar.putString("ktvCode", UserSession.room.ktvCode);
		ar.putString("roomCode", UserSession.room.roomCode);
		ApiClient.sendRequest(ar, new RoomUserSyncCallback(activity));
	}

	/** The current user sings the song's turn now: its owner in the owner's turn, its challenger in the challenger's */
	public static boolean isSelf(SongItemInfo songItemInfo) {
		// The challenger sings in both challenge states and the owner in every other state, so an
		// item in any other state checks the owner. The uid is compared exactly, unlike
		// isOwnTurn's case-insensitive match, and a missing client or user gives false.
		if (songItemInfo == null || songItemInfo.getState() == null) {
			return false;
		}
		String me = String.valueOf(UserSession.user.uid);
		ESongItemStatus state = songItemInfo.getState();
		Client singer = state == ESongItemStatus.CHALLENGE_PREPARE || state == ESongItemStatus.CHALLENGE_SING
				? songItemInfo.getChaClient() : songItemInfo.getOwnClient();
		return singer != null && singer.getUser() != null && me.equals(singer.getUser().getUserId());
	}

	/** A song is on and the current user is the one singing it */
	public static boolean hasSong(SongItemInfo songItemInfo) {
		return songItemInfo != null && songItemInfo.getSongInfo() != null && isSelf(songItemInfo);
	}

	/** The sing panel's wallpapers while no singer's photos are shown */
	public static List<String> createWallTexts() {
		List<String> walls = new ArrayList<String>();
		walls.add("assets://wall/wall_1.png");
		walls.add("assets://wall/wall_2.png");
		return walls;
	}

	/** A notice of the type was shown (false) or put away (true) in the room: the chat lists are told */
	public static void setPanelState(Activity activity, boolean cleared, int notifyType) {
		sendChatMsgBroadcast(activity, cleared, notifyType);
	}
}
