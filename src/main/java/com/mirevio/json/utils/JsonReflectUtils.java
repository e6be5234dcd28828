/*
 * Reads a bean through its public get methods, inherited ones included and getClass left out.
 * getJson gathers them into a JSON string and skips methods marked NotJson. setSecretNeeded copies
 * them as strings into the signing map and skips those marked NotSecret. Both name each value with
 * getName.
 */
package com.mirevio.json.utils;

import com.mirevio.json.adapter.NotJson;
import com.mirevio.json.adapter.NotSecret;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

// 通过 get 方法把 bean 转成 json 参数和签名参数
public class JsonReflectUtils {

	// bean 的 get 方法组成的 json，NotJson 的除外
	public static String getJson(Object obj) {
		JSONObject json = new JSONObject();
		for (Method method : obj.getClass().getMethods()) {
			if (isGetter(method) && needIt(method, NotJson.class)) {
				try {
					// org.json drops the key when put gets null, so null getters are absent from
					// the JSON; a getter that throws is printed and skipped.
					json.put(getName(method), method.invoke(obj));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return json.toString();
	}

	// get 方法的值都放进签名参数，NotSecret 的除外
	public static void setSecretNeeded(Map<String, String> properties, Object obj) {
		for (Method method : obj.getClass().getMethods()) {
			if (isGetter(method) && needIt(method, NotSecret.class)) {
				// Unlike getJson, a null value is kept here as a null map entry.
				properties.put(getName(method), getValue(method, obj));
			}
		}
	}

	// 方法上没有这个 annotation 才需要
	public static boolean needIt(Method method, Class<? extends Annotation> annotation) {
		return method.getAnnotation(annotation) == null;
	}

	// getC_msg_id -> c_msg_id
	public static String getName(Method method) {
		String name = method.getName().substring(3);
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	public static String getValue(Method method, Object obj) {
		try {
			Object value = method.invoke(obj);
			return value == null ? null : String.valueOf(value);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isGetter(Method method) {
		return method.getName().startsWith("get") && !method.getName().equals("getClass");
	}
}
