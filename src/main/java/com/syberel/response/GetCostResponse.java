/*
 * Handles the cost reply: on success it stores the order id and each cost figure both in Sp and in
 * static Constants fields, then broadcasts a "finish" intent with extra 3. On failure it sends a
 * new GetCost request while Constants.get_cost_time is still positive, and broadcasts extra 4 once
 * the retries run out.
 */
package com.syberel.response;

import android.content.Intent;

import com.syberel.Info.Constants;
import com.syberel.map.Sp;
import com.syberel.post.GetCost;
import com.syberel.postInfo.InfoGetCostB;
import com.mirevio.json.adapter.ResponseHook;
import com.mirevio.json.domain.JsonResponseDomain;

public class GetCostResponse implements ResponseHook {
	Intent i;
	@Override
	public void handle(JsonResponseDomain response) {
		
		InfoGetCostB gcb = (InfoGetCostB) response.getResponse();
		if(gcb.getExec_success()==1){//成功获取订单号
			System.out.println("成功获取订单号");
			Sp.put("oid",gcb.getOid() );
			// Each cost is cast to float before Sp.put, while the Constants fields below receive
			// the getter values uncast.
			Sp.put("Oil_cost", (float)gcb.getOil_cost());
			Sp.put("Wash_cost", (float)gcb.getWash_cost());
			Sp.put("cost_coupon", (float)gcb.getCost_coupon());
			Sp.put("coupon", (float)gcb.getCoupon());
			Sp.put("cost", (float)gcb.getCost());
			Sp.put("cost_inpark", (float)gcb.getCost_inpark());
			Sp.put("cost_server", (float)gcb.getCost_server());
			Constants.oil_cost=gcb.getOil_cost();
			Constants.wash_cost=gcb.getWash_cost();
			Constants.cost_coupon=gcb.getCost_coupon();
			Constants.coupon =gcb.getCoupon();
			Constants.cost=gcb.getCost();
			Constants.cost_inpark=gcb.getCost_inpark();
			Constants.cost_server = gcb.getCost_server();
			i = new Intent("finish");
 
			 i.putExtra("finish", 3);
			 Constants.context.sendBroadcast(i);
			}else{
				// Post-decrement tests the old count: with get_cost_time at 2 there are two
				// retries (at 2, then 1), and the third failure, seeing 0, broadcasts extra 4
				// while the counter drops to -1.
				if(Constants.get_cost_time--> 0){
					new GetCost().init();		
				}else{
					i = new Intent("finish");
			 
					 i.putExtra("finish", 4);
					 Constants.context.sendBroadcast(i);
				}
		}
		}

	}
