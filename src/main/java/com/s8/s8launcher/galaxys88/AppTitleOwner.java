package com.s8.s8launcher.galaxys88;

/** An owner of folders sorted by title (AppTitleComparator). */
interface AppTitleOwner {
}
