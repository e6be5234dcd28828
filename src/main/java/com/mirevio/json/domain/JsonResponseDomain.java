/*
 * Holds the envelope of a response. HandleJsonResponse fills method, status, error, timestamp and
 * times_used through String setters named after the top-level JSON keys. response is the caller's
 * entity, filled from the "response" value. secondLayerObject is only a prototype whose class is
 * instantiated for each array element.
 */
package com.mirevio.json.domain;

import com.mirevio.json.adapter.ResponseHook;

import java.util.Date;

public class JsonResponseDomain {

    public JsonResponseDomain() {
    }

    /**
     * Sets the field directly and leaves the hook null.
     */
    public JsonResponseDomain(Object responeObj) {
	this.response = responeObj;
    }

    public JsonResponseDomain(Object responeObj, ResponseHook hook) {
	this.setResponse(responeObj);
	this.setResponseHook(hook);
    }

    public JsonResponseDomain(Object responeObj, ResponseHook hook, Object secondLayerObject) {
	this.setResponse(responeObj);
	this.setResponseHook(hook);
	this.setSecondLayerObject(secondLayerObject);
    }

    String method;
    Date timestamp;
    Object response;
    Integer status;
    String error;
    Integer times_used;

    ResponseHook responseHook;

    Object secondLayerObject;

    public String getError() {
	return error;
    }

    public String getMethod() {
	return method;
    }

    public Object getResponse() {
	return response;
    }

    public ResponseHook getResponseHook() {
	return responseHook;
    }

    public Integer getStatus() {
	return status;
    }

    public Integer getTimes_used() {
	return times_used;
    }

    public Date getTimestamp() {
	return timestamp;
    }

    public void setError(String error) {
	this.error = error;
    }

    public void setMethod(String method) {
	this.method = method;
    }

    public void setResponse(Object response) {
	this.response = response;
    }

    public void setResponseHook(ResponseHook responseHook) {
	this.responseHook = responseHook;
    }

    /**
     * Takes a String because setDomain only looks up String setters. "200" gives 200, and a
     * non-numeric value throws NumberFormatException, which reaches setDomain wrapped and is
     * printed.
     */
    public void setStatus(String status) {
	this.status = Integer.parseInt(status);
    }

    public void setTimes_used(String times_used) {
	this.times_used = Integer.parseInt(times_used);
    }

    /**
     * Reads the text as milliseconds since the epoch, so "1000" is one second past the epoch.
     */
    public void setTimestamp(String timestamp) {
	this.timestamp = new Date(Long.parseLong(timestamp));
    }

    @Override
    public String toString() {
	return "JsonResponseDomain [method=" + method + ", timestamp=" + timestamp + ", response=" + response
		+ ", status=" + status + ", error=" + error + ", times_used=" + times_used + ", responseHook="
		+ responseHook + "]";
    }

    public Object getSecondLayerObject() {
	return secondLayerObject;
    }

    public void setSecondLayerObject(Object secondLayerObject) {
	this.secondLayerObject = secondLayerObject;
    }
}
