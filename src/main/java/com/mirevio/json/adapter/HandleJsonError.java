/*
 * Error callback for JsonTransferUtils.post that only logs the message.
 */
package com.mirevio.json.adapter;

import android.util.Log;

public class HandleJsonError {

    public void onErrorResponse(String error) {
	Log.e("error :", error.toString());
    }

}
