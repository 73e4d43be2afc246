/*
 * Matches an item when the given component name equals the one supplied at construction; the
 * parent, the item info and the model are ignored, and a null name throws.
 */
package com.s8.s8launcher.galaxys88;

import android.content.ComponentName;

final class ComponentNameFilter implements ItemMatcher {
    final LauncherModel launcherModel;
    final ComponentName component;
    ComponentNameFilter(LauncherModel model, ComponentName component)
    {
      this.launcherModel = model;
      this.component = component;
    }

    @Override
    public final boolean filterItem(ItemInfo parent, ItemInfo info, ComponentName name)
    {
      return name.equals(component);
    }
  }
