package com.s8.s8launcher.galaxys88;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.s8.s8launcher.galaxys88.itemlist.ItemListLoader;
import com.s8.s8launcher.galaxys88.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;
import java.util.Set;

/**
 * Restores the chosen backup: the stored settings replace the current ones and its database files
 * replace the desktop's; the launcher then restarts so that it loads them.
 */
public final class ItemSelectListener {
    final LauncherSetting setting;

    ItemSelectListener(LauncherSetting setting) {
        this.setting = setting;
    }

    public final void onItemSelected(File backup) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(new File(backup, ItemListLoader.SETTINGS)));
            Map<String, ?> values = (Map<String, ?>) in.readObject();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(setting).edit().clear();
            for (Map.Entry<String, ?> value : values.entrySet()) {
                Object v = value.getValue();
                if (v instanceof Boolean) {
                    editor.putBoolean(value.getKey(), (Boolean) v);
                } else if (v instanceof Integer) {
                    editor.putInt(value.getKey(), (Integer) v);
                } else if (v instanceof Long) {
                    editor.putLong(value.getKey(), (Long) v);
                } else if (v instanceof Float) {
                    editor.putFloat(value.getKey(), (Float) v);
                } else if (v instanceof Set) {
                    editor.putStringSet(value.getKey(), (Set<String>) v);
                } else {
                    editor.putString(value.getKey(), (String) v);
                }
            }
            editor.commit();
            File[] databases = new File(backup, ItemListLoader.DATABASES).listFiles();
            if (databases != null) {
                File dir = setting.getDatabasePath(ItemListLoader.SETTINGS).getParentFile();
                for (File database : databases) {
                    ItemListLoader.copy(database, new File(dir, database.getName()));
                }
            }
            Toast.makeText(setting, R.string.restore_done, Toast.LENGTH_SHORT).show();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            Toast.makeText(setting, R.string.backup_failed, Toast.LENGTH_SHORT).show();
        } finally {
            StreamUtil.closeQuietly(in);
        }
    }
}
