/*
 * Reads and writes single values in the private SharedPreferences file named "info", fetched
 * through Constants.context on every call, so that context must be set first. Overloads choose the
 * value type from the default or value argument; a key must be read with the type it was written
 * with, because SharedPreferences throws ClassCastException on a mismatch. Writes use commit,
 * which saves synchronously before returning.
 */
package com.syberel.map;

import android.content.Context;
import android.content.SharedPreferences;

import com.syberel.Info.Constants;

/**
 * 本地存储类，使用SharedPreferences存储
 *
 */
public class Sp {
	/**
	 * @param DefaultValue 基本信息类型为String
	 */
	public static String get(String WhatNeed, String DefaultValue) {
		SharedPreferences sp = Constants.context.getSharedPreferences("info",
				Context.MODE_PRIVATE);
		// An absent key returns DefaultValue.
		return sp.getString(WhatNeed, DefaultValue);
	}

	/**
	 * @param DefaultValue 基本信息类型为int
	 */
	public static int get(String WhatNeed, int DefaultValue) {
		SharedPreferences sp = Constants.context.getSharedPreferences("info",
				Context.MODE_PRIVATE);
		return sp.getInt(WhatNeed, DefaultValue);
	}

	/**
	 * @param DefaultValue 基本信息类型为Float
	 */
	public static Float get(String WhatNeed, Float DefaultValue) {
		SharedPreferences sp = Constants.context.getSharedPreferences("info",
				Context.MODE_PRIVATE);
		// DefaultValue is unboxed, so a null default throws NullPointerException; the float result
		// is boxed back.
		return sp.getFloat(WhatNeed, DefaultValue);
	}

	/**
	 * @param DefaultValue 基本信息类型为boolean
	 */
	public static Boolean get(String WhatNeed, boolean DefaultValue) {
		SharedPreferences sp = Constants.context.getSharedPreferences("info",
				Context.MODE_PRIVATE);
		return sp.getBoolean(WhatNeed, DefaultValue);
	}

	/**
	 * @param value 存储内容类型为int
	 */
	public static void put(String WhatNeed, int value) {
		SharedPreferences sp = Constants.context.getSharedPreferences("info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(WhatNeed, value);
		// commit blocks until the write finishes and returns a success flag, which is ignored;
		// each put opens its own editor, so several puts are separate writes.
		edit.commit();
	}

	/**
	 * @param value 存储内容类型为boolean
	 */
	public static void put(String WhatNeed, boolean value) {
		SharedPreferences sp = Constants.context.getSharedPreferences("info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(WhatNeed, value);
		edit.commit();
	}

	/**
	 * @param value 存储内容类型为String
	 */
	public static void put(String WhatNeed, String value) {
		SharedPreferences sp = Constants.context.getSharedPreferences("info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(WhatNeed, value);
		edit.commit();
	}

	/**
	 * @param value 存储内容类型为Float
	 */
	public static void put(String WhatNeed, Float value) {
		SharedPreferences sp = Constants.context.getSharedPreferences("info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putFloat(WhatNeed, value);
		// A null Float value throws NullPointerException when unboxed.
		edit.commit();
	}
}
