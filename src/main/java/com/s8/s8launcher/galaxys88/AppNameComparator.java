/*
 * Orders folder entries alphabetically by title using the default locale's collation rules,
 * trimming surrounding whitespace so padded titles sort alongside unpadded ones.
 */
package com.s8.s8launcher.galaxys88;

import java.text.Collator;
import java.util.Comparator;

final class AppNameComparator implements Comparator<FolderInfo> {
    final AppListHolder owner;

    AppNameComparator(AppListHolder holder) {
        this.owner = holder;
    }

    public final int compare(FolderInfo first, FolderInfo second) {
        return Collator.getInstance().compare(first.title.toString().trim(), second.title.toString().trim());
    }
}
