/*
 * Orders folders by trimmed title using a default-locale Collator fetched on each compare; the
 * stored owner is never read.
 */
package com.s8.s8launcher.galaxys88;

import java.text.Collator;
import java.util.Comparator;

final class AppTitleComparator implements Comparator<FolderInfo> {
    
    final AppTitleOwner owner;
    AppTitleComparator(AppTitleOwner owner)
    {
      this.owner = owner;
    }
    @Override
    public final int compare(FolderInfo a, FolderInfo b)
    {
      return Collator.getInstance().compare(a.title.toString().trim(), b.title.toString().trim());
    }
  }
