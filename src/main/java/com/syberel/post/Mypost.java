/*
 * Keeps the Android Context given at construction and has no other behavior.
 */
package com.syberel.post;

import android.content.Context;

public class Mypost {
	private Context context;

	public Mypost(Context context) {
		this.context = context;
	}
}
