/*
 * Builds request signatures: flatten the parameters into a sorted key=value string, add the secret
 * and take the MD5 hex.
 */
package mypost;

import com.mirevio.json.domain.JsonConstants;
import com.mirevio.json.utils.MD5Utils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class Util {

	// 按 key 排序拼成 k1=v1&k2=v2
	public static String mapToSortString(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		// TreeMap orders keys by natural string order, so {b=2, a=1} gives a=1&b=2; a null value
		// prints as null.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return sb.toString();
	}

	public static String getMD5String(String str) {
		return MD5Utils.string2MD5(str);
	}

	/**
	 * 和 JsonTransferDomain.generateSign 一样签名：外层参数加上 request 里的参数，排序后加 secret 取 MD5
	 */
	public static String getSign(JSONObject json) {
		Map<String, String> map = new TreeMap<String, String>();
		Iterator<String> it = json.keys();
		while (it.hasNext()) {
			String key = it.next();
			Object value = json.opt(key);
			// Fields of a nested object move up to the top level, where they overwrite an outer
			// key of the same name. The json must not already hold sign, or sign is signed too.
			if (value instanceof JSONObject) {
				JSONObject request = (JSONObject) value;
				Iterator<String> rit = request.keys();
				while (rit.hasNext()) {
					String rkey = rit.next();
					map.put(rkey, request.optString(rkey));
				}
			} else {
				map.put(key, String.valueOf(value));
			}
		}
		return getMD5String(mapToSortString(map) + "&secret=" + JsonConstants.secret);
	}
}
