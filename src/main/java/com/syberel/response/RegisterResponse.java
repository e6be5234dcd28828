/*
 * Shows a toast for a registration reply, chosen by the reply's status, but only when exec_success
 * is 1 and register_succ is 0.
 */
package com.syberel.response;

import com.syberel.postInfo.InfoRegisterb;
import com.syberel.util.MyToast;
import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

/**
 * 客户注册response最后返回的形态类
 * 仅仅处理注册状态
 */
public class RegisterResponse implements ResponseHook {

	@Override
	public void handle(JsonResponseDomain jsonResponseDomain) {
		InfoRegisterb registerb= (InfoRegisterb) jsonResponseDomain.getResponse();
		if(registerb.getExec_success()==1&&registerb.getRegister_succ()==0){
			// Statuses other than 200 and 500 to 504 show nothing, as does any reply failing the
			// check above.
			switch(jsonResponseDomain.getStatus()){
				case 200:
					MyToast.ShowToast("注册成功");
					break;
				case 500:
					MyToast.ShowToast("服务器异常");
					break;
				case 501:
					MyToast.ShowToast("提交信息不全");
					break;
				case 502:
					MyToast.ShowToast("手机号码非法");
					break;
				case 503:
					MyToast.ShowToast("该用户已经注册");
					break;
				case 504:
					MyToast.ShowToast("验证码错误");
					break;
				default:
					break;
			}
			
		}
	}

}
