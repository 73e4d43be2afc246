/*
 * Abstract lookup whose subclasses return the list of items for a starting string.
 */
package com.s8.s8launcher.galaxys88.util;

import java.util.ArrayList;

public abstract class ListProvider {
	public abstract ArrayList findItems(String beginString);
}
