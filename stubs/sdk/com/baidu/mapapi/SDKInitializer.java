/** Stand-in for Baidu's map SDK (not served): start-up of the SDK; the stand-in needs no set-up. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
