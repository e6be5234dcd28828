/** Stand-in for Baidu's key check listener of the map SDK (not served): the answer of the key check. */
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
	void onAuthResult(int status, String msg);
}
