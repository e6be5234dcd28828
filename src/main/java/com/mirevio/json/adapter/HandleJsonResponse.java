/*
 * Fills caller-supplied objects from a JSON response by reflection. onResponse sends each
 * top-level key except "response" to a String setter on the JsonResponseDomain. It parses the
 * "response" value as text into setters on the domain's response object. With a second-layer
 * prototype, the first array is turned into a list of new prototype-class instances and replaced
 * in the text by "###", which setDomain answers with that list. setJsonResponse must be called
 * before onResponse.
 */
package com.mirevio.json.adapter;

import com.mirevio.json.domain.Bracket;
import com.mirevio.json.domain.JsonEntry;
import com.mirevio.json.domain.JsonResponseDomain;
import com.mirevio.json.domain.SplitLocation;
import com.mirevio.json.utils.Assert;
import com.mirevio.json.utils.LocalStringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HandleJsonResponse {

    /**
     * Shared between doForSecondLayer and setDomain; it must be built before inject meets "###".
     */
    private ArrayList list;

    public HandleJsonResponse() {
    }

    public void onResponse(JSONObject response) {
	Iterator<String> it = response.keys();
	while (it.hasNext()) {
	    String key = it.next();

	    try {
		if(key.equals("response")){
		    // Without a prototype the text is read as flat key-value pairs.
		    if (jsonResponse.getSecondLayerObject() == null) {
			inject(response.getString(key));
		    } else {
			injectWithSecondLayer(response.getString(key));
		    }
		}else{
		    setDomainForJsonResponseDomain(key, response.get(key));
		}
	    } catch (JSONException e) {
		e.printStackTrace();
	    }
	}
    }

    private void injectWithSecondLayer(String responseStr) {
	StringBuilder sb = new StringBuilder(responseStr);
	LocalStringUtils.trimeBracketIfExists(sb);
	if (!responseStr.equals(sb.toString())) {
	    responseStr = sb.toString();
	}

	Bracket bracket = LocalStringUtils.initBracket(sb);
	SplitLocation signleSplitLocation = new SplitLocation(0, LocalStringUtils.indexOfOutsideQuotes(responseStr, ',', 0));

	// Leading entries are read only when a comma outside quotes precedes the bracket; getNextSplit
	// advances the location until its end is -1.
	if (signleSplitLocation.getEnd() < bracket.getBracketStart()) {
	    while (signleSplitLocation.getEnd() != -1) {
		JsonEntry entry = LocalStringUtils.getJsonEntry(responseStr.substring(signleSplitLocation
			.getStart(), signleSplitLocation.getEnd()));
		setDomainForResponse(LocalStringUtils.trimeQuotoIfExists(entry.getKey()), LocalStringUtils
			.trimeQuotoIfExists(entry.getValue()));
		LocalStringUtils.getNextSplit(sb, signleSplitLocation, bracket);
	    }
	}

	// For "a":"1","b":[{"x":"2"}] this takes {"x":"2"}, the text between the first '[' and the
	// first ']'.
	int s = sb.indexOf("[") + 1;
	int e = sb.indexOf("]");
	doForSecondLayer(sb.substring(s, e));
	// This leaves "b":###, which inject passes on as the value ###.
	sb.replace(s - 1, e + 1, "###");
	inject(sb.toString());

    }

    private void doForSecondLayer(String secondLayerStr) {
	StringBuilder secondLayerStringB = new StringBuilder(secondLayerStr);
	// An empty array returns early, leaving list unchanged.
	if (secondLayerStr.length() == 0 || (secondLayerStr.length() == 2 && secondLayerStr.equals("[]"))) {
	    return;
	}

	LocalStringUtils.trimFirstAndLast(secondLayerStringB);

	String[] objectStrs;
	// After trimming, {"x":"1"},{"x":"2"} splits at "},{" into "x":"1" and "x":"2"; a single
	// object stays one string.
	if (secondLayerStringB.indexOf("},{") > 0) {
	    objectStrs = secondLayerStringB.toString().split("\\},\\{");
	} else {
	    objectStrs = new String[] { secondLayerStringB.toString() };
	}

	list = new ArrayList();

	for (String objectStr : objectStrs) {
	    // Only the prototype's class is used; a failed no-argument construction still adds null to
	    // list.
	    Class clazz = jsonResponse.getSecondLayerObject().getClass();
	    Object obj = null;
	    try {
		obj = clazz.newInstance();
	    } catch (InstantiationException e) {
		e.printStackTrace();
	    } catch (IllegalAccessException e) {
		e.printStackTrace();
	    }

	    list.add(obj);

	    injectSecondLayerObject(objectStr, obj);
	}

    }

    private void injectSecondLayerObject(String objectStr, Object obj) {

	String[] entries = LocalStringUtils.splitOutsideQuotes(objectStr);
	for (String entry : entries) {
	    // Splits at the first ':' only, so a value like "12:30" stays whole.
	    String[] keyAndValue = entry.split(":", 2);
	    String key = LocalStringUtils.trimeQuotoIfExists(keyAndValue[0]);
	    String value = LocalStringUtils.trimeQuotoIfExists(keyAndValue[1]);
	    setDomain(key, value, obj);
	}
    }

    private void inject(String responseStr) {
	if (responseStr == null || responseStr.equals(""))
	    return;

	StringBuilder sb = new StringBuilder(responseStr);

	// The last character is dropped as the matching '}'.
	if (responseStr.startsWith("{")) {
	    sb.deleteCharAt(0);
	    sb.deleteCharAt(sb.length() - 1);
	}

	String responseJson = sb.toString();

	String[] entries = LocalStringUtils.splitOutsideQuotes(responseJson);
	for (String entry : entries) {
	    String[] keyAndValue = entry.split(":", 2);
	    String key = LocalStringUtils.trimeQuotoIfExists(keyAndValue[0]);
	    String value = LocalStringUtils.trimeQuotoIfExists(keyAndValue[1]);
	    setDomainForResponse(key, value);
	}

    }

    private void setDomainForResponse(String key, Object value) {
	setDomain(key, value, jsonResponse.getResponse());
    }

    private void setDomainForJsonResponseDomain(String key, Object value) {
	setDomain(key, value, jsonResponse);
    }

    /**
     * A missing setter, a null value or a null whosObj ends in a printed exception, and the key is
     * skipped.
     */
    private void setDomain(String key, Object value, Object whosObj) {

	Method method = null;
	try {
	    Class cls;

	    cls = whosObj.getClass();

	    // Other values go to a String setter as toString(), so status 200 arrives as "200".
	    if (value.equals("###")) {
		method = cls.getMethod(setterName(key), ArrayList.class);
	    } else {
		method = cls.getMethod(setterName(key), String.class);
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	}

	if (method != null) {

	    try {
		if (value.equals("###")) {
		    method.invoke(whosObj, list);
		} else {
		    String str = value.toString();
		    if(str==null){
			str = "";
		    }
		    method.invoke(whosObj, str);
		}
	    } catch (IllegalAccessException e) {
		e.printStackTrace();
	    } catch (IllegalArgumentException e) {
		e.printStackTrace();
	    } catch (InvocationTargetException e) {
		e.printStackTrace();
	    }
	}

    }

    /**
     * "times_used" gives "setTimes_used"; an empty key throws at setCharAt(3), which setDomain
     * catches.
     */
    private String setterName(String key) {
	StringBuffer sb = new StringBuffer("set");
	sb.append(key);
	sb.setCharAt(3, Character.toUpperCase(sb.charAt(3)));
	return sb.toString();
    }

    private JsonResponseDomain jsonResponse;

    public void setJsonResponse(JsonResponseDomain jsonResponse) {
	this.jsonResponse = jsonResponse;
	// Checked because inject writes into getResponse().
	Assert.notNull(jsonResponse.getResponse(), "Response should not be null");
    }

    public JsonResponseDomain getJsonResponse() {
	return jsonResponse;
    }

}
