/*
 * Asks the server for the latest customer version for the android os. On success it stores the
 * note, the must-update flag and the APK URL in Constants and returns the version string with
 * "android_c_park_" removed. On failure it returns null and leaves those globals as they were.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoUpDateVersion;
import com.syberel.postInfo.InfoUpdateVersionB;
import com.syberel.response.UpdateVersionResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class GetVersion {
	private InfoUpDateVersion dv;
	private InfoUpdateVersionB dvb;
	private UpdateVersionResponse dvr;

	public GetVersion() {

	}

	public String init() {
		dv = new InfoUpDateVersion();
		dvb = new InfoUpdateVersionB();
		dv.setType("customer");
		dv.setOs("android");
		dvr = new UpdateVersionResponse();
		TransferAdapter ta = new TransferAdapter(Constants.context, ConstantPort.UpDateVersion, dv, dvb, dvr);
		ta.start();
		if (dvb.getExec_success() == 1) {
			String version = dvb.getVersion();
			Constants.note = dvb.getNote();
			Constants.must_update = dvb.getMust_update();
			// replaceAll treats the text as a regex, but this prefix has no special characters.
			// Every occurrence is removed, so "android_c_park_2.1" becomes "2.1".
			version = version.replaceAll("android_c_park_", "");
			Constants.ApkUrl = dvb.getApk_url();
			return version;
		} else {
			return null;
		}
	}
}
