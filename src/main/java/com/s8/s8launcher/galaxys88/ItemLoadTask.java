/*
 * Adds a batch of apps or shortcuts to the launcher, skipping any whose title and intent already
 * exist as a shortcut. Game-category apps go into the game folder when its id is positive.
 * Everything else is placed in a free desktop cell, and a new screen id is created when no space
 * is found. Placement and database writes happen inside LauncherModel.bgLock. The screen order is
 * then saved, and a BindItemsTask is posted to the main thread when anything was added or pending
 * items exist.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.s8.s8launcher.galaxys88.setting.prefs.GestureSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

final class ItemLoadTask implements Runnable {
    final ArrayList items;
    final ArrayList pendingItems;
    final Context context;
    final LauncherModel launcherModel;
    final Callbacks callbacks;
    ItemLoadTask(LauncherModel model, Context context, ArrayList items, ArrayList pendingItems, Callbacks callbacks)
    {
      this.launcherModel = model;
      this.context = context;
      this.items = items;
      this.pendingItems = pendingItems;
      this.callbacks = callbacks;
    }
    @Override
    public final void run()
    {
      ArrayList addedItems = new ArrayList();
      ArrayList addedScreens = new ArrayList();
      ArrayList workspaceScreens = new ArrayList();
      // The screens come back in a TreeMap keyed by Integer, so iterating its keys collects the
      // values in ascending key order.
      TreeMap screens = LauncherModel.loadWorkspaceScreensDb(this.context);
      Iterator iterator = screens.keySet().iterator();
      while (iterator.hasNext()) {
    	  workspaceScreens.add(screens.get((Integer)iterator.next()));
      }
      synchronized (LauncherModel.bgLock) {
        Iterator itemIterator = this.items.iterator();
        while (itemIterator.hasNext())
        {
          ItemInfo item = (ItemInfo)itemIterator.next();
          // Null entries in the batch are skipped.
          if (item == null) {
            continue;
          }
          String title = item.title.toString();
          Intent intent = item.getIntent();
          if (!LauncherModel.shortcutExists(this.context, title, intent)) {
            // Games go into the game folder instead of the workspace
            if ((item instanceof AppInfo) && "game".equals(((AppInfo)item).category)) {
	            ShortcutInfo shortcut;
	            if ((item instanceof AppInfo)) {
            	  shortcut = ((AppInfo)item).makeShortcut();
	            } else {
	            	shortcut = (ShortcutInfo)item;
	            }

                long gameFolderId = GestureSettings.getGameFolderId(this.context);
                
                // With a game-folder id of 0 or less the game is skipped entirely, because the
                // continue below moves on without placing it on the desktop.
                if (gameFolderId > 0L)
                {
                  LauncherProvider provider = AppManager.getLauncherProvider();
                  ContentValues values = new ContentValues();
                  values.put("title", title);
                  values.put("container", Long.valueOf(gameFolderId));
                  values.put("spanX", Integer.valueOf(1));
                  values.put("spanY", Integer.valueOf(1));
                  values.put("intent", intent.toUri(0));
                  values.put("itemType", Integer.valueOf(ItemInfo.ITEM_TYPE_SHORTCUT));
                  values.put("_id", Long.valueOf(provider.generateNewItemId()));
                  // The shortcut is stored in the game folder at screen 0, cell (0,0); the
                  // original item's container and type are updated too, while addedItems receives
                  // the shortcut.
                  LauncherModel.addOrMoveItemInDatabase(this.context, shortcut, gameFolderId, 0L, 0, 0);
                  item.container = gameFolderId;
                  item.itemType = ItemInfo.ITEM_TYPE_SHORTCUT;
                  
                  addedItems.add(shortcut);
                }
                continue;
            }
	              boolean noScreens = true;
	              try {
	            	  noScreens = workspaceScreens.isEmpty();
	              } catch (Exception e) {
	            	  
	              }
	              // startScreen is 0 when there are no screens and 1 otherwise; findSpaceForItem
	              // returns a pair of screen id and cell coordinates, or null.
	              int startScreen = noScreens ? 0 : 1;
	              
	              Pair space = LauncherModel.findSpaceForItem(this.context, startScreen, workspaceScreens);
	              if (space == null) {
		              LauncherProvider provider = AppManager.getLauncherProvider();
		              // The number of screens to create: with 3 screens and startScreen 1 this is
		              // max(1, -1) = 1. A null provider gives 0, so nothing is created and the
		              // retry searches the same screens.
		              int count = provider != null ? Math.max(1, startScreen + 1 - workspaceScreens.size()) : 0;
		              for (int j = count; j > 0; j--)
		              {
			            if (provider != null)
			            {
			              long screenId = provider.generateNewScreenId();
			              workspaceScreens.add(Long.valueOf(screenId));
			              addedScreens.add(Long.valueOf(screenId));
			            }
	              	  }
	              	  // The search is retried after adding screens; if it still finds no space,
	              	  // the item is silently left out.
	              	  space = LauncherModel.findSpaceForItem(this.context, startScreen, workspaceScreens);
	              }
	              
	              if (space != null) {
		              Object shortcutItem = null;
		              if ((item instanceof ShortcutInfo)) {
		                shortcutItem = (ShortcutInfo)item;
		              } else if ((item instanceof AppInfo)) {
		                shortcutItem = ((AppInfo)item).makeShortcut();
		              } else {
		            	// Any other ItemInfo type throws, which ends the run before the screen
		            	// order is saved or anything is bound.
		            	throw new RuntimeException("Unexpected info type");  
		              }
	
		              // Shortcuts whose intent names a component are stored as application items
		              // with no icon resource.
		              if (((ShortcutInfo)shortcutItem).intent.getComponent() != null)
		              {
		            	((ShortcutInfo)shortcutItem).itemType = ItemInfo.ITEM_TYPE_APPLICATION;
		                ((ShortcutInfo)shortcutItem).iconResource = null;
		              }
		              // Placed in the desktop container at the found screen id and at cell x =
		              // second[0], y = second[1].
		              LauncherModel.addOrMoveItemInDatabase(this.context, (ShortcutInfo)shortcutItem, LauncherSettings.CONTAINER_DESKTOP, ((Long)space.first).longValue(), ((int[])space.second)[0], ((int[])space.second)[1]);
			          addedItems.add((ItemInfo)shortcutItem);
	              }
            }
        }
      }
        // The screen list is saved, including any newly created screen ids, even when no item was
        // added.
        this.launcherModel.updateWorkspaceScreenOrder(this.context, workspaceScreens);
        boolean hasAddedItems = false;
        try {
        	hasAddedItems = !addedItems.isEmpty();
        } catch (Exception e) {
      	  
        }
        
        boolean noPendingItems = false;
        try {
      	  noPendingItems = this.pendingItems.isEmpty();
        } catch (Exception e1) {
      	  
        }
        
        // Binding happens when items were added or pending items are waiting; the new screen ids
        // travel to BindItemsTask as its third argument.
        if (hasAddedItems || !noPendingItems) {
          this.launcherModel.runOnMainThread(new BindItemsTask(this, addedItems, addedScreens));
        }
    }
  }
