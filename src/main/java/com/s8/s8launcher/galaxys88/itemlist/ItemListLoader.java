/*
 * Finds the backups in the app's external backup folder, or in internal storage when no external
 * folder is available. A folder counts as a backup only if it holds a "settings" file. copy
 * streams one file to another path after creating the parent folders.
 */
package com.s8.s8launcher.galaxys88.itemlist;

import android.content.Context;

import com.s8.s8launcher.galaxys88.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The backups: one folder each in the backup folder, newest first. */
public final class ItemListLoader {
    public static final String SETTINGS = "settings";
    public static final String DATABASES = "databases";

    public static File getBackupDir(Context context) {
        File dir = context.getExternalFilesDir("backup");
        // getExternalFilesDir returns null when shared storage is not available.
        return dir != null ? dir : new File(context.getFilesDir(), "backup");
    }

    public static List<File> loadItems(Context context) {
        // listFiles gives null when the folder does not exist yet, and that case ends in an empty
        // list.
        File[] files = getBackupDir(context).listFiles();
        List<File> backups = new ArrayList<File>();
        if (files != null) {
            for (File file : files) {
                if (new File(file, SETTINGS).isFile()) {
                    backups.add(file);
                }
            }
        }
        Collections.sort(backups, new BackupComparator());
        return backups;
    }

    public static void copy(File from, File to) throws IOException {
        // Missing parent folders are created so that the output file can be opened.
        to.getParentFile().mkdirs();
        InputStream in = new FileInputStream(from);
        OutputStream out = null;
        try {
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even when a read or a write throws; out is still null if
            // opening it failed.
            StreamUtil.closeQuietly(in);
            StreamUtil.closeQuietly(out);
        }
    }
}
