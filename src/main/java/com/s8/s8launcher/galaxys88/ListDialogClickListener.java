/*
 * Click handler that shows a restore dialog. It lists the items loaded by ItemListLoader, with
 * ItemSelectListener receiving the chosen item. When the list is empty it shows a plain message
 * with an OK button instead.
 */
package com.s8.s8launcher.galaxys88;

import android.app.AlertDialog;
import android.preference.Preference;

import com.s8.s8launcher.galaxys88.itemlist.ItemListAdapter;
import com.s8.s8launcher.galaxys88.itemlist.ItemListLoader;
import com.s8.s8launcher.galaxys88.util.DialogHelper;

import java.util.List;

final class ListDialogClickListener
        extends MyOnPreferenceClickListener
{
    final LauncherSetting setting;

    ListDialogClickListener(LauncherSetting setting)
    {
        super();
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        AlertDialog.Builder builder = new AlertDialog.Builder(setting).setTitle(R.string.restore_title);
        // Items are loaded synchronously on every click, so the dialog reflects the list as it
        // stands at that moment.
        List  list = ItemListLoader.loadItems(setting);
        if (list.size() > 0)
        {
            builder.setView(new ItemListAdapter(setting, list, new ItemSelectListener(setting)));
        } else
        {
            builder.setMessage(R.string.backup_list_empty);
            builder.setPositiveButton(R.string.ok, null);
        }
        // DialogHelper shows the dialog in both cases, and the click is reported as handled.
        DialogHelper.show(setting, builder);
        return true;
    }
}
