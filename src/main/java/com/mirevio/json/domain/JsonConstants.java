/*
 * Process-wide mutable settings; JsonTransferDomain copies appkey and secret when each instance is
 * constructed.
 */
package com.mirevio.json.domain;

public class JsonConstants {

    public static String url = "http://203.0.113.10:8004/show/fixBug.php";

    public static String appkey;

    public static volatile String sessionId;
    static {
	appkey = "YOUR_APP_KEY";
    }

    public static String secret = "YOUR_APP_SECRET";

}
