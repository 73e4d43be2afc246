/*
 * Writes a named backup when the dialog's button is tapped. The default shared preferences are
 * serialized into a settings file, and every file in the app's database folder is copied beside
 * it. A toast reports the outcome: empty name, done or failed.
 */
package com.s8.s8launcher.galaxys88;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import com.s8.s8launcher.galaxys88.itemlist.ItemListLoader;
import com.s8.s8launcher.galaxys88.util.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Backs up the settings and the desktop database under the name typed in the dialog: a folder of
 * the backup folder holding "settings" (the stored values) and "databases" (the database files).
 */
final class EditNameClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;
    final EditText editText;

    EditNameClickListener(LauncherSetting setting, EditText editText) {
        this.setting = setting;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Path separators become underscores so the name stays a single folder: "home/work"
        // becomes "home_work".
        String name = editText.getText().toString().trim().replace(File.separatorChar, '_');
        if (name.length() == 0) {
            Toast.makeText(setting, R.string.backup_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        File backup = new File(ItemListLoader.getBackupDir(setting), name);
        ObjectOutputStream out = null;
        try {
            backup.mkdirs();
            out = new ObjectOutputStream(new FileOutputStream(new File(backup, ItemListLoader.SETTINGS)));
            // The values are copied into a HashMap and written as one serialized object.
            out.writeObject(new HashMap<String, Object>(PreferenceManager.getDefaultSharedPreferences(setting).getAll()));
            out.close();
            // The parent of a database path is the app's database folder; every file in it is
            // copied, whatever its name.
            File[] databases = setting.getDatabasePath(ItemListLoader.SETTINGS).getParentFile().listFiles();
            if (databases != null) {
                for (File database : databases) {
                    ItemListLoader.copy(database, new File(new File(backup, ItemListLoader.DATABASES), database.getName()));
                }
            }
            Toast.makeText(setting, R.string.backup_done, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // On any failure, whatever was already written stays in the backup folder.
            StreamUtil.closeQuietly(out);
            Toast.makeText(setting, R.string.backup_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
