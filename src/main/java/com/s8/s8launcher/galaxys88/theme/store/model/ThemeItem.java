package com.s8.s8launcher.galaxys88.theme.store.model;

import java.io.Serializable;

/** An online wallpaper of the store: its image, its preview and where the preview is cached. */
public class ThemeItem implements Serializable {
    /**
     * Being Serializable lets an item be put in an Intent or Bundle extra.
     */
    public String imageUrl;
    public String previewUrl;
    public String previewPath;
    public String label;
    public boolean enabled;
    public int count;
}
