package com.s8.s8launcher.galaxys88.theme.store.model;

/** A launcher or locker theme, or a theme pack's wallpaper, as the store's lists show it. */
public class ThemeEntry {
    /**
     * Fields stay null, 0 or false until a list fills them in.
     */
    public String packageName;
    public String title;
    public String previewPath;
    public String previewUrl;
    /** 0 none, 1 downloading, 2 download progress shown. */
    public int state;
    public boolean applied;
    public boolean installed;
    public Object config;
    public int hotTag;
    public int position;
    public int index;
    public String filePath;
}
