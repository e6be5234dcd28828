/*
 * Asks the server for the areas of a city and draws them on the map. post() sends the city through
 * PostJson.postRequest under ConstantPort.GetAreaList. It then parses the reply into the static
 * CarPark arrays, one index per area, and calls Drawpark.init for each area on
 * Constants.mBaiduMap. The reply holds parallel arrays is_open, area_id, center and loc inside a
 * nested response string. Every failure is printed and swallowed, and nothing is returned.
 */
package mypost;

import com.baidu.mapapi.model.LatLng;
import com.syberel.Info.CarPark;
import com.syberel.Info.ConstantPort;
import com.syberel.Info.Constants;
import com.syberel.map.Drawpark;
import com.syberel.map.MyparkList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获得区域列表
public class MygetAreaList {
    private ArrayList<LatLng> center;
    private ArrayList<LatLng> LocList;//经纬度数据组
    //从服务器端请求区域列表
    public void post(String city)
    {

        try {
        	
        	//连接服务器。
        	PostJson postJson=new PostJson();
			String acceptData=postJson.postRequest(ConstantPort.GetAreaList,packJsonData(city),Constants.context);
			
			//解析返回数据
			parseJsonData(acceptData);
		} catch (Exception e) {
			// Exceptions from the request, and parse errors that are not JSONException (such as a
			// bad number), are printed and dropped here, so the caller gets no signal of failure.
			e.printStackTrace();
		}
        
    
    }
    /*
	 * 打包json格式数据
	 */
	private JSONObject packJsonData(String city) throws Exception {
		JSONObject mjsonObject = new JSONObject();

		mjsonObject.put("city", city);
		return mjsonObject;
	}
    
    /*
     * 解析返回获取的json格式数据
     */
    private void parseJsonData(String jsonData)
    {
    	
        try {
            JSONObject jo = new JSONObject(jsonData);
            int status=jo.getInt("status");
            // The response field is itself a JSON string, which is why it is parsed a second time
            // below.
            String str=jo.getString("response");
            
            JSONObject jo1=new JSONObject(str);
            JSONArray is_open=jo1.getJSONArray("is_open");
            JSONArray area_id=jo1.getJSONArray("area_id");
            JSONArray center1=jo1.getJSONArray("center");
            JSONArray loc=jo1.getJSONArray("loc");
            
            //以下内容   定义每个区域  is_open  area_id列表    中心点列表  
            CarPark.area_id=new int[is_open.length()];
            // Every array is sized by is_open's length, and index i reads area_id, center and loc
            // too. For example, an is_open of length 2 gives arrays of length 2, and loc.get(1)
            // must then be an array of point objects.
            CarPark.is_open=new int[is_open.length()];
            CarPark.latLng=new MyparkList[is_open.length()];
          CarPark.center=new LatLng[is_open.length()];
            for(int i=0;i<is_open.length();i++)//对返回数据 进行处理 添加进去    以及 生成  场地绘制列表
            {
            //生成loc的列表
            JSONArray jsonloc=(JSONArray)loc.get(i);
            // New lists on each pass, so every MyparkList keeps its own points instead of sharing
            // one growing list.
            center=new ArrayList<LatLng>();
            LocList=new ArrayList<LatLng>();
            
            for(int j=0;j<jsonloc.length();j++)
            {
            	JSONObject loc0=(JSONObject)jsonloc.get(j);
                // Coordinates arrive as strings and are parsed with Double.parseDouble; a
                // malformed value throws NumberFormatException, which escapes the JSONException
                // catch below.
                LatLng pt1 = new LatLng(Double.parseDouble(loc0.getString("lat")), Double.parseDouble(loc0.getString("lng")));
            LocList.add(j,pt1);//列表为LocList 第j个  
                }

            //生成 center的列表
            JSONObject jsoncenter=(JSONObject) center1.get(i);//获得中心点数据
            // The center uses the keys lat_center and lng_center, unlike the lat and lng keys of
            // the outline points.
            CarPark.center[i]=new LatLng(Double.parseDouble(jsoncenter.getString("lat_center")), Double.parseDouble(jsoncenter.getString("lng_center")));
            
           //以下获取  is_open  area_id信息   
            CarPark.is_open[i]=is_open.getInt(i);
            CarPark.area_id[i]=area_id.getInt(i);
            
            // All four CarPark entries for index i are set before that area is drawn.
            CarPark.latLng[i]=new MyparkList(LocList);//场地经纬度点的列表
      
            //绘制第i个场地
            new Drawpark(Constants.mBaiduMap).init(i);
            }
        }  catch (JSONException ex) {
            // 异常处理代码
    		System.out.println("解析出现异常  "+ex.getMessage());
        ex.printStackTrace();
        }
    	
    }

}
