/*
 * Turns a polled new-message reply into an order-stage change. new_msg is mapped through
 * Constants.hash to a code, and the message id is acknowledged on a worker thread. A code higher
 * than the last recorded one updates Constants.allState, the status text and Sp, then broadcasts
 * to the screen and to MyService. handle must run first, since ifSendBroadCast and sendBroad use
 * the body and intents it sets.
 */
package com.syberel.response;

import android.content.Intent;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.post.GetParkOkMsg;
import com.syberel.post.GetServerMessage2;
import com.syberel.postInfo.InfoAffirmMsg;
import com.syberel.postInfo.InfoAffirmMsgB;
import com.syberel.postInfo.InfoRequestNewMsgB;
import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.adapter.TransferAdapter;
import com.mirevio.json.domain.JsonResponseDomain;

/**
 * 服务器新消息返回时
 * @InfoRequestNewMsgB 服务器发送到客户端的新消息 之后调用此函数
 */
public class NewMessageResponse implements ResponseHook {

	//服务器发送到客户端的新消息
	InfoRequestNewMsgB requestNewMsgBody;
	//此为返回的data，即new_msg的值
	private int newMsgCode = 100;

	private InfoAffirmMsg affirmMsg;
	private InfoAffirmMsgB affirmMsgBody;
	private AffirmMsgResponse affirmMsgResponse;

	private Intent uiUpdateIntent;

	private Intent serviceIntent;


	@Override
	public void handle(JsonResponseDomain jsonResponseDomain) {

		requestNewMsgBody = (InfoRequestNewMsgB) jsonResponseDomain.getResponse();
		//判断服务端返回的msg的code是否存在，且状态有变化
		if(requestNewMsgBody.getNew_msg()!=null
				&& Constants.hash != null
				&& Constants.hash.get(requestNewMsgBody.getNew_msg())!=null
				&& Constants.hash.get(requestNewMsgBody.getNew_msg())!=0){

			// Both intents are created anew for each accepted message, so extras put by an earlier
			// message never carry over.
			uiUpdateIntent = new Intent("com.my.UIupdate");
			//服务管理交互intent
			serviceIntent = new Intent("service");

			String c_msg_id = requestNewMsgBody.getC_msg_id();
			affirmMsg = new InfoAffirmMsg();
			affirmMsgBody = new InfoAffirmMsgB();
			affirmMsgResponse = new AffirmMsgResponse();
			affirmMsg.setC_msg_id(c_msg_id);
			affirmMsg.setCid(Constants.cid);

			// The acknowledgement is sent for every accepted message, even when ifSendBroadCast
			// then ignores it as not newer.
			new Thread(new Runnable() {
				@Override
				public void run() {

					new TransferAdapter(Constants.context,ConstantPort.AffirmMsg,affirmMsg,affirmMsgBody,affirmMsgResponse).start();
				}
			}).start();
			ifSendBroadCast();
		}
	}

	public void ifSendBroadCast(){
		newMsgCode = Constants.hash.get(requestNewMsgBody.getNew_msg());

		// Only a strictly higher code acts, so a repeated code is ignored. Code 2 stores 0 so the
		// flow can start over. Code 7 stores 5: 7 > 5 broadcasts, and a later 6 still passes
		// because 6 > 5.
		if(newMsgCode>Constants.new_msg_num){
			sendBroad(newMsgCode);
			if(newMsgCode==2){
				Constants.new_msg_num=0;
				Sp.put("new_msg_num", 0);
			}else if(newMsgCode==7){
				Constants.new_msg_num=5;
				Sp.put("new_msg_num", 5);
			}else{
				Constants.new_msg_num=newMsgCode;
				Sp.put("new_msg_num", newMsgCode);
			}
		}
	}

	public void sendBroad(int newMsgCode){
		switch(newMsgCode){
			//正在分配停车车童

		case 1:
			Constants.read="正在为您分配停车车童";
			Sp.put("allState", 2);
			Constants.allState = 2;

			uiUpdateIntent.putExtra("flag",7);
			Constants.context.sendBroadcast(uiUpdateIntent);
			break;

			//服务生都在忙碌中 暂时不能提供服务
		case 2:
			Constants.flag=0;
			Constants.read="对不起，服务生都在忙碌中，暂时不能为您提供服务";
			uiUpdateIntent.putExtra("flag",2);
			Constants.context.sendBroadcast(uiUpdateIntent);
			break;


		case 3:
			//此时是开始唤醒中 将限时10秒的状态更改为送车中刷新状态
			if(Constants.allState==1||Constants.allState==2){
				new GetServerMessage2().init();
				serviceIntent.putExtra("serviceFlag",1);
				Constants.context.sendBroadcast(serviceIntent);

			}
			Constants.allState = 3;
			Sp.put("allState", 3);
			break;



			//服务生已经接车
		case 4:
			// Setting this to 1 keeps MyService's first timer from also sending flag 1 when it
			// finishes.
			Constants.isDisPlayWaiter1 = 1;
			Constants.read="服务生已经接车";
			Sp.put("allState", 4);
			Constants.allState = 4;
			//此时发送需要 停止移动刷新coyords的信息
			serviceIntent.putExtra("serviceFlag",3);
			Constants.context.sendBroadcast(serviceIntent);

			uiUpdateIntent.putExtra("flag",3);
			Constants.context.sendBroadcast(uiUpdateIntent);

			break;

			//服务生已停好车
		case 5:
			Constants.read="服务生已经为您停好车";
			Sp.put("allState", 5);
			Constants.allState = 5;
			//开启停车成功时的线程
			new GetParkOkMsg().init();
			uiUpdateIntent.putExtra("flag", 4);
			Constants.context.sendBroadcast(uiUpdateIntent);

			break;

			//服务生为您送车
		case 6:
			Constants.get_server_info_time=5;

			Constants.read="正在为您分配送车车童";
			Sp.put("allState", 6);
			Constants.allState = 6;
			uiUpdateIntent.putExtra("flag",8);
			Constants.context.sendBroadcast(uiUpdateIntent);
			break;

			//暂无空闲车童 请稍后再试
		case 7:
			Sp.put("allState", 5);
			Constants.allState = 5;
			Constants.read="对不起，暂时没有空闲车童，请稍后再试";
			uiUpdateIntent.putExtra("flag",9);
			Constants.context.sendBroadcast(uiUpdateIntent);
			break;
		case 8:

			//进入倒计时唤醒服务生领车
			new GetServerMessage2().init();
			// serviceFlag 2 starts MyService's second 10-second timer, which sets stage 7.
			serviceIntent.putExtra("serviceFlag", 2);
			Constants.context.sendBroadcast(serviceIntent);
			break;

			//服务生已经领到车了
		case 9:
			Constants.read="服务生已经在停车场取到您的车了";
			// Stage 100 is one of the two stages at which MyService redraws the map covering;
			// isDisPlayWaiter2 = 1 keeps its second timer from sending flag 5.
			Constants.allState = 100;
			Constants.isDisPlayWaiter2 = 1;
			Sp.put("allState", 100);
			uiUpdateIntent.putExtra("flag", 10);
			Constants.context.sendBroadcast(uiUpdateIntent);
			break;

			//服务结束 提示付款
		case 10:
			Sp.put("allState", 8);
			Constants.allState = 8;
			Constants.read="服务结束，请付款";
			uiUpdateIntent.putExtra("flag",6);
			Constants.context.sendBroadcast(uiUpdateIntent);
			break;

		default:
			break;
		}
	}
}
