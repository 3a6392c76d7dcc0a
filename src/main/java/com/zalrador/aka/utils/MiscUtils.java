/*
 * Gathers stateless helpers used across the app: toasts, login request parameters, network and GPS
 * checks, image-loader options, VIP and level display, hashing, random share tips, a box blur,
 * sample-size choice, zip extraction and duration formatting. The only state is one Random for the
 * tips. Login parameters and isSelf read the logged-in user from UserLoginInfo.
 * calculateInSampleSize relies on ScreenUtils having been filled first.
 */
package com.zalrador.aka.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.login.UserLoginInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 常用工具方法
 */
public final class MiscUtils {

	/**
	 * Anchored, so the whole string must be 1 and exactly ten more digits; any prefix such as a
	 * country code fails.
	 */
	private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

	/** Characters a file name may not hold; input filters strip them. */
	private static final String FILE_NAME_CHARS = "[/\\\\:*?<>|\"\n\t]";

	private static final Random random = new Random();

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A new map holding the logged-in user's uid and token; callers add their own keys to it.
	 */
	public static HashMap<String, String> getLoginParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		UserLoginInfo info = UserLoginInfo.getInstance();
		params.put(UserLoginInfo.UID, info.getUid());
		params.put(UserLoginInfo.TOKEN, info.getToken());
		return params;
	}

	/**
	 * The ConnectivityManager type of the active network, or -1 when there is none.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network that exists but is still connecting counts as none.
		if (info == null || !info.isConnected()) {
			return -1;
		}
		return info.getType();
	}

	/** Round (circle-cropped) images, e.g. faces, with res shown while loading and on failure. */
	public static DisplayImageOptions buildRoundedImageOptions(int res) {
		return imageOptions(res).displayer(new CircleBitmapDisplayer()).build();
	}

	public static DisplayImageOptions buildImageOptions(int res) {
		return imageOptions(res).build();
	}

	public static DisplayImageOptions buildDefaultImageOptions() {
		// Same caching and RGB_565 decoding as imageOptions, but without placeholder images.
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Shared builder: one image for loading, empty URI and failure, cached in memory and on disk,
	 * decoded as RGB_565, which takes half the memory of ARGB_8888 but has no alpha.
	 */
	private static DisplayImageOptions.Builder imageOptions(int res) {
		return new DisplayImageOptions.Builder().showImageOnLoading(res).showImageForEmptyUri(res)
				.showImageOnFail(res).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565);
	}

	/**
	 * The badge of VIP levels 1-6, null for any other level.
	 */
	public static Drawable getVipDrawable(Context context, int vip) {
		int res;
		switch (vip) {
		case 1: res = R.drawable.danmu_vip1; break;
		case 2: res = R.drawable.danmu_vip2; break;
		case 3: res = R.drawable.danmu_vip3; break;
		case 4: res = R.drawable.danmu_vip4; break;
		case 5: res = R.drawable.danmu_vip5; break;
		case 6: res = R.drawable.danmu_vip6; break;
		// Level 0, negative levels and levels above 6 get no badge, so callers must handle null.
		default: return null;
		}
		return context.getResources().getDrawable(res);
	}

	/**
	 * type 0 names a plain user "普通用户", type 1 "未开通"; VIP levels read "VIP" + level.
	 */
	public static String getVipName(int type, int vip) {
		// A positive VIP level overrides the type; type only matters when vip is 0 or less: (0, 0)
		// gives 普通用户, and any non-zero type with vip 0 gives 未开通.
		if (vip > 0) {
			return "VIP" + vip;
		}
		return type == 0 ? "普通用户" : "未开通";
	}

	/** Shows the user's grade on the badge view. */
	public static void setGradeBadge(Context context, int level, TextView view) {
		view.setText(String.valueOf(level));
	}

	/**
	 * The anchor level image, from the master_level folder that the home screen unzips into
	 * filesDir (file "<level>.png"); nothing is shown while it is missing.
	 */
	public static void setMasterLevelImage(Context context, int level, ImageView view) {
		File file = new File(context.getFilesDir(), "master_level" + File.separator + level + ".png");
		// decodeFile returns null for a missing or unreadable file, and a null bitmap clears the
		// view.
		view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
	}

	public static void toggleKeyboard(boolean show, Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			// Focus comes first because the input method attaches to the focused view.
			view.requestFocus();
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		} else {
			// Hiding needs only the window token, so any view in the window will do.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static String getLastRefreshText() {
		// A new formatter per call, as SimpleDateFormat is not thread-safe; month-day and 24-hour
		// time in the default time zone.
		return "最后更新：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date());
	}

	/** The name of the process this code runs in, or null when it cannot be found. */
	public static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Matches the current pid against the running processes, whose list may be null.
		if (am != null && am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}

	public static String stripFileNameChars(String text) {
		// Each listed character is removed wherever it occurs, so "a/b:c" becomes "abc"; null text
		// throws.
		return text.replaceAll(FILE_NAME_CHARS, "");
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isValidPhoneNumber(String phone) {
		return phone != null && PHONE_PATTERN.matcher(phone).matches();
	}

	public static boolean isEmpty(String text) {
		// Whitespace-only text counts as empty, so "  " gives true.
		return text == null || text.trim().length() == 0;
	}

	public static String md5(String text) {
		return digest("MD5", text);
	}

	public static String sha1(String text) {
		return digest("SHA-1", text);
	}

	private static String digest(String algorithm, String text) {
		try {
			// Hashes the UTF-8 bytes; b & 0xff gives 0-255, so each byte prints as exactly two
			// lowercase hex digits, 32 characters for MD5 and 40 for SHA-1.
			byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure, null text included, yields an empty string instead of an exception.
			AppLogger.logException(e);
			return "";
		}
	}

	/**
	 * One tip picked at random from each of share_tips1, share_tips2 and share_tips3.
	 */
	public static String[] getRandomShareTips(Context context) {
		int[] ids = {R.array.share_tips1, R.array.share_tips2, R.array.share_tips3};
		String[] tips = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			String[] all = context.getResources().getStringArray(ids[i]);
			// An empty array yields an empty tip, because nextInt(0) would throw.
			tips[i] = all.length == 0 ? "" : all[random.nextInt(all.length)];
		}
		return tips;
	}

	/**
	 * A box-blurred copy of bitmap; radius is in pixels.
	 */
	public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		// First pass runs along rows (step 1, rows w apart) into tmp. The second runs down columns
		// (step w, columns 1 apart) back into pixels. Two one-axis passes equal a square box of
		// side 2 * radius + 1.
		boxBlur(pixels, tmp, w, h, radius, 1, w);
		boxBlur(tmp, pixels, h, w, radius, w, 1);
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, w, 0, 0, w, h);
		return out;
	}

	/** Averages each pixel with its neighbours along one axis (step apart), lines lineStep apart. */
	private static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the edges, so border pixels average fewer neighbours:
				// with radius 2, pixel 0 averages pixels 0 to 2, n = 3; radius 0 leaves pixels
				// unchanged.
				for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
					int p = in[base + k * step];
					// >>> keeps alpha unsigned; each channel is summed and averaged on its own,
					// then repacked.
					a += p >>> 24;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					n++;
				}
				out[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
	}

	/**
	 * The largest power of two that keeps the decoded image at least the screen's size.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options) {
		// The floor of 1 lets the loop end even when ScreenUtils was never filled.
		int reqWidth = Math.max(1, (int) ScreenUtils.screenWidth);
		int reqHeight = Math.max(1, (int) ScreenUtils.screenHeight);
		int size = 1;
		// Doubles while the next halving still covers the screen on both sides: a 4000x6000 image
		// on a 1080x1920 screen accepts 2 (2000x3000), rejects 4 (1000 < 1080), and returns 2;
		// orientation is not swapped.
		while (options.outWidth / (size * 2) >= reqWidth && options.outHeight / (size * 2) >= reqHeight) {
			size *= 2;
		}
		return size;
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Seconds as {minutes, seconds}, the seconds in two digits, e.g. 200 gives {"3","20"}, 61 {"1","01"}.
	 */
	public static String[] formatDurationParts(long seconds) {
		// Whole minutes by division, seconds by remainder; minutes are not folded into hours, so
		// 3600 gives {"60","00"}.
		return new String[] {String.valueOf(seconds / 60), String.format("%02d", seconds % 60)};
	}

	/**
	 * Unpacks dir/fileName into dir/subDir. False when the archive cannot be read.
	 */
	public static boolean unzip(String fileName, String dir, String subDir) {
		File outDir = new File(dir, subDir);
		// The target folder is made before the archive is opened, so it exists even when opening
		// fails.
		outDir.mkdirs();
		ZipInputStream zin = null;
		try {
			zin = new ZipInputStream(new FileInputStream(new File(dir, fileName)));
			byte[] buf = new byte[4096];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				// Entries whose name holds ".." are skipped unwritten; the rest go under outDir by
				// their relative names.
				if (entry.getName().contains("..")) {
					continue;
				}
				File out = new File(outDir, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parents are made for every file, because an archive need not list directory
				// entries before their files.
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				int n;
				// read returns -1 at the end of the current entry, so each entry is copied on its
				// own; existing files are overwritten.
				while ((n = zin.read(buf)) > 0) {
					os.write(buf, 0, n);
				}
				os.close();
			}
			// True once every entry is handled, an empty archive included.
			return true;
		} catch (Exception e) {
			AppLogger.logException(e);
			return false;
		} finally {
			// The zip stream is closed on every path, and close logs instead of throwing.
			close(zin);
		}
	}

	private static void close(InputStream in) {
		try {
			if (in != null) {
				in.close();
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	/** Whether uid is the logged-in user. */
	public static boolean isSelf(String uid) {
		// A null uid is never the user, even when the stored uid is null as well.
		return uid != null && uid.equals(UserLoginInfo.getInstance().getUid());
	}

	/**
	 * The bundled drawable of a gift, or -1 when the gift has none; the app bundles none, so its
	 * icons come from the gift image URL.
	 */
	public static int getGiftDrawableRes(int giftId) {
		return -1;
	}
}
