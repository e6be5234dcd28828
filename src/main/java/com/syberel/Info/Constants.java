/*
 * Keeps the app's shared state as public static fields that screens read and write directly: trip
 * and parking coordinates, the two service workers' details, coupon and cost figures, and the
 * order progress held in allState. initHash fills a lookup from server message names to numeric
 * codes. The helpers check network availability or whether a named service is running. No field
 * here is synchronized or reset by this class, so values last as long as the process and the last
 * writer wins.
 */
package com.syberel.Info;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.syberel.util.MyToast;

import java.util.HashMap;
import java.util.List;

public class Constants {
	public static String DetailAddress = " ";// 起始点的具体地址
	public static String bigAddress = " ";// 具体的门牌号
	public static String bigAddress1 = "";// 存车地点的具体地址
	public static String DetailAddress1 = " ";// 取车地点的具体地址
	/**
	 * Must be assigned before the no-argument isnetWorkConnected is called, since that overload
	 * returns false while it is null; FragmentWaiter also reaches the window manager through it.
	 */
	public static Context context;
	public static String note;

	public static double DesLatitude;// 终点的经纬度
	public static double DesLongitude;
	public static Marker personMarker;
	public static String phoneNum ="10000000000";// 中心的手机号
	public static String IsinLat; //是否在服务区的纬度
	public static String IsinLng;//是否在服务区的经度
	
	/**
	 * Pair 1 belongs to the worker who parks the car and pair 2 to the one who brings it back; the
	 * waiter fragments pick between them by allState, with 5 or less selecting pair 1, and use sid
	 * as the phone number to call or text.
	 */
	public static String username1;
	public static String sid1;
	public static String username2;
	public static String sid2;

	public static LatLng serverLatlng; // 最近的服务点的经纬度坐标
	public static String destination;
	public static double lat_center;// 纬度
	public static double lng_center;// 经度
	public static BaiduMap mBaiduMap;
	public static Marker DestinationMarker;

	public static Marker carMarker;

	public static double startLatitude;// 起始点的经纬度
	public static double startLongitude;
	public static double stopLatitude;// 存车地点的经纬度,enter
	public static double stopLongitude;
	public static double carLatitude;
	public static double carLongitude;//取车点的经纬度
	public static double userLatitude;// 用户的经纬度
	public static double userLongitude;

	// 抵用券相关
	public static int mycoupon = 0; // 可用的抵用券个数
	public static double coupon = 0.0; // 我选择的抵用券面额
	public static Context couponContext;

	public static int havepayed = 0;// 是否已经支付的标识
	public static double cost;// 总费用
	public static double cost_coupon;// 减去抵用券，剩余应该支付的费用

	public static boolean isRegister = false;
	public static int haveSetTipnum = 0; // 0未做评价，大于0则已做评价
	public static int haveSetTip = 0;

	public static int mainJustCreat = 0; // 刚刚创建的标识

	public static int get_cost_time = 5; // 获取费用的间隔

	public static int isSetcenter = 0; // 检查是否已经将中心点设置到地图正中心

	public static int length; // 字符的长度
	public static int exec_success1; // 1为操作成功，0失败
	public static int driveage1; // 服务人员1的车龄
	public static String intro1; // 服务人员1的自我介绍
	public static String photo1;
	public static String lng1; // 服务人员1的经度
	public static String lat1; // 服务人员1的纬度

	public static int isDisPlayWaiter1 = 0;
	public static int exec_success2; // 1为操作成功，0失败
	public static int driveage2; // 服务人员2的车龄
	public static String intro2; // 服务人员2的自我介绍
	public static String photo2;
	public static String lng2; // 服务人员2的经度
	public static String lat2; // 服务人员2的纬度
	public static int isDisPlayWaiter2 = 0;

	public static int get_server_info_time = 5; // 获取服务者基本信息的间隔
	public static int conFromnavi = 0;

	public static Bitmap bitmap1;
	public static Bitmap bitmap2;

	public static String new_msg_id = "-1"; // 用于自己保存一个新服务信息的id
											// 初始值随便上个值
	public static int new_msg_num;
	public static int sendtime;// 发送请求的次数

