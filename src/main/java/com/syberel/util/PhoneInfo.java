/*
 * Returns the device model and Android release strings directly from Build.
 */
package com.syberel.util;

import android.os.Build;

/**
 * 获取手机信息的工具类
 */
public class PhoneInfo {
	/**
	 * 获取手机型号
	 */
	public static String GetPhoneModel(){
		return Build.MODEL;
	}
	/**
	 * 获取手机版本号
	 */
	public static String GetPhoneVersion(){
		return android.os.Build.VERSION.RELEASE;
	}
}
