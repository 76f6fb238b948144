/*
 * Static helpers for toasts, analytics events, login and network checks, and a few session
 * actions. Toasts go through one static field that holds the current toast. show() moves the work
 * to the main thread when needed, and showNow cancels the previous toast before showing the new
 * one, so only the latest text stays visible. The login checks read UserSession and open
 * LoginActivity when no user is logged in.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.LoginActivity;
import com.torbevo.kalaok.entitys.FaceDetailInfo;
import com.torbevo.kalaok.entitys.UserInfo;
import com.torbevo.kalaok.utils.AppEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 提示（Toast）、统计事件、登录与网络检查
 */
public final class ToastUtil {

	/**
	 * 已下载的表情，按表情编码存放。faceInfoMap 是同一个表
	 */
	public static Map<String, FaceDetailInfo> faceDetails = new HashMap<String, FaceDetailInfo>();
	public static Map<String, FaceDetailInfo> faceInfoMap = faceDetails;

	/**
	 * Bound to the main looper, so posted toasts run on the UI thread whichever thread calls
	 * show().
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static Toast toast;

	/**
	 * 能不能往照片墙上加照片：要先登录
	 */
	public static boolean isPhotoUploadEnabled() {
		return isLoggedIn();
	}

	public static void show(int resId) {
		show(KtvApplication.getInstance().getString(resId));
	}

	/**
	 * 任何线程都可以调用，提示在主线程显示；同一时间只显示最新的一条
	 */
	public static void show(Context context, String text) {
		show(text);
	}

	public static void show(final String text) {
		// Null or empty text shows nothing and cancels nothing.
		if (text == null || text.length() == 0) {
			return;
		}
		// On the main thread the toast shows at once; from any other thread it is posted, so it
		// appears later, in posting order.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			showNow(text);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					showNow(text);
				}
			});
		}
	}

	private static void showNow(String text) {
		cancel();
		// Built with the application context, so the toast holds no activity.
		toast = Toast.makeText(KtvApplication.getInstance(), text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showToast(int resId) {
		show(resId);
	}

	public static void showToast(String text) {
		show(text);
	}

	// 标题和内容两行
	public static void show(Context context, int titleId, int messageId) {
		// Joined with a newline into two lines; for example, "Title" and "Message" become
		// "Title\nMessage".
		show(context.getString(titleId) + "\n" + context.getString(messageId));
	}

	public static void showToast(Context context, int titleId, int messageId) {
		show(context, titleId, messageId);
	}

	/**
	 * 统计事件：事件名和取值都是字符串资源（um_key_n、um_value_n）
	 */
	public static void showTip(Context context, int keyId, int valueId) {
		MobclickAgent.onEvent(context, context.getString(keyId), context.getString(valueId));
	}

	public static void cancel() {
		if (toast != null) {
			toast.cancel();
			// Cleared so that a second cancel() does nothing until another toast is shown.
			toast = null;
		}
	}

	public static void cancel(Context context) {
		cancel();
	}

	public static boolean isLoggedIn() {
		return UserSession.isLoggedIn();
	}

	public static boolean isLoggedIn(Activity activity) {
		return checkLogin(activity);
	}

	/**
	 * 未登录时打开登录页并返回 false
	 */
	public static boolean checkLogin(Activity activity) {
		if (UserSession.isLoggedIn()) {
			return true;
		}
		// The calling activity is not finished.
		activity.startActivity(new Intent(activity, LoginActivity.class));
		return false;
	}

	// 未登录时先提示再打开登录页
	public static boolean checkAndPrompt(Activity activity) {
		if (UserSession.isLoggedIn()) {
			return true;
		}
		show(R.string.ktv_need_login_tips);
		activity.startActivity(new Intent(activity, LoginActivity.class));
		return false;
	}

	public static boolean isNetworkAvailable() {
		return ConnectionManager.getInstance().isConnected();
	}

	public static boolean isConnected() {
		return isNetworkAvailable();
	}

	public static boolean isOnline() {
		return isNetworkAvailable();
	}

	// 没有网络时提示
	public static boolean checkNetwork(Activity activity) {
		if (isNetworkAvailable()) {
			return true;
		}
		show(R.string.network_error);
		return false;
	}

	/**
	 * 房间凭证失效，与 isRoomInvalidCode 相同
	 */
	public static boolean isTokenInvalid(int code) {
		return isRoomInvalidCode(code);
	}

	/**
	 * 108、109、112：房间已失效
	 */
	public static boolean isRoomInvalidCode(int code) {
		// For example, 109 gives true and 110 gives false.
		return code == 108 || code == 109 || code == 112;
	}

	/**
	 * 退出登录：清掉本机的登录信息（主界面收到广播后回到未登录的样子），回到默认用户
	 */
	public static void bind(Activity activity) {
		// Local login data is cleared first, and then the session gets a fresh empty UserInfo.
		AppEngine.quitUser(activity);
		UserSession.setUserInfo(new UserInfo());
	}

	/**
	 * 登录失效：回到默认用户并提示重新登录
	 */
	public static void handleTokenExpired(Context context) {
		// Unlike bind(), this does not call AppEngine.quitUser.
		UserSession.setUserInfo(new UserInfo());
		show(R.string.ktv_need_login_tips);
	}

	public static boolean debug() {
		return false;
	}

	// 分数形如 "95.5"，按小数点分开
	public static String[] splitScore(String score) {
		// The dot is escaped because split takes a regex: "95.5" gives {"95", "5"} and "95" gives
		// {"95"}. An unescaped "." would match every character and leave an empty array.
		return score.split("\\.");
	}

	public static Drawable toDrawable(Bitmap bitmap) {
		return new BitmapDrawable(KtvApplication.getInstance().getResources(), bitmap);
	}
}
