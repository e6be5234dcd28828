/** Stand-in for iFlytek's cloud speech SDK (not served): the SDK set-up, no login. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	private SpeechUtility() {
	}

	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
