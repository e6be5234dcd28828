/** Stand-in for iFlytek's cloud speech SDK (not served): init result callback, 0 = success. */
package com.iflytek.cloud;

public interface InitListener {
	public void onInit(int code);
}
