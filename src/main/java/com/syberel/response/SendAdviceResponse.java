/*
 * Receives this request's server reply through the hook and takes no action on it.
 */
package com.syberel.response;

import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

public class SendAdviceResponse implements ResponseHook {

	@Override
	public void handle(JsonResponseDomain jsonResponseDomain) {
	}
}
