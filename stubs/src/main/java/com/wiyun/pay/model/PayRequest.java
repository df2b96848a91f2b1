// Stand-in for the WiYun pay SDK's request: item code, custom data and the variables the tasks share.
package com.wiyun.pay.model;

import java.util.HashMap;
import java.util.Map;

public class PayRequest {
	String itemCode;
	HashMap<String, String> customData;
	HashMap<String, String> variables = new HashMap<String, String>();

	public PayRequest(String itemCode, HashMap<String, String> customData) {
		this.itemCode = itemCode;
		this.customData = customData;
	}

	public String getItemCode() {
		return itemCode;
	}

	public HashMap<String, String> getCustomData() {
		return customData;
	}

	public synchronized void setVariable(String name, String value) {
		variables.put(name, value);
	}

	public synchronized void addVariables(Map<String, String> vars) {
		variables.putAll(vars);
	}

	/** Element 0: text with each ${name} of a known variable replaced by its value. */
	public synchronized String[] replaceVariables(String text) {
		for (Map.Entry<String, String> e : variables.entrySet())
			text = text.replace("${" + e.getKey() + "}", e.getValue());
		return new String[] { text };
	}
}
