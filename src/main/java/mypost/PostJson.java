/*
 * Sends JSON requests to the server. postRequest wraps the caller's request in an envelope of
 * method, appkey, sn, timestamp, rtimes and sign. postJsonDate then posts it and returns the reply
 * body as a string, or null. Null comes back when building the envelope fails, when the network
 * call throws, or when the status is 404.
 */
package mypost;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

//发送json数据
public class PostJson {
	//上传json数据进行post处理
	public String postJsonDate(JSONObject jsonObject)
	{
		 String dataStr =null;
		 // The json.url system property can override the endpoint; otherwise the built-in address
		 // is used.
		 HttpPost request = new HttpPost(System.getProperty("json.url", "http://203.0.113.10/method/app_bound.php"));
		 
		 try {
				request.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
				//发送json串
				System.out.println(" jsonObject.toString()"+jsonObject.toString());
				HttpClient hc = new DefaultHttpClient();
				HttpResponse response = hc.execute(request);
			//以下输出服务器接口返回的内容  包括标准返回
				if (response.getStatusLine().getStatusCode() != 404) {//404表示没有找到这个接口
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buff = new byte[1024];
					int len;
					InputStream is = response.getEntity().getContent();
					while ((len = is.read(buff)) != -1) {
						baos.write(buff, 0, len);
					}
					is.close();
					// Decoded with the platform default charset, even though the request was sent
					// as UTF-8.
					dataStr = new String(baos.toByteArray());//转为字符串
					baos.close();
					
					System.out.println("dataStr  "+dataStr);
				}
			} catch (Exception e) {
				System.out.println("  在catch 里面了       ");
				dataStr = null;
				System.out.println("e eeeeeee"+e.getMessage());
				e.printStackTrace();
			}
			return dataStr;
	}
	
	
	
	/*
	 * 打包json格式数据
	 */
	private JSONObject packSystermInfo(String strMethod,JSONObject request,Context context) throws JSONException{
		JSONObject mjsonObject = new JSONObject();
		mjsonObject.put("method", strMethod);
		mjsonObject.put("appkey", "YOUR_APP_KEY");
		
		mjsonObject.put("sn", PhoneUtil.getSn(context));
		
		// Integer division drops the milliseconds; for example, 12345678 ms becomes 12345.
		long unixtime = System.currentTimeMillis() / 1000;     // 当前Unix时间戳(秒)
		mjsonObject.put("timestamp", unixtime);
		mjsonObject.put("rtimes", "1");
		mjsonObject.put("request", request);
		// The sign is computed over the object that already holds every other field and is added
		// last, so it never covers itself.
		mjsonObject.put("sign", getSign(mjsonObject));
		return mjsonObject;
	}
	
	
	// 获取参数签名
		private  String  getSign(JSONObject mjsonObjct)
		{
			return Util.getSign(mjsonObjct);
		}
	
	public String postRequest(String strMethod,JSONObject request,Context context)//发送请求，返回服务器响应内容
	{
		String s;
		try {
			// A JSONException while building the envelope returns null without sending anything;
			// network failures return null from postJsonDate.
			JSONObject jsonObject=packSystermInfo(strMethod, request,context);
			s=postJsonDate(jsonObject);
			
		} catch (JSONException e) {
			
			e.printStackTrace();
			s=null;
		}
		return s;
	}

}
