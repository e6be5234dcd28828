/*
 * Provides an InitListener whose onInit discards the initialization code, so failures go
 * unreported.
 */
package com.mirevio.voice.listener;

import com.iflytek.cloud.InitListener;

/**
 * 默认的初始化监听器
 * 
 * */
public class DefaultInitListener implements InitListener {
	@Override
	public void onInit(int code) {
	}
}
