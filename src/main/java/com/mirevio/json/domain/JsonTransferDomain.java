/*
 * Builds the signed envelope for one request. The constructor sets the fields, then generateSign
 * reads this object's public getters by reflection into a sorted map. It lets the request add its
 * own parameters and hashes the joined pairs plus the secret with MD5Utils. Getters marked
 * NotSecret stay out of the signature, while getSign and getRequest still expose the sign and the
 * request JSON.
 */
package com.mirevio.json.domain;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mirevio.json.adapter.NotJson;
import com.mirevio.json.adapter.NotSecret;
import com.mirevio.json.adapter.Secretable;
import com.mirevio.json.utils.JsonReflectUtils;
import com.mirevio.json.utils.MD5Utils;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.TreeMap;

public class JsonTransferDomain {

    /**
     * Construct the object by setting the method and the request, setting the
     * timestamp to now, reading the SIM serial number as sn and calculating
     * the sign from the getters (except those marked NotSecret), the request's
     * secret parameters and the secret.
     */
    public JsonTransferDomain(Context context, String method, Secretable request) {
	// Every field a getter reads must be set before generateSign. appkey and secret come from
	// field initializers, which Java runs before this body.
	this.method = method;
	this.request = request;
	timestamp = new Date();
	rtimes = 1;
	initSn(context);
	generateSign(this);
    }

    private Secretable request;
    private Integer rtimes;
    private Date timestamp;
    private String appkey = JsonConstants.appkey;
    private String sn;
    private String method;

    private String secret = JsonConstants.secret;

    private String sign;

    public String getMethod() {
	return method;
    }

    public String getAppkey() {
	return appkey;
    }

    public String getSn() {
	return sn;
    }

    public String getTimestamp() {
	return Long.toString(timestamp.getTime());
    }

    public String getRtimes() {
	return rtimes.toString();
    }

    @NotSecret
    public String getSign() {
	return sign;
    }

    @NotSecret
    public String getRequest() {
	return request.json();
    }

    @NotJson
    @NotSecret
    public String getSecret() {
	return secret;
    }

    /**
     * Accepts public getters except getClass, filtered further by JsonReflectUtils.needIt against
     * NotSecret.
     */
    private boolean valueBeanFunction(Method aMethod) {
	String methodName = aMethod.getName();
	return (methodName.startsWith("get") && methodName.endsWith("Class") == false && JsonReflectUtils.needIt(
		aMethod, NotSecret.class));
    }

    public void generateSign(JsonTransferDomain jt) {

	// TreeMap sorts by key, so the signed string does not depend on the unspecified order of
	// getMethods().
	TreeMap<String, String> map = new TreeMap<String, String>();

	Method[] methodList = jt.getClass().getMethods();

	for (Method method : methodList) {
	    if (valueBeanFunction(method)) {
		String key = JsonReflectUtils.getName(method);
		String value = JsonReflectUtils.getValue(method, jt);
		map.put(key, value);
	    }

	}

	request.secret(map);

	// Turns {appkey=k, method=m} into appkey=k&method=m; with secret s the hashed text is
	// appkey=k&method=m&secret=s.
	String value = map.toString().replace("{", "").replace("}", "").replace(", ", "&");

	value += "&secret=" + secret;
	sign = MD5Utils.string2MD5(value);

    }

    private void initSn(Context context) {

	TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

	// A missing SIM serial becomes "sn_null".
	if (telephonyManager.getSimSerialNumber() == null) {
	    sn = "sn_null";
	} else {
	    sn = telephonyManager.getSimSerialNumber();
	}

    }

}
