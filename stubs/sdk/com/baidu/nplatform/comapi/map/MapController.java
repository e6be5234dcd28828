/** Stand-in for Baidu's navigation SDK (not served): map controller, only declared by the app. */
package com.baidu.nplatform.comapi.map;

public class MapController {
}
