/** Stand-in for WeChat's old open SDK (not served): an answer from the billing app; errCode 0 = ok, -2 = user cancelled. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
