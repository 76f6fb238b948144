/*
 * Static helpers grouped by concern: checking and formatting strings, dates and ages, deleting
 * files, handling the soft keyboard and touches, converting and blurring bitmaps, and reading
 * package, metadata and preference data. Most methods are independent and stateless. Two pieces of
 * static state are shared: the date formatter, which is guarded by the class lock, and
 * lastClickTime, which isRapidClick updates and which handleAlphaTouch also reads through it.
 * Methods without a Context argument reach the application through KtvApplication.getInstance(),
 * so that instance must exist before they are called.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.enrique.stackblur.StackBlurManager;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.entitys.FaceDetailInfo;
import com.torbevo.kalaok.views.CircleImageView2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * The whole string must match: a local part of 1 to 32 letters, digits or underscores, then
     * either a bracketed numeric host or dotted labels, then a 2 to 4 letter suffix or 2 to 3
     * digits.
     */
    public static boolean isValidEmail(String email) {
        Pattern p;
        Matcher m;
        String str = "^([a-zA-Z0-9_]{1,32})@((\\[[0-9]{2,20}\\.[0-9]{1,3}\\.[0-9]{2,10}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{2,3})(\\]?)$";
        p = Pattern.compile(str);
        m = p.matcher(email);
        return m.matches();
    }

    /**
     * Accepts exactly 11 digits that start with 13, 15, 17 or 18, for example 13812345678; null
     * returns false rather than throwing.
     */
    public static boolean isValidPhone(String mobiles) {
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$");
        if (mobiles == null) return false;
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's default-charset bytes, or an
     * empty string for null input or when MD5 is unavailable.
     */
    public static String md5Hex(String src) {
        StringBuffer sb = new StringBuffer("");
        if (src != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(src.getBytes());
                byte[] bytes = md.digest();
                int i;
                for (int offset = 0; offset < bytes.length; offset++) {
                    i = bytes[offset];
                    // A Java byte is signed, so -1 is shifted to 255 and printed as "ff"; values
                    // below 16 get a leading zero, so 10 becomes "0a" and the width stays two
                    // characters.
                    if (i < 0)
                        i += 256;
                    if (i < 16)
                        sb.append("0");
                    sb.append(Integer.toHexString(i));
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is only used under the class
     * lock in formatDate.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String formatDate(long time) {
        synchronized (AppUtils.class) {
            return dateFormat.format(new Date(time));
        }
    }

    /**
     * Expects a "yyyy-MM-dd" style string, with the month read from characters 5–6 and the day
     * from 8–9; shorter input or a month outside 1–12 gives an empty string, and non-numeric
     * digits throw NumberFormatException.
     */
    public static String getConstellation(String birthday) {
        String constellation = "";
        if (birthday != null && birthday.length() >= 10) {
            Integer month = Integer.valueOf(birthday.substring(5, 7));
            Integer day = Integer.valueOf(birthday.substring(8, 10));
            // Entry n is the first day of the later sign in month n+1.
            Integer[] dayArr = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};// 两个星座分界日
            // 所查询日期在分界日之前，索引-1，否则不变

            if (month - 1 >= 0 && month <= 12) {
                constellation = "魔羯水瓶双鱼牡羊金牛双子巨蟹狮子处女天秤天蝎射手魔羯";
                // Each sign takes two characters. For "1990-03-15" the month is 3 and 15 < 21, so
                // index = 6 - 2 = 4 and the result is "双鱼座". For a December 25th, 25 ≥ 22, so
                // index 24 reaches the second "魔羯" at the end of the string.
                Integer index = month * 2 - (day < dayArr[month - 1] ? 2 : 0);
                constellation = constellation.substring(index, index + 2) + "座";
            }
        }
        return constellation;
    }

    /**
     * Creates a new formatter on each call, so it needs no lock, unlike formatDate.
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    /**
     * A zero timestamp means the birthday is hidden; any other value is shown as an age in whole
     * years.
     */
    public static String formatDateOrHidden(long birthDay) {
        if (birthDay == 0) {
            return "保密";
        } else {
            // 计算年龄
            return String.valueOf(getAge(new Date(birthDay)));
        }
    }

    /**
     * Returns 0 when the birthday is in the future or the computed age is negative.
     */
    public static int getAge(Date birthDay) {
        int age = 0;
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            return age;
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        age = yearNow - yearBirth;

        // Subtracts a year if this year's birthday hasn't come yet. For example, with the same
        // month and the current day one before the birth day, a year difference of 24 gives 23.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;
            } else {
                age--;
            }
        }
        return age >= 0 ? age : 0;
    }

    /**
     * 生成一段在指定区间带前景色的文本
     */
    public static SpannableString createColoredText(String text, int startIndex, int endIndex, int color) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * time is in seconds since the epoch, because now is divided down from milliseconds.
     */
    public static String formatRelativeTime(long time) {
        long now = System.currentTimeMillis() / 1000;
        long past = now - time;
        long years;
        long months;
        long day;
        long hour;
        long minus;
        // Missing, zero or future timestamps fall back to the smallest label.
        if (time <= 0 || time > now) return "1分钟前";
        if (past <= 0) return "1分钟前";
        // Months are counted as 30 days and years as 360 days. A past of 7200 seconds gives 0 days
        // and 2 hours, so the result is "2小时前"; a past of 59 seconds falls through to "1分钟前".
        years = past / (3600 * 24 * 30 * 12);
        months = past / (3600 * 24 * 30);
        day = past / (3600 * 24);
        hour = past / 3600;
        minus = past / 60;
        if (years > 0) return years + "年前";
        if (months > 0) return months + "个月前";
        if (day > 0) return day + "天前";
        if (hour > 0) return hour + "小时前";
        if (minus > 0) return minus + "分钟前";
        return "1分钟前";
    }

    /**
     * Deletes depth-first and stops at the first child that can't be deleted, so a failure can
     * leave part of the tree in place; the result is whether the given path itself was deleted.
     */
    public static boolean deleteDirectory(File directory) {
        if (directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(directory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return directory.delete();
    }


    /**
     * Returns false without deleting when the path doesn't exist.
     */
    public static boolean deleteFileByPath(String fileToDelete) {
        File file = new File(fileToDelete);
        if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    public static boolean deleteFileIfExists(File file) {
        if (file != null && file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * With requestFocus true it shows the keyboard for view. Otherwise it hides the keyboard of
     * whichever view currently has focus, which needs context to be an Activity.
     */
    public static void toggleKeyboard(Context context, View view, boolean requestFocus) {
        if (requestFocus) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        } else {
            View v = ((Activity) context).getCurrentFocus();
            if (v == null) {
                return;
            }
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Returns false when no view has focus; otherwise returns whatever the input method manager
     * reports for the hide request.
     */
    public static boolean hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() == null) {
            return false;
        }
        return inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Walks the view tree recursively and attaches the shared listener to every non-EditText view,
     * so text fields keep their own touch handling.
     */
    public static void setupHideKeyboardOnTouch(View view, View exceptionView, TouchListener listener) {
        if (!(view instanceof EditText) && view != exceptionView) {
            view.setOnTouchListener(new DelegatingTouchListener(listener));
        }

        // exceptionView's whole subtree is skipped, not just the view itself.
        if (view instanceof ViewGroup && view != exceptionView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);

                setupHideKeyboardOnTouch(innerView, exceptionView, listener);
            }
        }
    }

    /**
     * Dims the image to 60% alpha on press and restores it on release or cancel. On release, it
     * calls the listener when the finger is lifted inside parentView's on-screen rectangle.
     */
    public static boolean handleAlphaTouch(View parentView, CircleImageView2 imageView, MotionEvent event, OutsideClickListener mOutsideClickListener) {
        boolean success = true;
        if (null == imageView) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                imageView.setAlphaValue(255);
                // Goes through the shared click timer, so a release within 500 ms of the last
                // accepted click returns false and skips the listener.
                if (isRapidClick()) {
                    return false;
                }
                boolean isViewTouched = false;
                int[] itemLoc = new int[2];
                if (parentView != null && event != null) {
                    parentView.getLocationOnScreen(itemLoc);
                    // Compares raw screen coordinates with the view's screen position. For a view
                    // at (100, 200) that is 50×40, a release at (120, 230) counts as inside.
                    if (itemLoc[0] <= event.getRawX() && event.getRawX() <= itemLoc[0] + parentView.getWidth()
                            && itemLoc[1] <= event.getRawY() && event.getRawY() <= itemLoc[1] + parentView.getHeight()) {
                        isViewTouched = true;
                    }
                }
                if (isViewTouched) {
                    mOutsideClickListener.onOutsideClick();
                }
                return success;
            case MotionEvent.ACTION_DOWN:
                // 0.6 × 255 truncates to 153.
                imageView.setAlphaValue((int) (0.6 * 255));
                break;
            case MotionEvent.ACTION_CANCEL:
                imageView.setAlphaValue(255);
                break;
            default:
                break;
        }
        return success;
    }

    /**
     * Returns null for drawable types other than the three handled here. A non-opaque source gets
     * ARGB_8888, and an opaque one gets the smaller RGB_565.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();

        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch is rendered at its intrinsic size after its bounds are set to match.
            bitmap = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap);

            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());

            drawable.draw(canvas);
        } else if (drawable instanceof TransitionDrawable) {
            // A transition drawable is rendered at its current bounds, so empty bounds give a
            // zero-size bitmap request.
            bitmap = Bitmap.createBitmap(drawable.getBounds().width(),
                    drawable.getBounds().height(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);

            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * Looks up the face record by id. Type 0 means the image is read from assets, and any other
     * type means a file path.
     */
    public static Drawable loadFaceDrawable(Context context, String faceId) {
        FaceDetailInfo detailInfo = DatabaseHelper.getInstance().findFaceDetail(faceId);
        try {
            if (null != detailInfo) {
                Bitmap bitmap = null;
                if (detailInfo.type == 0) {
                    InputStream assetStream = context.getAssets().open(detailInfo.localPath);
                    try {
                        bitmap = BitmapFactory.decodeStream(assetStream);
                    } finally {
                        assetStream.close();
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(detailInfo.localPath);
                }

                if (null != bitmap) return ToastUtil.toDrawable(bitmap);
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception ex) {
        }
        // Null covers an unknown id, an image that can't be decoded, and any exception or
        // OutOfMemoryError raised while loading.
        return null;
    }

    /**
     * Uses integer division, so the fraction is truncated; an empty array divides by zero and
     * throws ArithmeticException.
     */
    public static int average(int[] array) {
        int sum = 0;
        for (int i : array) {
            sum += i;
        }
        return sum / array.length;
    }

    /**
     * Null or empty input throws inside the try, so both return an empty string.
     */
    public static String removeLastChar(String str) {
        String ret = "";
        try {
            ret = str.substring(0, str.length() - 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Loads a properties file from a raw resource and closes the stream in every case; the result
     * is null when the key is absent or loading fails.
     */
    public static String readRawProperty(int resId, String key, String defaultValue) {
        InputStream rawResource = KtvApplication.getInstance().getResources().openRawResource(resId);
        Properties rawProperties = new Properties();
        String property = null;
        try {
            rawProperties.load(rawResource);
            property = rawProperties.getProperty(key, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                rawResource.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return property;
    }

    /**
     * The stored value as it is: nothing is decoded here.
     */
    public static String decodeValue(String value) {
        return value;
    }

    /**
     * Reads a string from the application's <meta-data> in the manifest; it throws if the package
     * can't be found.
     */
    public static String getMetaDataString(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = appInfo.metaData;
        return metaData.getString(key);
    }

    public static String getAppMetaDataString(String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = KtvApplication.getInstance().getPackageManager().getApplicationInfo(
                KtvApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = appInfo.metaData;
        return metaData.getString(key);
    }

    /**
     * The change handler runs before the new code is written, so preferences still hold the old
     * code while it runs; commit writes synchronously.
     */
    public static void saveCityCode(Context context, String cityCode) {
        String oriCode = UserPrefs.getInstance().prefs.getString("CityCode", "");
        // No change is reported on the first save, when nothing was stored, or when only the
        // letter case differs.
        if (!StrUtils.isEmpty(oriCode) && !oriCode.equalsIgnoreCase(cityCode)) {
            // 用户切换了城市
            CityChangeHandler.onCityChanged(context);
        }
        SharedPreferences.Editor editor = UserPrefs.getInstance().prefs.edit();
        editor.putString("CityCode", cityCode);
        editor.commit();
    }

    /**
     * 防止连续点击
     */
    private static long lastClickTime;

    /**
     * Returns true for a call less than 500 ms after the last accepted one. Rapid calls don't move
     * the timestamp, so with accepted t, t+300 is rapid and t+600 is accepted and becomes the new
     * base.
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A zero or negative gap, as with the same millisecond or a clock moved back, is not
        // treated as rapid.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Formats with the default locale via String.format.
     */
    public static String getFormattedString(Context context, int resId, Object... formatArgs) {
        String unformatted = context.getString(resId);
        return String.format(unformatted, formatArgs);
    }

    /**
     * Draws 16 characters uniformly from 62 digits and letters, using a new Random for each call.
     */
    public static String randomString(int length) {

        Random random = new Random();

        StringBuffer buf = new StringBuffer();
        String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int range = str.length();
        for (int i = 0; i < 16; i++) {
            buf.append(str.charAt(random.nextInt(range)));
        }
        return buf.toString();
    }

    static {
        new ByteArrayOutputStream();
    }

    /**
     * Reads a single Java-serialized object from the bytes; the class lock serializes concurrent
     * calls.
     */
    public static synchronized Object deserialize(byte[] inBytes) throws IOException, ClassNotFoundException {
        Object res;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                inBytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(
                byteArrayInputStream);
        res = objectInputStream.readObject();
        objectInputStream.close();
        return res;
    }

    /**
     * Sends a "version" request tagged as android; the response is handled by VersionCheckCallback
     * with this context.
     */
    public static void checkVersion(Context context) {
        final ApiRequest request = new ApiRequest("version");
        request.putString("type", "android");

        ApiClient.execute(request, new VersionCheckCallback(context));
    }

    /**
     * The loader shows the sharp image in clearImage, and its completion listener draws a blurred
     * copy of the same bitmap into blurImage.
     */
    public static void loadImageWithBlur(final ImageView clearImage, final ImageView blurImage, String url, int defImageRes) {
        if (null == clearImage || null == blurImage) return;
        ImageCacheManager.getInstance().displayImage(url, clearImage, defImageRes,
                new BlurImageLoadingListener(blurImage));
    }

    /**
     * Blurs with radius 5 and shows the result only if a usable, non-recycled bitmap came back.
     */
    public static void applyBlur(Bitmap bitmap, ImageView imageView) {

        if (null == bitmap || null == imageView) return;
        StackBlurManager blur = new StackBlurManager(bitmap);
        blur.process(5);// 模糊处理
        if (blur.returnBlurredImage() != null && !blur.returnBlurredImage().isRecycled())
            imageView.setImageBitmap(blur.returnBlurredImage());
    }

    /**
     * Removes a file or a whole directory tree recursively, ignoring individual delete results.
     */
    public static void deleteFileOrDirectory(File fileOrDirectory) {
        if (!fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            // A null listing is handled the same as an empty directory.
            if (children == null || children.length == 0) {
                fileOrDirectory.delete();
                return;
            }
            for (File child : children) {
                deleteFileOrDirectory(child);
            }
            fileOrDirectory.delete();
        }
    }

    /**
     * Any lookup failure, including an unknown name, returns false.
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            PackageInfo info = KtvApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Both sizes are in pixels from the application's current display metrics.
     */
    public static int getScreenWidth() {
        return KtvApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return KtvApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * 判断本应用是否在前台运行
     *
     * @return boolean
     */
    public static boolean isAppRunning(Context context, String packageName) {
        // Checks only the process named after context's package, and packageName must be non-empty
        // for the check to run. A matching process that isn't at background importance counts as
        // running.
        if (context == null) {
            return false;
        }

        ActivityManager acm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (acm != null && !StrUtils.isEmpty(packageName)) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = acm.getRunningAppProcesses();
            if (runningProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
                    if (info.processName.equals(context.getPackageName())) {
                        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies all but the last byte; it needs at least one byte, since an empty array gives a
     * negative array size.
     */
    public static byte[] dropLastByte(byte[] bytes) {
        byte[] newBytes = new byte[bytes.length - 1];
        for (int i = 0; i < bytes.length - 1; i++) {
            newBytes[i] = bytes[i];
        }
        return newBytes;
    }

    /**
     * True only when the path exists and reports a length greater than zero.
     */
    public static boolean isFileNonEmpty(String path) {
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    /**
     * Truncates to maxChars and appends "...", for example "abcdef" with 3 gives "abc..."; text
     * that is no longer than maxChars is returned unchanged.
     */
    public static String ellipsize(String text, int maxChars) {
        return maxChars < text.length() ? text.substring(0, maxChars) + "..." : text;
    }

    /**
     * 判断桌面是否有快捷方式
     */
    public static boolean hasDesktopShortcut() {
        // Searches the home launcher's favorites for an entry titled with this app's label, and
        // any failure yields false.
        boolean hasShortCuted = false;
        Context mContext = KtvApplication.getInstance();
        String shortCutName = null;
        try {

            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            shortCutName = packageManager.getApplicationLabel(appInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo res = mContext.getPackageManager().resolveActivity(intent, 0);
            String authority = "";
            if (res.activityInfo != null) {
                authority = res.activityInfo.packageName;
                // "android" is what resolves when no single home app is chosen, so the authority
                // is left empty in that case.
                if (authority.equals("android")) {
                    authority = "";
                }
            }
            String URL = "content://" + authority + ".settings/favorites?notify=true";
            // The launcher's settings provider is queried by title; a null cursor leaves the
            // result false.
            Cursor cursor = mContext.getContentResolver().query(Uri.parse(URL), null, "title=?",
                    new String[] { shortCutName }, null);
            if (cursor != null) {
                try {
                    hasShortCuted = cursor.getCount() > 0;
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasShortCuted;
    }

}
