/*
 * Posted to the main thread by ItemLoadTask, it splits the newly added items by screen and passes
 * them to the launcher callbacks.
 */
package com.s8.s8launcher.galaxys88;

import java.util.ArrayList;

final class BindItemsTask implements Runnable {
    final ArrayList items;
    final ItemLoadTask parent;
    /**
     * Receives the new screen ids from ItemLoadTask, which passes them as its third constructor
     * argument, and forwards them as bindAppsAdded's first argument.
     */
    final ArrayList callbackItems;
    BindItemsTask(ItemLoadTask parent, ArrayList items, ArrayList callbackItems)
    {
      this.parent = parent;
      this.items = items;
      this.callbackItems = callbackItems;
    }

    @Override
    public final void run()
    {
      Callbacks currentCallbacks = null;
      if (parent.launcherModel.callbacksRef != null) {
    	  currentCallbacks = ((Callbacks)this.parent.launcherModel.callbacksRef.get());
      }
      
      // Binds only when the callbacks captured at load time are still the model's current ones, so
      // callbacks that have since been replaced get nothing.
      if (this.parent.callbacks == currentCallbacks) {
        ArrayList lastScreenItems = new ArrayList();
        ArrayList otherScreenItems = new ArrayList();
        if (items.size() > 0)
        {
          // Items on the same screen as the last list entry go to lastScreenItems and all others
          // to otherScreenItems; screens [3,5,5] give one other item and two last ones.
          long lastScreenId = ((ItemInfo)items.get(-1 + items.size())).screenId;
          for (ItemInfo item: (ArrayList<ItemInfo>)items) {
          	if (item.screenId == lastScreenId)
                {
                  lastScreenItems.add(item);
                } else {
                  otherScreenItems.add(item);
                }
          }
        }
        if (null != currentCallbacks)
        {
          currentCallbacks.bindAppsAdded(this.callbackItems, otherScreenItems, lastScreenItems, this.parent.pendingItems);
        }
      }
    }
  }
