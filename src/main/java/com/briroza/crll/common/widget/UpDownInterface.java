/*
 * Single getter for the string an item supplies as its display text.
 */
package com.briroza.crll.common.widget;

public interface UpDownInterface {

	public String getAdvString();
}
