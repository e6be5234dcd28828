/** Stand-in for Baidu's navigation SDK (not served): the navigation voice player, which says nothing. */
package com.baidu.navisdk.comapi.tts;

public class BNTTSPlayer {

	public static void initPlayer() {
	}

	// 不播报，返回0
	public static int playTTSText(String text, int stop) {
		return 0;
	}

	// 0：空闲
	public static int getTTSState() {
		return 0;
	}
}
