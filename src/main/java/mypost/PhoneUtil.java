/*
 * Static Android helpers, with a private constructor so the class is never instantiated. They read
 * the app's version name and the SIM serial number. They sign a parameter map by turning it into
 * one string and hashing it with MD5. They also share plain text with a chosen package, or check
 * whether any share target's package name contains a given string.
 */
package mypost;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.Map;

public class PhoneUtil {

	private PhoneUtil() {
	}
	
	public static String getAppVersion(Context context) {
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = context.getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo;
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			return packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Returned only when the package lookup throws.
		return "\u9417\u581f\u6e70\u9359\u950b\u6e6d\u942d?";
	}

	// 获取参数签名
	public static String getSign(Map<String, String> map) {
		// The map becomes a single string through Util.mapToSortString, and that string is hashed
		// by Util.getMD5String; the unhashed string is printed as well.
		String s = Util.mapToSortString(map);
		String sign = Util.getMD5String(s);
		System.out.println(s);
		return sign;
	}

	public static String getSn(Context context) {
		TelephonyManager phoneMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A null serial becomes "sn_null", so callers always get a non-null value.
		return phoneMgr.getSimSerialNumber() == null ? "sn_null" : phoneMgr
				.getSimSerialNumber();
	}

	// 指定包名分享
	public static void shareToApp(Context context, String pkgname, String shareInfo) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		intent.putExtra(Intent.EXTRA_SUBJECT, "\u934f\u53d8\u97e9\u6dc7\u2103\u4f05");
		intent.putExtra(Intent.EXTRA_TEXT, shareInfo);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Restricting the intent to pkgname limits the chooser to that app's share targets.
		intent.setPackage(pkgname);
		context.startActivity(Intent.createChooser(intent, "\u6d93\u51ad\u58ca\u934f\u5910\u7176"));
	}

	// 判断 要分享APP是否存在
	public static boolean shareAppExist(Context context, String pkgname) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		// 设置分享内容的类型
		intent.setType("text/plain");

		boolean exist = false;
		// 获取所有可以分享的选项
		List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
		for (ResolveInfo info : resInfo) {
			ActivityInfo activityInfo = info.activityInfo;
			// A substring test on the lowercased package name, so pkgname must be lowercase and
			// partial names match; for example, "mail" matches any package whose name contains it.
			if (activityInfo.packageName.toLowerCase().toString().contains(pkgname)) {
				exist = true;
				break;
			}

		}
		return exist;
	}

}