	public static int Parkstate = 1; // 停车服务状态
	public static double cost_inpark = 0;// 停车中实时的时间费用
	public static double oil_cost = 0, wash_cost = 0, cost_server = 0; // 油费，洗车费用，服务费用
	public static int parktime; // 停车时间
	/**
	 * allState holds the order's progress code: the side menu opens payment only when it is above
	 * 7 and not 100, and the waiter screens show worker 1 while it is 5 or less.
	 */
	public static int flag1 = 0, allState = 0;
	public static int flag = 0;
	public static String oid = ""; // 订单号
	public static String read = "";
	public static String ApkUrl;
	public static String cid;
	public static int must_update=0;//用于判断手机更新。
// 向查询编号中加入停车状态和停车中时的可以进行的操作和状态
	public static HashMap<String,Integer> hash;
/**
 * Must run before hash is read, because hash stays null until then, and a second call replaces the
 * map with a fresh one. Names map to the codes 0 through 10, for example C_PARK_OK to 5 and C_PAY
 * to 10. An unknown name makes get return null, which throws if unboxed into an int.
 */
public static void initHash(){
	hash=new HashMap<String,Integer>();
	hash.put("NO_MSG", 0 );
	hash.put("C_DISPATCHING_SERVER", 1);
	hash.put("C_SERVER_BUSY",2);
	hash.put("C_PARK_REQ_ACT", 3);
	hash.put("C_GET_CAR", 4);
	hash.put("C_PARK_OK", 5);
	hash.put("C_DISPATCHING_SERVER_SENDCAR", 6);
	hash.put("C_NO_SERVER_FOR_GETCAR", 7);
	hash.put("C_GETCAR_REQ_ACT", 8);
	hash.put("C_SEND_GET_CAR", 9);
	hash.put("C_PAY", 10);
}
	
	
	/**
	 * 微信支付相关信息
	 */
	// 微信支付业务：申请的应用ID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID"; 
    //微信支付业务：申请的商户号 
    public static final String MCH_ID = "YOUR_MCH_ID";
    //微信支付业务：API密钥
    public static final String API_KEY= "YOUR_API_KEY";

    /**
     * Reports whether the active network is available. With a null context it returns false
     * without any message; when no active network exists it shows a toast asking the user to check
     * the connection and returns false.
     */
    public static boolean isnetWorkConnected(Context context){

        boolean netState = false;

        if (null != context) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context

                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (null != networkInfo) {

                netState = networkInfo.isAvailable();

            } else
            	 
            MyToast.ShowToast("请检查您的网络连接！");

        }

        return netState;

    } 
    
    /**
     * Same check against the stored Constants.context, except that it shows no toast when no
     * network is active.
     */
    public static boolean isnetWorkConnected(){

        boolean netState = false;

        if (null != context) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context

                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (null != networkInfo) {

                netState = networkInfo.isAvailable();

            } 

        }

        return netState;

    } 
	
	/** 
	  * 判断服务是否开启 
	  */  
	public  static boolean isServiceRunning(Context mContext,String className) {  
	  
	        boolean isRunning = false;  
	        ActivityManager activityManager = (ActivityManager)  
	                mContext.getSystemService(Context.ACTIVITY_SERVICE);  
	        // Only the first 30 running services the system reports are examined, so a matching
	        // service beyond that count is reported as not running.
	        List<ActivityManager.RunningServiceInfo> serviceList  
	                = activityManager.getRunningServices(30);  
	  
	        // An empty list cannot contain a match, so false is returned at once.
	        if (!(serviceList.size()>0)) {  
	            return false;  
	        }  
	  
	        for (int i=0; i<serviceList.size(); i++) {  
	            
	            // Compares the fully qualified class name from the service's ComponentName, so
	            // className must include the package; the loop stops at the first match.
	            if (serviceList.get(i).service.getClassName().equals(className) == true) {  
	                isRunning = true;  
	                break;  
	            }  
	        }  
	        return isRunning;  
	    }  

	
}
