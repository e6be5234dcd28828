/*
 * Wraps an iFlytek SpeechSynthesizer for simple text reading. The constructor registers the SDK
 * with VoiceConstant.APPID and creates the synthesizer. Each read() then resets every synthesis
 * parameter, picks a voice with LanguageUtils.isEnglish and starts speaking. The chosen speed
 * lives in a field so that this reset on every read reapplies it. After destory() the synthesizer
 * is null, so read and setSpeed throw through checkTTS.
 */
package com.mirevio.voice;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.mirevio.voice.domain.VoiceConstant;
import com.mirevio.voice.listener.DefaultInitListener;
import com.mirevio.voice.listener.DefaultSynthesizerListener;
import com.mirevio.voice.utils.LanguageUtils;

/**
 * 科大讯飞接口简单易用版
 */
public class ReadContent {

	private SpeechSynthesizer mTts;
	public static final int defaultSpeed = 50;// 朗读速度默认值0~100
	/**
	 * Needed because setParam clears all parameters before each read; without this field a
	 * setSpeed value would be lost on the next read.
	 */
	private int speed = defaultSpeed;// setSpeed 设的速度，每次朗读都用它

	public ReadContent(Context context) {
		// Checked before any SDK call, so a missing APPID fails fast instead of registering with a
		// null id.
		if (VoiceConstant.APPID == null) {
			throw new IllegalArgumentException("请先初始化APPID");
		}
		SpeechUtility.createUtility(context, "appid" + "="
				+ VoiceConstant.APPID + "," + "force_login"
				+ "=true");
		mTts = SpeechSynthesizer.createSynthesizer(context,
				new DefaultInitListener());
	}

	/**
	 * 朗读输入的字符串 注意：自动检测语言
	 * 
	 * @param content
	 */
	public void read(String content) {
		checkTTS();
		// Must run before startSpeaking, because it clears and rebuilds the parameters the
		// synthesis uses.
		setLanguage(content);
		// 默认朗读器
		mTts.startSpeaking(content, new DefaultSynthesizerListener());
	}

	/**
	 * 设置朗读速度
	 * 
	 * @param speed
	 */
	public void setSpeed(int speed) {
		// Both ends are allowed: 0 and 100 pass, while -1 or 101 throw before any state changes.
		if (speed < 0 || speed > 100) {
			throw new IllegalArgumentException("Speed is a number between 0 and 100");
		}
		checkTTS();
		this.speed = speed;
		// Applied now as well as stored, so the synthesizer's own setting matches the field even
		// before the next read.
		mTts.setParameter("speed", Integer.toString(speed));
	}

	/**
	 * 音量键调节音乐流音量，在Activity的onKeyDown中调用
	 * 
	 * @return 是否处理了该按键
	 */
	public boolean handleVolumeKey(AudioManager amg, int keyCode,
			KeyEvent event) {
		boolean usable = false;
		// Any other key leaves usable false, so the caller can pass that key on to its default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			amg.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			usable = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			amg.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			usable = true;
		}
		return usable;
	}

	/**
	 * 销毁，在Activity的onDestroy中调用此方法
	 */
	public void destory() {
		if (mTts != null) {
			mTts.stopSpeaking();
			mTts.destroy();
			// Nulling the field makes a second call a no-op and makes later reads fail in
			// checkTTS.
			mTts = null;
		}
	}

	/* Private function */
	private void checkTTS() {
		if (mTts == null) {
			throw new NullPointerException("请重写方法时，先调用父类的方法!");
		}
	}

	private void setLanguage(String content) {
		// setParam clears everything first, so voice_name has to be set after it or it would be
		// wiped.
		setParam();
		if (LanguageUtils.isEnglish(content)) {
			mTts.setParameter("voice_name", "catherine");
		} else {
			mTts.setParameter("voice_name", "xiaoyan");
		}
	}

	/**
	 * 参数设置
	 */
	private void setParam() {
		// 清空参数
		mTts.setParameter("params", null);
		// 根据合成引擎设置相应参数
		mTts.setParameter("engine_type", "cloud");
		// 设置语速、音调、音量
		mTts.setParameter("speed",
				Integer.toString(speed));
		mTts.setParameter("pitch", "50");
		mTts.setParameter("volume", "100");
		// 设置播放器音频流类型
		mTts.setParameter("stream_type", "3");
	}

}
