/*
 * Holds one int, newstate, whose setter takes an int directly rather than parsing text. toString
 * prints it under the label Newmssb.
 */
package com.syberel.postInfo;

public class InfoNewmssb {

	/**
	 * 服务器推送
	 * 
	 * @Variables newstate 有无新消息 1有新消息 0无新消息
	 */

	private int newstate;

	@Override
	public String toString() {
		return "Newmssb [newstate=" + newstate + "]";
	}

	public int getNewstate() {
		return newstate;
	}

	public void setNewstate(int newstate) {
		this.newstate = newstate;
	}

}
