/*
 * Rewrites the screen table so that ranks follow list order, then mirrors the same ids into
 * LauncherModel.workspaceScreens under bgLock.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.util.ArrayList;

final class ScreenRankUpdater implements Runnable {
    final ArrayList ids;
    private final LauncherModel launcherModel;
    final Uri uri;
    final ContentResolver resolver;
    ScreenRankUpdater(LauncherModel model, ContentResolver resolver, Uri uri, ArrayList ids)
    {
      this.launcherModel = model;
      this.resolver= resolver;
      this.uri = uri;
      this.ids = ids;
    }

    @Override
    public final void run()
    {
      // Deleting with a null selection clears every row first, so no screen left out of ids
      // survives the rewrite.
      this.resolver.delete(this.uri, null, null);
      int size = this.ids.size();
  	  ContentValues[] valuesArray = new ContentValues[size];
      // Each id gets its list index as screenRank; ids [7,3] become rows (7,0) and (3,1), written
      // in one bulkInsert.
      for (int i = 0; i < size; i++) {
        ContentValues values = new ContentValues();
        values.put("_id", (Long) ids.get(i));
        values.put("screenRank", Integer.valueOf(i));
        valuesArray[i] = values;
      }
      this.resolver.bulkInsert(this.uri, valuesArray);
      synchronized (LauncherModel.bgLock)
      {
        LauncherModel.workspaceScreens.clear();
        LauncherModel.workspaceScreens.addAll(this.ids);
      }
    }
  }
