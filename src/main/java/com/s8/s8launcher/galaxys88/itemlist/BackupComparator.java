/*
 * Orders the backup folders by last-modified time, newest first.
 */
package com.s8.s8launcher.galaxys88.itemlist;

import java.io.File;
import java.util.Comparator;

/** Newest backup first. */
final class BackupComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        // Comparing b before a reverses the ascending order.
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
