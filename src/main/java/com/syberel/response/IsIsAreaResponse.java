/*
 * Parses the in_area code from the reply and broadcasts an "isinArea" intent whose "isin" extra
 * repeats that code for 0, 1 or 3; any other code sends nothing.
 */
package com.syberel.response;

import android.content.Intent;

import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoIsInAreaB;
import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

public class IsIsAreaResponse implements ResponseHook {
    Intent i;
    @Override
    public void handle(JsonResponseDomain response) {
        i = new Intent("isinArea");
        InfoIsInAreaB ib = (InfoIsInAreaB) response.getResponse();
        int inArea=Integer.parseInt(ib.getIn_area());
        if (inArea==1) {
            i.putExtra("isin", 1);
            // Only code 1 also records the parsed server_state in Constants.Parkstate, set before
            // the broadcast goes out.
            Constants.Parkstate=Integer.parseInt(ib.getServer_state());
            Constants.context.sendBroadcast(i);
        }
        else if (inArea==0) {
            i.putExtra("isin", 0);
            Constants.context.sendBroadcast(i);
        }
        if(inArea==3){
            i.putExtra("isin", 3);
            Constants.context.sendBroadcast(i);
        }

     

    }
}
