/** Stand-in for Baidu's map SDK (not served): a marker image; only the drawable resource id is kept. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
