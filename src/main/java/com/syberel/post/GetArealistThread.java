/*
 * A background thread that picks a city name from Constants.bigAddress1 and posts it through
 * MygetAreaList.
 */
package com.syberel.post;

import com.syberel.Info.Constants;
import com.syberel.map.Sp;

import java.net.URLDecoder;

import mypost.MygetAreaList;

public class GetArealistThread extends Thread {

	@Override
	public void run() {
		System.out.println("Sp. 0)" + Sp.get("firstGetArea", 0));
		// When firstGetArea is 0 in Sp (also the default when it is unset), the thread waits ten
		// seconds before reading the address.
		if (Sp.get("firstGetArea", 0) == 0) {
			try {
				sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		System.out.println("Constants.bigAddress1      "+Constants.bigAddress1);
		String area=null;
		// The checks run in order and the first match wins. An address that names only the country
		// falls back to the same city as the third branch, and no match skips the post.
		if(Constants.bigAddress1.contains("西安")){
			area="西安";
		}else if(Constants.bigAddress1.contains("深圳")){
			area="深圳";
		}else if(Constants.bigAddress1.contains("北京")){
			area="北京";
		}else if(Constants.bigAddress1.contains("中国")){
			area="北京";
		}
		if(area!=null){
		MygetAreaList malt = new MygetAreaList();
		// None of the four names contains '%' or '+', so decode returns them unchanged.
		String area1 = URLDecoder.decode(area);
		malt.post(area1);
		}
		super.run();
	}

}
