/*
 * Synthesizer listener whose begin and completion callbacks do nothing, for callers that need no
 * events.
 */
package com.mirevio.voice.listener;

import com.iflytek.cloud.SynthesizerListener;

/**
 * 默认的朗读监听器
 * 
 * */
public class DefaultSynthesizerListener implements SynthesizerListener {
	@Override
	public void onSpeakBegin() {
	}

	@Override
	public void onCompleted(int code) {
	}
}
