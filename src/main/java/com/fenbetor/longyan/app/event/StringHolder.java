/*
 * Wraps one string that is empty by default and cannot be changed after construction.
 */
package com.fenbetor.longyan.app.event;

public class StringHolder {
	private String value = "";

	public StringHolder() {
	}

	public StringHolder(String s) {
		value = s;
	}

	public String getValue() {
		return value;
	}
}
