package com.s8.s8launcher.galaxys88.theme.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.s.ad.AdAppRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KKStoreTabHostActivityTest {

    @Test
    public void theTabsSwitch() {
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        Object[][] tabs = {{2131755384, "LOCKER", LockerThemeTabActivity.class, "Locker"},
                {2131755385, "WALLPAPER", WallpaperTabActivity.class, "Wallpapers"},
                {2131755386, "APPS", AdAppRecommendActivity.class, "Apps"},
                {2131755383, "THEME", ThemeTabActivity.class, "Themes"}};
        for (Object[] tab : tabs) {
            ((RadioButton) store.findViewById((Integer) tab[0])).performClick();
            assertEquals(tab[1], store.getTabHost().getCurrentTabTag());
            Intent content = shadowOf(shadowOf(store.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
            assertEquals(((Class<?>) tab[2]).getName(), content.getComponent().getClassName());
            assertEquals(tab[3], store.getActionBar().getTitle());
        }
    }
}
