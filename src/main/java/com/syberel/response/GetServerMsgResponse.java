/*
 * Stores the profile of an assigned server from a successful reply in one of two slots chosen by
 * Constants.allState: a value below 5 fills the first slot (Sp keys and Constants fields ending in
 * 1, image waiter1.jpg), otherwise the second. Each slot writes Sp, then the static Constants
 * fields, then starts loading the avatar through GetServerBitmap. A failed reply resends through
 * GetServerMessage2 while Constants.get_server_info_time is positive.
 */
package com.syberel.response;

import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.post.GetServerMessage2;
import com.syberel.postInfo.InfoGetserverMsgB;
import com.syberel.util.GetServerBitmap;
import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

public class GetServerMsgResponse implements ResponseHook {

    @Override
    public void handle(JsonResponseDomain response) {
        InfoGetserverMsgB gsmb = (InfoGetserverMsgB) response.getResponse();
        if (gsmb.getExec_success() == 1) {
            // For example, an allState of 3 fills the first slot, and 5 or more fills the second.
            if (Constants.allState < 5) {
                Sp.put("ser_username1",  gsmb.getUsername());
                Sp.put("ser_photo1", gsmb.getAvatar());
                Sp.put("ser_phone1", gsmb.getPhone());
                Sp.put("ser_intro1", gsmb.getIntro());
                
                Constants.sid1 = gsmb.getPhone();
                Constants.username1 = gsmb.getUsername();
                Constants.driveage1 = gsmb.getDriveage();
                Constants.intro1 = gsmb.getIntro();
                Constants.lng1 = gsmb.getLng();
                Constants.lat1 = gsmb.getLat();
                Constants.photo1 = gsmb.getAvatar();
                
                // Placed after Constants.photo1 is set, because that field is the URL passed in.
                new GetServerBitmap().initload(Constants.photo1,"waiter1.jpg");
            } else {
                // The second slot also saves drive age, exec_success and location to Sp, which the
                // first slot keeps only in Constants; its avatar key is "photo2", without the ser_
                // prefix.
                Sp.put("ser_phone2", gsmb.getPhone());
                Sp.put("ser_username2", gsmb.getUsername());
                Sp.put("ser_driveage2", gsmb.getDriveage());
                Sp.put("ser_intro2", gsmb.getIntro());
                Sp.put("photo2", gsmb.getAvatar());
                Sp.put("ser_exec_success",  gsmb.getExec_success());
                Sp.put("ser_lat", gsmb.getLat());
                Sp.put("ser_lon", gsmb.getLng());
                
                Constants.sid2 = gsmb.getPhone();
                Constants.username2 = gsmb.getUsername();
                Constants.driveage2 = gsmb.getDriveage();
                Constants.intro2 = gsmb.getIntro();
                Constants.lng2 = gsmb.getLng();
                Constants.lat2 = gsmb.getLat();
                Constants.photo2 = gsmb.getAvatar();
                
                new GetServerBitmap().initload(Constants.photo2,"waiter2.jpg");
            }
          

        } else {
            // Same post-decrement retry count as GetCostResponse: a value of 1 allows one resend,
            // and later failures are ignored silently.
            if (Constants.get_server_info_time-- > 0) {
                new GetServerMessage2().init();
            }

        }
    }
}
