package com.s8.s8launcher.galaxys88.util;

import java.io.File;

/** Files cached on disk: a cached file exists and is not empty. */
public final class CacheChecker {

    public static boolean isCached(String path) {
        // A missing file has length 0, so it counts as not cached, the same as an empty one.
        return path != null && new File(path).length() > 0;
    }

    public static void evict(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
