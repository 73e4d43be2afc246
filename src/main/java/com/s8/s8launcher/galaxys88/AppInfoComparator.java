/*
 * Orders apps by trimmed title using the supplied Collator, breaking ties by component name so
 * that apps with equal titles still get a distinct order.
 */
package com.s8.s8launcher.galaxys88;

import java.text.Collator;
import java.util.Comparator;

final class AppInfoComparator implements Comparator<AppInfo>
  {
    final Collator collator;

    AppInfoComparator(Collator collator)
    {
      this.collator = collator;
    }
    @Override
    public final int compare(AppInfo a, AppInfo b)
    {
      int i = this.collator.compare(a.title.toString().trim(), b.title.toString().trim());
      if (i == 0) {
        i = a.componentName.compareTo(b.componentName);
      }
      return i;
    }
  }
