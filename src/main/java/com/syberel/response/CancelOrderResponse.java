/*
 * Response hook for order cancellation; handle takes no action on the reply.
 */
package com.syberel.response;

import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

public class CancelOrderResponse implements ResponseHook {

    @Override
    public void handle(JsonResponseDomain response) {
    }
}
