/*
 * Shows short toasts through the shared Constants.context, which FirstActivity sets at launch;
 * both methods behave the same.
 */
package com.syberel.util;

import android.widget.Toast;

import com.syberel.Info.Constants;

/**
 * 弹出吐司的工具类
 */
public class MyToast {
	public static void ShowToast(String text) {
		Toast.makeText(Constants.context, text, Toast.LENGTH_SHORT).show();
	}

	public static void TestToast(String text) {
		Toast.makeText(Constants.context, text, Toast.LENGTH_SHORT).show();
	}
}
