/*
 * Response hook for the preview reply; handle leaves the response unused.
 */
package com.syberel.response;

import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

public class GetPreviewResponse implements ResponseHook {

	@Override
	public void handle(JsonResponseDomain response) {
	}
}
