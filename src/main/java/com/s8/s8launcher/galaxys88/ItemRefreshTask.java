/*
 * Calls unbind on every item in items and then on every item in otherItems, without taking a lock;
 * the model reference is stored but never read. The lists must not change while this runs, and a
 * null element throws.
 */
package com.s8.s8launcher.galaxys88;

import java.util.ArrayList;
import java.util.Iterator;

final class ItemRefreshTask implements Runnable
  {
    final ArrayList items;
    final ArrayList otherItems;
	private final LauncherModel launcherModel;
    ItemRefreshTask(LauncherModel model, ArrayList items, ArrayList otherItems)
    {
      this.launcherModel = model;
      this.items =items;
      this.otherItems = otherItems;
    }

    @Override
    public final void run()
    {
      Iterator iterator = this.items.iterator();
      while (iterator.hasNext()) {
    	ItemInfo item = (ItemInfo)iterator.next();
        item.unbind();
      }

      Iterator otherIterator = this.otherItems.iterator();
      while (otherIterator.hasNext()) {
    	  ItemInfo otherItem = (ItemInfo)otherIterator.next();
    	  otherItem.unbind();
      }
    }
  }
