/*
 * On a successful reply, records the server's order id in Constants.oid and in Sp under "oid", the
 * same key GetCostResponse writes; a failed reply changes nothing.
 */
package com.syberel.response;

import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.postInfo.InfoGetParkOkMsgB;
import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

public class GetParkOkResponse implements ResponseHook {

    @Override
    public void handle(JsonResponseDomain response) {
        InfoGetParkOkMsgB pmb = (InfoGetParkOkMsgB) response.getResponse();
        if (pmb.getExec_success() == 1) {
            Constants.oid = pmb.getOid();
            Sp.put("oid", pmb.getOid());
            System.out.println("收到的订单号  " + pmb.getOid());

        }
    }
}
