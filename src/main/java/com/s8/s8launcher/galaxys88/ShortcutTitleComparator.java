/*
 * Orders shortcuts by trimmed title using the supplied Collator, puts null titles last, and breaks
 * ties by intent component.
 */
package com.s8.s8launcher.galaxys88;

import java.text.Collator;
import java.util.Comparator;

final class ShortcutTitleComparator implements Comparator<ShortcutInfo> {
    final Collator collator;
    
    ShortcutTitleComparator(Collator collator)
    {
      this.collator = collator;
    }
    
    @Override
    public final int compare(ShortcutInfo a, ShortcutInfo b)
    {
      return compareByTitleAndComponent(a, b);
    }
    
    private int compareByTitleAndComponent(ShortcutInfo a, ShortcutInfo b)
    {
      CharSequence title1 = a.title;
      CharSequence title2 = b.title;
      // Two null titles compare equal, and a null title sorts after any non-null one.
      if (title1 == null) {
        return title2 == null ? 0 : 1;
      }
      if (title2 == null) {
        return -1;
      }
      int i = this.collator.compare(title1.toString().trim(), title2.toString().trim());

      if (i == 0)
      {
    	// A missing intent or component throws inside the try and is ignored, which leaves the
    	// result at 0.
    	try
        {
          i = a.intent.getComponent().compareTo(b.intent.getComponent());
        }
        catch (Exception e) {}
      }
      return i;
    }
  }
