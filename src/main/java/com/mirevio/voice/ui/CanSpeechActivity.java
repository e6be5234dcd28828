/*
 * Base Activity that gives subclasses a ReadContent built in onCreate, routes volume keys to it so
 * they adjust the music stream, and releases it in onDestroy. A subclass that overrides these
 * callbacks must call super, or readContent stays null or is never released.
 */
package com.mirevio.voice.ui;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mirevio.voice.ReadContent;

/**
 * 具有语音播报功能的Activity
 * 
 * */
public class CanSpeechActivity extends Activity {

	protected ReadContent readContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readContent = new ReadContent(getApplicationContext());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager amg = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// 音量键之外的键（返回键等）照常交给 Activity
		return readContent.handleVolumeKey(amg, keyCode, event)
				|| super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this the synthesizer is gone, so any later readContent.read call throws.
		readContent.destory();
	}

}
