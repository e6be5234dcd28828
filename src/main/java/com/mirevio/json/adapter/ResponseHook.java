/*
 * Callback that receives a JsonResponseDomain; TransferAdapter stores it inside that domain.
 */
package com.mirevio.json.adapter;

import com.mirevio.json.domain.JsonResponseDomain;

public interface ResponseHook {

    void handle(JsonResponseDomain response);
}
