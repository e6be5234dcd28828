/** Stand-in for WeChat's old open SDK (not served): a request to the billing app. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
