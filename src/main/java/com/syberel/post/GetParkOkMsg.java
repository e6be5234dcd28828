/*
 * Sends a park-ok message request for Constants.cid on the calling thread. init returns nothing
 * and does not read the reply holder, so results are reached only through the objects given to
 * TransferAdapter.
 */
package com.syberel.post;

import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.postInfo.InfoGetParkOkMsg;
import com.syberel.postInfo.InfoGetParkOkMsgB;
import com.syberel.response.GetParkOkResponse;
import com.mirevio.json.adapter.TransferAdapter;

public class GetParkOkMsg {
	private InfoGetParkOkMsg gpom;
	private InfoGetParkOkMsgB gpomb;
	private GetParkOkResponse gpomr;

	public GetParkOkMsg() {

	}

	public void init() {
		Constants.isnetWorkConnected(Constants.context);
		gpom = new InfoGetParkOkMsg();
		gpomb = new InfoGetParkOkMsgB();
		gpomr = new GetParkOkResponse();
		gpom.setCid(Constants.cid);
		TransferAdapter ta = new TransferAdapter(Constants.context, ConstantPort.GetParkOkMsg, gpom, gpomb, gpomr);
		ta.start();
	}
}
