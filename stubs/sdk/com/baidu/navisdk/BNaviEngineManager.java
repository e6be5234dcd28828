/** Stand-in for Baidu's navigation SDK (not served): the engine init callbacks. */
package com.baidu.navisdk;

public class BNaviEngineManager {

	public interface NaviEngineInitListener {
		public void engineInitSuccess();

		public void engineInitStart();

		public void engineInitFail();
	}
}
