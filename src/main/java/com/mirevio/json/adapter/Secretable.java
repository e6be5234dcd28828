/*
 * Request contract: secret adds parameters to the sign map, and json supplies
 * JsonTransferDomain.getRequest.
 */
package com.mirevio.json.adapter;

import java.util.Map;

/**
 * 实现了这个接口的类的get方法产生的json参数算作加密参数 除非方法上有NotSecret的Anotation
 * 
 */
public interface Secretable {

    public void secret(Map<String, String> properties);

    public String json();
}
