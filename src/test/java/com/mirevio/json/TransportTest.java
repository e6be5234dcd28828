/*
 * Tests the request round trip against a local HTTP server. The first test checks that replies
 * fill Constants and broadcasts, and that a stopped server leaves the failure values. The second
 * rebuilds the signature by hand from the posted envelope. The third checks that list entries and
 * awkward values in a reply are read back. The fourth checks that reply text comes back as the
 * original characters. answer swaps in a fixed-reply server on the same port.
 */
package com.mirevio.json;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mirevio.json.adapter.TransferAdapter;
import com.mirevio.json.domain.JsonConstants;
import com.mirevio.json.domain.JsonResponseDomain;
import com.sun.net.httpserver.HttpServer;
import com.syberel.Info.Constants;
import com.syberel.Info.MapPoint;
import com.syberel.post.AskPark;
import com.syberel.post.GetVersion;
import com.syberel.post.IsInArea;
import com.syberel.postInfo.InfoAffirmMsg;
import com.syberel.postInfo.InfoAffirmMsgB;
import com.syberel.postInfo.InfoGetServerAreaB;
import com.syberel.postInfo.InfoGetserverMsg;
import com.syberel.postInfo.InfoGetserverMsgB;
import com.syberel.postInfo.InfoIsInArea;
import com.syberel.stopcar.AppTestSupport;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TransportTest extends AppTestSupport {

	/**
	 * Replacement server started by answer and stopped after each test.
	 */
	private HttpServer own;
	/**
	 * Body of the last request the fixed-reply server received.
	 */
	private String posted;

	@After
	public void stopOwn() {
		if (own != null) {
			// Delay 0 stops it at once so the port is free for the next test.
			own.stop(0);
		}
	}

	@Test
	public void exchangeFillsReplyAndRunsHookFailureKeepsDefaults() throws Exception {
		assertEquals("1.0", new GetVersion().init());
		assertEquals("首个版本", Constants.note);
		assertTrue(Constants.ApkUrl, Constants.ApkUrl.matches("http://127\\.0\\.0\\.1:\\d+/files/app\\.apk"));
		assertEquals(1, isInArea());
		// From here requests fail: GetVersion gives null, the area broadcast carries 3, and each
		// failure logs under the tag error :.
		server.stop();
		assertNull(new GetVersion().init());
		assertEquals(3, isInArea());
		assertEquals(2, ShadowLog.getLogsForTag("error :").size());
	}

	private int isInArea() throws Exception {
		final List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Counts broadcasts first so the wait looks only for the new one.
		final int before = sent.size();
		Constants.IsinLat = "39.9095";
		Constants.IsinLng = "116.46";
		new IsInArea().init();
		waitUntil("isinArea", () -> sent.size() > before);
		assertEquals("isinArea", sent.get(before).getAction());
		// -1 means the extra was missing.
		return sent.get(before).getIntExtra("isin", -1);
	}

	@Test
	public void envelopeCarriesGettersButSecretAndIsSigned() throws Exception {
		answer("{\"status\":200,\"response\":{\"exec_success\":1}}");
		InfoAffirmMsg msg = new InfoAffirmMsg();
		msg.setCid("1001");
		msg.setC_msg_id("7");
		new TransferAdapter(app, "c_affirm_msg", msg, new InfoAffirmMsgB(), r -> {}).start();
		// The test relies on start having posted by the time it returns.
		JSONObject sent = new JSONObject(posted);
		JSONObject request = sent.getJSONObject("request");
		// The envelope holds exactly these keys, and the message's getters land in request.
		assertEquals(new TreeSet<>(List.of("appkey", "method", "request", "rtimes", "sign", "sn", "timestamp")), keys(sent));
		assertEquals(new TreeSet<>(List.of("c_msg_id", "cid")), keys(request));
		assertEquals("c_affirm_msg", sent.getString("method"));
		assertEquals("7", request.getString("c_msg_id"));
		// Rebuilds the signature text: outer fields except sign and request, plus the request
		// fields, sorted and joined as k=v&, then secret.
		TreeMap<String, String> pairs = new TreeMap<>();
		for (String k : keys(sent)) {
			pairs.put(k, sent.getString(k));
		}
		pairs.remove("sign");
		pairs.remove("request");
		for (String k : keys(request)) {
			pairs.put(k, request.getString(k));
		}
		StringBuilder text = new StringBuilder();
		pairs.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
		text.append("secret=").append(JsonConstants.secret);
		// %032x keeps leading zero digits so the hex is always 32 characters.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toString().getBytes(UTF_8))));
		assertEquals(md5, sent.remove("sign"));
		// sign is removed first because getSign signs every key it finds.
		assertEquals(md5, mypost.Util.getSign(sent));
	}

	@Test
	public void replyFillsFirstLayerAndSecondLayerList() throws Exception {
		// Values mix strings and numbers, and one holds a comma, a colon, escaped quotes and a
		// slash, so naive splitting would break it.
		answer("{\"status\":200,\"times_used\":3,\"response\":{\"exec_success\":1,\"msg\":\"ok, thanks\",\"in_area\":\"1\","
				+ "\"area\":[{\"lat\":\"39.905\",\"lng\":116.455},{\"lat\":39.915,\"lng\":\"E 116.47, 08:00 \\\"A/B\\\"\"}]}}");
		InfoGetServerAreaB reply = new InfoGetServerAreaB();
		JsonResponseDomain[] got = new JsonResponseDomain[1];
		new TransferAdapter(app, "area", new InfoIsInArea(), reply, new MapPoint(), r -> got[0] = r).start();
		assertEquals(200, (int) got[0].getStatus());
		assertEquals(3, (int) got[0].getTimes_used());
		assertEquals(1, reply.getExec_success());
		assertEquals(1, reply.getIn_area());
		assertEquals(2, reply.getArea().size());
		// The number 116.455 comes back as the string 116.455.
		assertEquals("116.455", reply.getArea().get(0).getLng());
		assertEquals("39.915", reply.getArea().get(1).getLat());
		// Escapes are undone, and the value keeps its comma and plain quotes.
		assertEquals("E 116.47, 08:00 \"A/B\"", reply.getArea().get(1).getLng());
	}

	@Test
	public void hexTextsFromServerReadBack() throws Exception {
		// Registers, requests parking, then drives the order through dispatch and accept before
		// asking for the server message.
		Constants.cid = register("13800138000");
		Constants.stopLatitude = 39.9095;
		Constants.stopLongitude = 116.46;
		assertEquals(0, new AskPark(app).init());
		server.valet(Constants.cid, "DISPATCH");
		server.valet(Constants.cid, "ACCEPT");
		InfoGetserverMsg ask = new InfoGetserverMsg();
		ask.setCid(Constants.cid);
		InfoGetserverMsgB reply = new InfoGetserverMsgB();
		new TransferAdapter(app, "c_get_s_msg", ask, reply, r -> {}).start();
		// Both fields must read back as the exact Chinese text the server holds.
		assertEquals("张建国", reply.getUsername());
		assertEquals("停车十年，零事故：请放心交给我", reply.getIntro());
	}

	/** 换下后台替身：在同一端口回答固定的应答，记下收到的请求 */
	private void answer(String reply) throws Exception {
		// The shared server must stop first to free its port.
		server.stop();
		// Binds the port from json.url so the code under test posts here unchanged; a backlog of 0
		// means the system default.
		own = HttpServer.create(new InetSocketAddress("127.0.0.1", new URL(System.getProperty("json.url")).getPort()), 0);
		own.createContext("/", ex -> {
			posted = new String(ex.getRequestBody().readAllBytes(), UTF_8);
			byte[] body = reply.getBytes(UTF_8);
			// The length is fixed to the body bytes, so the client reads exactly the reply.
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		own.start();
	}

	private static Set<String> keys(JSONObject json) {
		// A sorted set, so key checks ignore JSON order.
		Set<String> keys = new TreeSet<>();
		for (Iterator<String> it = json.keys(); it.hasNext();) {
			keys.add(it.next());
		}
		return keys;
	}
}
