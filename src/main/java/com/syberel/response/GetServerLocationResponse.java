/*
 * On success, parses the server's lat and lng strings into Constants.carLatitude and carLongitude
 * and saves both to Sp as strings.
 */
package com.syberel.response;

import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.postInfo.InfoGetServerLocationB;
import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

public class GetServerLocationResponse implements ResponseHook {

    @Override
    public void handle(JsonResponseDomain response) {
        InfoGetServerLocationB slb = (InfoGetServerLocationB) response.getResponse();
        if (slb.getExec_success() == 1) {
            System.out.println("GetServerLocationResponse  得到了服务生的位置信息");
            // Double.parseDouble throws on null or non-numeric text; if only lng is bad, latitude
            // is already updated while longitude keeps its old value and nothing reaches Sp.
            Constants.carLatitude = Double.parseDouble(slb.getLat());
            Constants.carLongitude = Double.parseDouble(slb.getLng());
            Sp.put(
                    "carLatitude",
                    Constants.carLatitude + "");
            Sp.put(
                    "carLongitude",
                    Constants.carLongitude + "");

        }
    }
}
