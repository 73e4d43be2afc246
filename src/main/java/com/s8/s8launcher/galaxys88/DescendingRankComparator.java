/*
 * Orders apps by rank from highest to lowest; equal ranks compare as 0.
 */
package com.s8.s8launcher.galaxys88;

import java.util.Comparator;

final class DescendingRankComparator implements Comparator<AppInfo> {
    
	@Override
	public final int compare(AppInfo a, AppInfo b)
    {
      return a.rank < b.rank ? 1 : a.rank > b.rank ? -1 : 0;
    }
}
