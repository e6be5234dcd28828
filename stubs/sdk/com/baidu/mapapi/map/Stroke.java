/** Stand-in for Baidu's map SDK (not served): the outline of a polygon or circle. */
package com.baidu.mapapi.map;

public final class Stroke {
	private final int width;
	private final int color;

	public Stroke(int width, int color) {
		this.width = width;
		this.color = color;
	}
}
