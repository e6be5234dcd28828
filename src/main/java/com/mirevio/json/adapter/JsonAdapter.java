/*
 * Base for request objects: secret and json both delegate to JsonReflectUtils, passing this object
 * for reflection.
 */
package com.mirevio.json.adapter;

import com.mirevio.json.utils.JsonReflectUtils;

import java.util.Map;

public class JsonAdapter implements Secretable {

    @Override
    public void secret(Map<String, String> properties) {
	JsonReflectUtils.setSecretNeeded(properties, this);
    }

    @Override
    public String json() {
	return JsonReflectUtils.getJson(this);
    }

}
