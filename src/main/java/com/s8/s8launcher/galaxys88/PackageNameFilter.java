/*
 * Matches an item when the given component's package equals the package name supplied at
 * construction; the parent, the item info and the model are not consulted.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ComponentName;

final class PackageNameFilter implements ItemMatcher {
	final LauncherModel launcherModel;
	final String packageName;
    PackageNameFilter(LauncherModel model, String packageName)
    {
      this.launcherModel = model;
      this.packageName = packageName;
    }

    @Override
    public final boolean filterItem(ItemInfo parent, ItemInfo info, ComponentName component)
    {
      return component.getPackageName().equals(packageName);
    }
  }
