/** Stand-in for Baidu's search SDK (not served): the base of a search answer, with its error code. */
package com.baidu.mapapi.search.core;

public class SearchResult {
	public ERRORNO error;

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}
}
