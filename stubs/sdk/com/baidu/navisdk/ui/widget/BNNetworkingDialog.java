/** Stand-in for Baidu's navigation SDK (not served): the networking dialog, only its back-key interface is used. */
package com.baidu.navisdk.ui.widget;

public class BNNetworkingDialog {

	public interface OnBackPressedListener {
	}
}
