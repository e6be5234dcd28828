/** Stand-in for Baidu's navigation SDK (not served): the navigation map view, a plain view that draws nothing. */
package com.baidu.nplatform.comapi.map;

import android.content.Context;
import android.view.View;

public class MapGLSurfaceView extends View {

	public MapGLSurfaceView(Context context) {
		super(context);
	}
}
