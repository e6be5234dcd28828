/*
 * Application class whose send method broadcasts an implicit intent with action com.my.UIupdate
 * and an app_msg extra of 0.
 */
package com.syberel.stopcar;

import android.app.Application;
import android.content.Intent;

public class Myapplication extends Application{
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	// Broadcasts a UI update request
	public void send(){
		Intent intent = new Intent("com.my.UIupdate");
		
		intent.putExtra("app_msg", 0);
		
		sendBroadcast(intent);
	}

}
