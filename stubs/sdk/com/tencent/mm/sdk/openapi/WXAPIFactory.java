/**
 * Stand-in for WeChat's old open SDK (not served). No billing app is present: a pay request is always
 * answered unpaid (type 5, errCode -2 = user cancelled) by starting the caller's
 * <package>.wxapi.WXPayEntryActivity with the extras "_wxapi_command_type" and "_wxapi_baseresp_errcode".
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInAPI(context);
	}

	private static class StandInAPI implements IWXAPI {

		private Context mContext;

		StandInAPI(Context context) {
			mContext = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		// 只认支付请求，回答总是未支付
		@Override
		public boolean sendReq(BaseReq req) {
			if (!(req instanceof PayReq)) {
				return false;
			}
			String pkg = mContext.getPackageName();
			Intent it = new Intent();
			it.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.putExtra("_wxapi_command_type", 5);
			it.putExtra("_wxapi_baseresp_errcode", -2);
			mContext.startActivity(it);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (!intent.hasExtra("_wxapi_command_type")) {
				return false;
			}
			final int type = intent.getIntExtra("_wxapi_command_type", 0);
			BaseResp resp = new BaseResp() {
				@Override
				public int getType() {
					return type;
				}
			};
			resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -2);
			handler.onResp(resp);
			return true;
		}
	}
}
