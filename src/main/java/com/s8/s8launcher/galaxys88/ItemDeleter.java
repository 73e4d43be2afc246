/*
 * Deletes a folder from the launcher database together with its child rows, and removes both from
 * the model's in-memory collections.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ContentResolver;

import java.util.Iterator;

final class ItemDeleter implements Runnable {
    final ContentResolver resolver;
    final FolderInfo item;
    ItemDeleter(ContentResolver resolver, FolderInfo item)
    {
    	this.resolver = resolver;
    	this.item = item;
    }

    @Override
    public final void run()
    {
      // The folder row is deleted first, then the folder is dropped from the model's id map,
      // folder map, workspace list and folder list while holding LauncherModel.bgLock.
      this.resolver.delete(LauncherSettings.getContentUri(item.id), null, null);
      synchronized (LauncherModel.bgLock)
      {
        LauncherModel.itemsIdMap.remove(Long.valueOf(item.id));
        LauncherModel.foldersById.remove(Long.valueOf(item.id));
        LauncherModel.workspaceItems.remove(this.item);
        LauncherModel.folderList.remove(this.item);
      }
      // Deletes every row whose container is the folder id, then removes each child in
      // item.contents from the id map and workspace list, again under bgLock.
      this.resolver.delete(LauncherSettings.CONTENT_URI, "container=" + item.id, null);
      synchronized (LauncherModel.bgLock) {
        Iterator iterator = item.contents.iterator();
        while (iterator.hasNext())
        {
          ItemInfo child = (ItemInfo)iterator.next();
          LauncherModel.itemsIdMap.remove(Long.valueOf(child.id));
          LauncherModel.workspaceItems.remove(child);
        }
      }
    }
  }
