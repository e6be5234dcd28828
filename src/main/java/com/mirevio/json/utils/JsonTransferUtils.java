/*
 * Posts a request bean as one JSON envelope and passes the reply back. post builds the body from
 * the bean's getters plus the parsed request text, and send does a blocking POST. The reply text
 * is parsed into a JSONObject for the handler. Any failure reaches the error callback as text, and
 * the response hook runs either way.
 */
package com.mirevio.json.utils;

import android.content.Context;

import com.mirevio.json.adapter.HandleJsonError;
import com.mirevio.json.adapter.HandleJsonResponse;
import com.mirevio.json.domain.JsonConstants;
import com.mirevio.json.domain.JsonResponseDomain;
import com.mirevio.json.domain.JsonTransferDomain;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class JsonTransferUtils {

	/**
	 * 同步发送请求，返回值注入响应对象；失败时交给 error，无论成败最后都调用 hook。
	 */
	public static void post(Context context, JsonTransferDomain domain, HandleJsonResponse handle,
			HandleJsonError error) {
		try {
			JSONObject body = new JSONObject(JsonReflectUtils.getJson(domain));
			// Set after the getters, so it replaces any value they put under request.
			body.put("request", new JSONObject(domain.getRequest()));
			handle.onResponse(new JSONObject(send(body.toString())));
		} catch (Exception e) {
			error.onErrorResponse(e.toString());
		}
		// Runs after success and failure alike; after a failure the handler still holds whatever
		// response it had before.
		JsonResponseDomain response = handle.getJsonResponse();
		response.getResponseHook().handle(response);
	}

	private static String send(String body) throws IOException {
		// The json.url system property overrides the constant when set, which lets a test point
		// requests at a local server.
		HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("json.url", JsonConstants.url))
				.openConnection();
		try {
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream os = conn.getOutputStream();
			os.write(body.getBytes("UTF-8"));
			os.close();
			int code = conn.getResponseCode();
			if (code != 200) {
				throw new IOException("HTTP " + code);
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buff = new byte[1024];
			int len;
			while ((len = is.read(buff)) != -1) {
				baos.write(buff, 0, len);
			}
			is.close();
			return new String(baos.toByteArray(), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
