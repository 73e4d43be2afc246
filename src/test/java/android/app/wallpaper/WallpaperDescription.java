package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 type in its signatures, and SDK 35
 * has none, so WallpaperManager cannot start in tests without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
