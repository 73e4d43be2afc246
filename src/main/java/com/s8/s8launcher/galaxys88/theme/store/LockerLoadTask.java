/*
 * Background loader that fills a LockerOnlineView with online locker themes. The background step
 * fetches the themes JSON from the config service; if that throws, it reads the view's raw
 * resource instead. Each entry is parsed into a ThemeEntry, and only the packages that
 * filterInstalled returns are appended to the view's items, numbered from the view's currentPage
 * counter. onPostExecute then marks the data loaded, dismisses the progress dialog, and resets or
 * notifies the adapter depending on the integer passed to execute.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.os.AsyncTask;

import com.s8.s8launcher.galaxys88.theme.store.config.LockerThemeConfigService;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class LockerLoadTask extends AsyncTask<Integer, Integer, Integer> {
    final LockerOnlineView view;

    LockerLoadTask(LockerOnlineView view) {
        this.view = view;
    }

    @Override
    protected final Integer doInBackground(Integer[] params) {
        return loadThemes(params);
    }

    @Override
    protected final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // dataLoaded is static, so it is set for every LockerOnlineView. It is set even when
        // loading returned 0 or parsing failed.
        LockerOnlineView.dataLoaded = true;
        if (this.view.progressDialog != null) {
            DialogHelper.dismissDialog(this.view.progressDialog);
        }
        // The result is the first execute argument echoed back, or 0 when no data was found. 0
        // leaves the list untouched, 1 rebuilds the adapter, and any other value, such as 2, only
        // notifies it of changes.
        if (result != 0) {
            if (result == 1)
                LockerOnlineView.resetAdapter(this.view);
            else
                LockerOnlineView.notifyAdapter(this.view);
        }
    }

    private Integer loadThemes(Integer[] params) {
        // If the view's task has been cancelled, nothing is loaded, but params[0] is still
        // returned, so onPostExecute can still refresh the adapter.
        if (!this.view.loadTask.isCancelled()) {
            String data;

            try {
                data = LockerThemeConfigService.getThemesJson();
            } catch (Exception e) {
                data = this.view.readRawResource();
            }

            // A null from the service, or from the fallback after an exception, returns 0, which
            // makes onPostExecute skip the adapter.
            if (data == null) {
                return 0;
            }
            ThemeEntry themeEntry;
            JSONObject item;
            List<String> packageNames = new ArrayList();
            // The map is keyed by package name. A later entry with a duplicate package replaces
            // the earlier one in the map, while packageNames keeps both names.
            Map<String, ThemeEntry> includedMap = new HashMap<>();
            try {
                item = new JSONObject(data);
                JSONArray resultArray = item.getJSONArray("themes");

                for (int i = 0; i < resultArray.length(); ++i) {
                    JSONObject theme = resultArray.getJSONObject(i);
                    themeEntry = new ThemeEntry();
                    themeEntry.packageName = theme.optString("package_name");
                    themeEntry.title = theme.optString("theme_name_en");
                    themeEntry.installed = LockerOnlineView.isCurrentTheme(themeEntry.packageName);
                    themeEntry.config = LockerThemeConfigService.getThemeConfig(themeEntry.packageName);
                    themeEntry.previewUrl = theme.optString("theme_preview");
                    themeEntry.hotTag = theme.optInt("new_hot_tag");
                    packageNames.add(themeEntry.packageName);
                    includedMap.put(themeEntry.packageName, themeEntry);
                }

                // The names filterInstalled returns decide which entries are shown. Each returned
                // name is looked up in includedMap to recover its ThemeEntry.
                List<String> notInstalledPackages = LockerOnlineView.filterInstalled(this.view.context, packageNames);
                if (notInstalledPackages.size() > 0) {
                    for (String pkg : notInstalledPackages) {
                        themeEntry = (ThemeEntry) includedMap.get(pkg);
                        // This is a post-increment: the entry takes the current counter, then the
                        // counter advances. Three entries starting at 5 get positions 5, 6 and 7
                        // and leave currentPage at 8.
                        themeEntry.position = (this.view.currentPage++);

                        this.view.items.add(themeEntry);

                    }

                } else {
                    // When the filter yields no packages, the previously loaded items are cleared.
                    this.view.items.clear();
                }

            } catch (Exception e) {
                // Parse failures are printed and swallowed. Entries added before the failure stay
                // in items, and params[0] is still returned.
                e.printStackTrace();
            }
        }
        return params[0];
    }
}
