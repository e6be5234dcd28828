/** Stand-in for iFlytek's cloud speech SDK (not served): speaking callbacks, code 0 = spoken. */
package com.iflytek.cloud;

public interface SynthesizerListener {
	public void onSpeakBegin();

	public void onCompleted(int code);
}
