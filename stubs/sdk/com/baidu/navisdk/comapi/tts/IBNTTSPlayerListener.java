/** Stand-in for Baidu's navigation SDK (not served): what the navigator asks of a voice player. */
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {
	public int playTTSText(String text, int stop);

	public void phoneHangUp();

	public void phoneCalling();

	public int getTTSState();
}
