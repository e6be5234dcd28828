/*
 * Immutable key and raw value text of one entry, as LocalStringUtils.getJsonEntry splits it at the
 * first colon.
 */
package com.mirevio.json.domain;

// 一个 "key":value 键值对
public class JsonEntry {

	private final String key;
	private final String value;

	public JsonEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
