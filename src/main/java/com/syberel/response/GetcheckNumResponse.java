/*
 * Shows a toast saying whether the verification code was sent, but only when the response status
 * is 200.
 */
package com.syberel.response;

import com.syberel.postInfo.InfoGetCheckNumb;
import com.syberel.util.MyToast;
import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

public class GetcheckNumResponse implements ResponseHook {

	@Override
	public void handle(JsonResponseDomain response) {
		InfoGetCheckNumb gnb= (InfoGetCheckNumb) response.getResponse();
		
		// The null check comes first because the status is a reference value, and unboxing null in
		// the comparison with 200 would throw.
		if(response.getStatus()!=null&&response.getStatus()==200){
			if(gnb.getHas_send()==1){
				MyToast.ShowToast("验证码发送成功！");
			}else{
				MyToast.ShowToast("获取验证码失败！");
			}
		}
		
	}

}
