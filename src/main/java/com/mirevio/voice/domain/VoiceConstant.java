/*
 * Shared static slot for the voice APPID, null until something assigns it.
 */
package com.mirevio.voice.domain;

/**
 * 语音配置，APPID由使用语音的页面设置，未设置时ReadContent拒绝创建
 * 
 * */
public class VoiceConstant {
	public static String APPID;
}
