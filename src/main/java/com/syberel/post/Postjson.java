/*
 * Builds and posts signed JSON requests over Apache HttpClient. postRequest first wraps a per-call
 * body with packagejson, which adds the method name, app key, device serial, a Unix-second
 * timestamp, rtimes and a signature. mypost then sends that envelope as the POST body and reads
 * the reply into a string. Any failure in either step ends in a null result rather than a thrown
 * exception.
 */
package com.syberel.post;

import android.content.Context;
import android.util.Log;

import com.syberel.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class Postjson {

	/**
	 * 
	 * @param context
	 * @param requestJson
	 * @return 将返回的数据转化成字符串
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	public String mypost(Context context, JSONObject requestJson)
			throws IllegalStateException, IOException {
		// Stays null when the server answers 404, so callers see null for that status as well as
		// for other failures.
		String s = null;
		String url = "";
		HttpPost httpRequest = new HttpPost(url);
		System.out.println(requestJson);
		StringEntity entity;
		entity = new StringEntity(requestJson.toString());
		httpRequest.setEntity(entity);
		// A new client is created on every call, so no connection state is shared between
		// requests.
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpRespose = null;
		try {
			httpRespose = httpClient.execute(httpRequest);
		} catch (Exception e) {
			Log.e("TEST", "" + e.getCause() + e.getStackTrace());
			e.printStackTrace();
		}
		System.out.println(httpRespose.getStatusLine().getStatusCode());
		int code = httpRespose.getStatusLine().getStatusCode();
		InputStream inputStream = httpRespose.getEntity().getContent();
		// Every status other than 404 has its body read, including other error statuses such as
		// 500.
		if (code != 404) {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] data = new byte[1024];// 缓冲器，存储从流读取的字节，每次1024个字节
			int len;

			// read returns -1 only at end of stream, and each pass copies just the len bytes
			// filled. A final partial chunk, for example 300 of 1024 bytes, therefore adds no
			// stale data from the previous pass.
			while ((len = inputStream.read(data)) != -1) {
				// 缓冲器data，起始偏移量为0，写入长度为len
				outStream.write(data, 0, len);

			}
			inputStream.close();
			// new String(byte[]) decodes with the platform default charset.
			s = new String(outStream.toByteArray());// 把字节数组转换为字符串
			outStream.close();
		}
		return s;

	}

	/**
	 * packagejson(构造json  两个参数    一个固定的   一个每次都不一样(主体)      )
	 * 
	 * @param _context
	 * @param method
	 * @param request
	 */
	public JSONObject packagejson(Context _context, String method,
			JSONObject request) {

		JSONObject lastresult = new JSONObject();
		try {
			System.out.println("packagejson");
			lastresult.put("method", method);
			lastresult.put("appkey","888");
			lastresult.put("sn", Util.getSn(_context)); 
			// This is in seconds, not milliseconds; for example, 1234567 ms becomes 1234.
			lastresult.put("timestamp",   System.currentTimeMillis() / 1000);
			lastresult.put("rtimes","1");
			lastresult.put("request", request);
			// Put last so the value passed to Util.getSign already holds every other field,
			// but not sign itself.
			lastresult.put("sign", Util.getSign(lastresult));

		} catch (JSONException e) {
			// A JSONException from any put discards the partly built envelope and signals failure
			// to postRequest with null.
			lastresult = null;
		}
		return lastresult;
	}

	/**
	 * postRequest(将主体加入进去)
	 * 
	 * @param _context
	 * @param method
	 * @param request
	 */
	public String postRequest(Context _context, String method,
			JSONObject request) {
		String result = null;
		// When packagejson returns null, no request is sent and null is returned.
		JSONObject lastresult = packagejson(_context, method, request); 
		if (lastresult != null) { 
			try { 
				System.out.println("postRequest");
				// Any exception from mypost, including I/O and status-line failures, is caught
				// below, so the caller only ever sees a null result.
				result = mypost(_context, lastresult); 
			} catch (Exception e) {
	
				e.printStackTrace();
			}
		}
		return result;
	}
}
