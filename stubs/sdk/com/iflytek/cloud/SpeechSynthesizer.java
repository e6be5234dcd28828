/**
 * Stand-in for iFlytek's cloud speech SDK (not served): the synthesizer plays no sound; each text is
 * written to the log, tag "SpeechSynthesizer", as "<voice_name>: <text>".
 */
package com.iflytek.cloud;

import java.util.HashMap;

import android.content.Context;
import android.util.Log;

public class SpeechSynthesizer {

	private HashMap<String, String> mParams = new HashMap<String, String>();

	private SpeechSynthesizer() {
	}

	public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
		SpeechSynthesizer tts = new SpeechSynthesizer();
		listener.onInit(0);
		return tts;
	}

	// "params"为null时清空全部参数
	public void setParameter(String key, String value) {
		if ("params".equals(key) && value == null) {
			mParams.clear();
		} else {
			mParams.put(key, value);
		}
	}

	public void startSpeaking(String text, SynthesizerListener listener) {
		Log.i("SpeechSynthesizer", mParams.get("voice_name") + ": " + text);
		listener.onSpeakBegin();
		listener.onCompleted(0);
	}

	public void stopSpeaking() {
	}

	public void destroy() {
	}
}
