/** Stand-in for Baidu's navigation SDK (not served): the navigator's voice hook. */
package com.baidu.navisdk.comapi.tts;

public class BNavigatorTTSPlayer {

	// 替身导航不播报，不保留监听
	public static void setTTSPlayerListener(IBNTTSPlayerListener listener) {
	}
}
