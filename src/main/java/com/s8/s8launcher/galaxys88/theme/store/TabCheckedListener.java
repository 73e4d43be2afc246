package com.s8.s8launcher.galaxys88.theme.store;

import android.widget.RadioGroup;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TabSetupTask setupTask;

    TabCheckedListener(TabSetupTask setupTask) {
        this.setupTask = setupTask;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case 2131755383:
                this.setupTask.activity.actionBar.setTitle(2131231338);
                this.setupTask.activity.tabHost.setCurrentTabByTag("THEME");
                KKStoreTabHostActivity.showMarketMenu(this.setupTask.activity, false);
                break;
            case 2131755385:
                this.setupTask.activity.actionBar.setTitle(2131231341);
                this.setupTask.activity.tabHost.setCurrentTabByTag("WALLPAPER");
                KKStoreTabHostActivity.showMarketMenu(this.setupTask.activity, false);
                break;
            case 2131755386:
                this.setupTask.activity.actionBar.setTitle(2131231335);
                this.setupTask.activity.tabHost.setCurrentTabByTag("APPS");
                KKStoreTabHostActivity.showMarketMenu(this.setupTask.activity, true);
                break;
            case 2131755384:
                this.setupTask.activity.actionBar.setTitle(2131231336);
                this.setupTask.activity.tabHost.setCurrentTabByTag("LOCKER");
                KKStoreTabHostActivity.showMarketMenu(this.setupTask.activity, false);
                break;
        }
    }
}
