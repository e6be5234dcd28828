/*
 * Runs one request-response exchange. start builds a signed JsonTransferDomain from the method
 * name and request. It wraps the caller's response entity, hook and optional second-layer
 * prototype in a JsonResponseDomain held by a new HandleJsonResponse, then passes both with a
 * HandleJsonError to JsonTransferUtils.post. The response entity is filled in place by reflection,
 * so the caller keeps its own reference to it.
 */
package com.mirevio.json.adapter;

import android.content.Context;

import com.mirevio.json.domain.JsonResponseDomain;
import com.mirevio.json.domain.JsonTransferDomain;
import com.mirevio.json.utils.JsonTransferUtils;

public class TransferAdapter {

    public TransferAdapter(Context context, String method, Secretable request, Object responseObj, ResponseHook hook) {
	this.context = context;
	this.method = method;
	this.request = request;
	this.responseEntity = responseObj;
	this.responseHook = hook;
    }

    public TransferAdapter(Context context, String method, Secretable request, Object responseObj,
	    Object secondLayerObject, ResponseHook hook) {
	this.context = context;
	this.method = method;
	this.request = request;
	this.responseEntity = responseObj;
	this.responseHook = hook;
	this.secondLayerObject = secondLayerObject;
    }

    private Context context;
    private String method;
    private Secretable request;
    private Object responseEntity;
    private ResponseHook responseHook;

    private Object secondLayerObject;

    /**
     * Each call builds a fresh request, so timestamp and sign are recomputed, while the same
     * response entity is reused.
     */
    public void start() {
	JsonTransferDomain requestDomain = prepareRequest();
	HandleJsonResponse handleResponse = prepareResponse();
	JsonTransferUtils.post(context, requestDomain, handleResponse, new HandleJsonError());
    }

    private JsonTransferDomain prepareRequest() {
	return new JsonTransferDomain(context, method, request);
    }

    private HandleJsonResponse prepareResponse() {
	HandleJsonResponse handleResponse = new HandleJsonResponse();

	// A non-null second-layer prototype makes HandleJsonResponse parse the "response" value as
	// holding an array.
	if (secondLayerObject == null) {
	    handleResponse.setJsonResponse(new JsonResponseDomain(responseEntity, responseHook));
	} else {
	    handleResponse.setJsonResponse(new JsonResponseDomain(responseEntity, responseHook, secondLayerObject));
	}

	return handleResponse;
    }

}
