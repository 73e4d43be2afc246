/*
 * Keeps the store host activity in step with its tab radio buttons. Each checked id sets the
 * action bar title and switches the tab host to the matching tab. It shows the market menu only
 * for the apps tab. Unknown ids do nothing.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.widget.RadioGroup;

import com.s8.s8launcher.galaxys88.R;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TabSetupTask setupTask;

    TabCheckedListener(TabSetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.store_tab_theme:
                this.setupTask.activity.actionBar.setTitle(R.string.store_title_theme);
                // The tag strings must match those registered in TabSetupTask. The APPS tab exists
                // only when that task added it, so its case depends on the same ad condition.
                this.setupTask.activity.tabHost.setCurrentTabByTag("THEME");
                KKStoreTabHostActivity.showMarketMenu(this.setupTask.activity, false);
                break;
            case R.id.store_tab_wallpaper:
                this.setupTask.activity.actionBar.setTitle(R.string.store_title_wallpaper);
                this.setupTask.activity.tabHost.setCurrentTabByTag("WALLPAPER");
                KKStoreTabHostActivity.showMarketMenu(this.setupTask.activity, false);
                break;
            case R.id.store_tab_apps:
                this.setupTask.activity.actionBar.setTitle(R.string.store_title_apps);
                this.setupTask.activity.tabHost.setCurrentTabByTag("APPS");
                // The apps tab is the only case that passes true, so the market menu is visible
                // only there.
                KKStoreTabHostActivity.showMarketMenu(this.setupTask.activity, true);
                break;
            case R.id.store_tab_locker:
                this.setupTask.activity.actionBar.setTitle(R.string.store_title_locker);
                this.setupTask.activity.tabHost.setCurrentTabByTag("LOCKER");
                KKStoreTabHostActivity.showMarketMenu(this.setupTask.activity, false);
                break;
        }
    }
}
