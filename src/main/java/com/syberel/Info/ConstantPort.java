/*
 * Holds the action names the client sends to its server, one string constant per request. They
 * cover registration, location refresh, cost, coupon and service-area queries, the park and
 * get-car requests with their order checks, message fetch and acknowledgement, payment
 * confirmation, tips, feedback and update checks. The string values are what the server side
 * matches on, so changing one changes the request that is sent, while the Java names can be
 * renamed freely.
 */
package com.syberel.Info;

/**
 * 各种接口名常量定义
 */
public class ConstantPort {

		public static final String Getpreview = "get_preview";//公告
		public static final String Register = "c_register";//注册接口:c_register 
		public static final String FreshLocation = "c_fresh_loc";//更新客户端位置信息:c_fresh_loc
		public static final String GetCost = "c_get_cost";//获取费用信息：c_get_cost
		public static final String GetServerLoc = "c_get_s_loc";//获取服务者位置:c_get_s_loc
		public static final String GetServerMsg = "c_get_s_msg";//查询服务者信息:c_get_s_msg
		public static final String IsInServerArea = "isin_server_area";//是否在定位服务区范围内：isin_server_area
		public static final String GetNearArea = "get_near_area";//获取最近的服务区：get_near_area
		public static final String GetAreaList = "get_server_area_list";//获取服务区列表
		public static final String GetArea = "get_server_area";//获取一个服务区的地址
		public static final String GetCheckNum = "get_checknum";//获取验证码
		public static final String postCoupon = "post_coupon";//上传抵用券
		
		/**
		 * The park and get-car requests start an order; GetParkOkMsg and GetOrderState are the
		 * follow-up queries that report how that order is progressing.
		 */
		public static final String RequestPark = "c_park_req";//客户端请求停车服务：c_park_req 
		public static final String GetParkOkMsg = "c_get_parkok_msg";//定时检查停车信息：c_get_parkok_msg
		public static final String RequestGetCar = "c_req_getcar";//客户端请求取车信息：c_req_getcar
		public static final String GetOrderState = "c_get_order_state";//客户端主动查询订单状态：c_get_order_state

		public static final String GetNewMsg = "c_new_msg";//查询是否有新消息，以及新消息的内容：c_new_msg
		/**
		 * A message fetched through GetNewMsg is confirmed back to the server with this action.
		 */
		public static final String AffirmMsg = "c_affirm_msg";//收到新消息后确认收到消息：c_affirm_msg
		public static final String GetCoupon = "get_coupon";//获取抵用券信息:get_coupon
		public static final String CancellOrder = "c_cancle_server";//取消订单：c_cancle_server
		public static final String AffirmPayed = "c_affirm_pay";//客服端确认支付：c_affirm_pay 
		public static final String UpDateVersion = "update_version";//检查是否需要升级：update_version
		public static final String TipGood = "c_tip_good_s";//给好员工小费：c_tip_good_s
		public static final String sendAdcvice = "remark_server";//向服务器发送反馈意见：remark_server
}
