package com.s8.s8launcher.galaxys88;

/** A view that lists apps and folders and sorts the folders by title (AppNameComparator). */
interface AppListHolder {
}
