package com.s8.s8launcher.galaxys88;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders by trimmed title using the default-locale Collator; the owner field is not used in
 * comparing.
 */
final class AppTitleComparator implements Comparator<AppInfo2> {
    
    final AppTitleOwner owner;
    AppTitleComparator(AppTitleOwner owner)
    {
      this.owner = owner;
    }
    @Override
    public final int compare(AppInfo2 a, AppInfo2 b)
    {
      return Collator.getInstance().compare(a.title.toString().trim(), ((AppInfo2)b).title.toString().trim());
    }
  }
