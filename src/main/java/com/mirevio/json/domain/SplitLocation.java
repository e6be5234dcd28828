/*
 * Mutable cursor that LocalStringUtils.getNextSplit moves in place: each call sets start to the
 * old end plus one and end to the next entry-ending comma, or -1.
 */
package com.mirevio.json.domain;

// 当前条目在字符串中的位置 [start, end)，end 为 -1 表示没有下一条
public class SplitLocation {

	private int start;
	private int end;

	public SplitLocation(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
