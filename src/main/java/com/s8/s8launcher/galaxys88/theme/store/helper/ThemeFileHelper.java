/*
 * Manages the store's files under the app's files directory in "store/" and opens HTTP streams for
 * online images. Each path goes through file, which calls prepareStorage first, so rootDir is set
 * and every subdirectory exists before a path is built. copy and write stream content into files,
 * writeBitmap saves PNGs, and openStream performs the GET that StoreLists also uses. Online images
 * map to files in "online" and "preview" by the last segment of their Uri.
 */
package com.s8.s8launcher.galaxys88.theme.store.helper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import com.s8.s8launcher.galaxys88.LauncherApplication;
import com.s8.s8launcher.galaxys88.theme.store.config.CropConfig;
import com.s8.s8launcher.galaxys88.theme.store.config.StoreLists;
import com.s8.s8launcher.galaxys88.theme.store.config.WpaperConfigService;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeItem;
import com.s8.s8launcher.galaxys88.util.BitmapDecoder;
import com.s8.s8launcher.galaxys88.util.StreamUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The store's files under one root: the local wallpapers (PNG copies in "wallpapers", the
 * originals in "lock" for theme packs and "home" for images set as wallpaper), theme pack
 * wallpapers in "Cache", downloaded online wallpapers in "online" and their previews in "preview".
 */
public final class ThemeFileHelper {
    /** Ends with "/". */
    public static String rootDir;

    public static void prepareStorage() {
        // The trailing "/" lets subdirectory names be appended directly.
        rootDir = LauncherApplication.getInstance().getFilesDir() + "/store/";
        for (String name : new String[] {"Cache", "wallpapers", "lock", "home", "online", "preview"}) {
            // mkdirs returns false for a directory that already exists; the result is not needed.
            new File(rootDir + name).mkdirs();
        }
    }

    static File file(String dir, String name) {
        // Called every time, so rootDir is never null when a path is built, even if nothing else
        // prepared storage.
        prepareStorage();
        return new File(rootDir + dir, name);
    }

    /** The online wallpaper list that WpaperConfigService stored, or null. */
    public static String loadWallpaperList(Context context) {
        return StoreLists.get(context, WpaperConfigService.PATH);
    }

    public static List<ThemeItem> parseWallpapers(String json) {
        List<ThemeItem> items = new ArrayList<ThemeItem>();
        try {
            // A missing "wallpapers" array or a bad item throws; items parsed before it are kept
            // and the rest are dropped.
            JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ThemeItem item = new ThemeItem();
                item.label = object.optString("title");
                item.imageUrl = object.optString("image");
                item.previewUrl = object.optString("preview");
                // Previews are cached by the last segment of their URL, so two previews with the
                // same file name share one path.
                item.previewPath = getPreviewPath(Uri.parse(item.previewUrl));
                items.add(item);
            }
        } catch (JSONException e) {
        }
        return items;
    }

    /** The local wallpapers' PNG files, by name. */
    public static List<String> getWallpaperFiles() {
        // An empty name gives the directory itself; list returns null when it cannot be read, and
        // that gives an empty result.
        String[] names = file("wallpapers", "").list();
        List<String> paths = new ArrayList<String>();
        if (names != null) {
            // Sorted by name so the order stays the same from call to call.
            Arrays.sort(names);
            for (String name : names) {
                paths.add(file("wallpapers", name).getPath());
            }
        }
        return paths;
    }

    /** A file path for a file or content Uri; content without a path is copied to the cache. */
    public static String resolvePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is taken as a plain path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the provider for its "_data" column, a file path that some providers expose;
            // any failure falls through to copying the content.
            cursor = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Named by the Uri string's hash, so picking the same Uri again reuses and overwrites one
        // cache file.
        File copy = file("Cache", "picked_" + Integer.toHexString(uri.toString().hashCode()) + ".jpg");
        return copy(context, uri, copy) ? copy.getPath() : null;
    }

    static boolean copy(Context context, Uri uri, File to) {
        try {
            return write(context.getContentResolver().openInputStream(uri), to);
        } catch (IOException e) {
            return false;
        }
    }

    static boolean write(InputStream in, File to) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            // Ends at the end of the stream, when read returns -1.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (Exception e) {
            // Removes a partly written file, so a failed copy leaves no half image on disk.
            to.delete();
            return false;
        } finally {
            // Both streams are closed on every path, including success, so callers must not reuse
            // in.
            StreamUtil.closeQuietly(in);
            StreamUtil.closeQuietly(out);
        }
    }

    /** Whether the original "/name.ext" of a theme pack wallpaper is stored. */
    public static boolean hasLockImage(String name) {
        return file("lock", name).exists();
    }

    /** Whether the original "/name.ext" of an image set as wallpaper is stored. */
    public static boolean hasHomeImage(String name) {
        return file("home", name).exists();
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapDecoder.decodeFile(path, CropConfig.maxWidth, CropConfig.maxHeight);
    }

    public static boolean copyImage(Context context, Uri uri, String name, boolean themePack) {
        // Theme pack originals go to "lock" and the others to "home"; deleteJpgFile removes the
        // name from both folders.
        return copy(context, uri, file(themePack ? "lock" : "home", name));
    }

    /** Saves the listed PNG "/name.png" of a local wallpaper. */
    public static boolean saveBitmap(Bitmap bitmap, String name, boolean themePack) {
        return writeBitmap(bitmap, file("wallpapers", name).getPath());
    }

    public static boolean writeBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // PNG is lossless, so the quality argument has no effect on the output.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            StreamUtil.closeQuietly(out);
        }
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** At most twice the screen wide and the screen high, in its own proportions. */
    public static Bitmap resizeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Fits within twice the screen width and the screen height without enlarging; e.g. on a
        // 1080x1920 screen a 4000x3000 image gives min(2160/4000, 1920/3000) = 0.54, so 2160x1620,
        // while a 1000x800 image gives 2.16, capped at 1, and stays as it is.
        float scale = Math.min(2f * CropConfig.screenWidth / bitmap.getWidth(), (float) CropConfig.screenHeight / bitmap.getHeight());
        return BitmapDecoder.scaleBitmap(bitmap, Math.min(1f, scale));
    }

    /** Downloads the image at url to path. */
    public static boolean saveWallpaper(Context context, String url, String path) {
        Pair<InputStream, HttpURLConnection> stream = openStream(context, Uri.parse(url));
        try {
            // A null body counts as failure; write closes the body itself.
            return stream.first != null && write(stream.first, new File(path));
        } finally {
            // Disconnects even when the write fails or throws.
            if (stream.second != null) {
                stream.second.disconnect();
            }
        }
    }

    /** A GET of uri: its body, or null when it failed, and the connection to disconnect. */
    public static Pair<InputStream, HttpURLConnection> openStream(Context context, Uri uri) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            // Waits up to 10 s to connect and up to 20 s for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Any other status or an exception leaves the body null, but the connection is still
            // returned so the caller can disconnect it.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new Pair<InputStream, HttpURLConnection>(connection.getInputStream(), connection);
            }
        } catch (Exception e) {
        }
        // connection is null when the URL could not even be opened.
        return new Pair<InputStream, HttpURLConnection>(null, connection);
    }

    public static void deleteJpgFile(String name) {
        file("lock", name).delete();
        file("home", name).delete();
    }

    public static void deletePngFile(String name) {
        file("wallpapers", name).delete();
    }

    /** Where the online image at url is kept once downloaded. */
    public static String getLocalPath(Uri url) {
        return file("online", name(url)).getPath();
    }

    public static String getPreviewPath(Uri url) {
        return file("preview", name(url)).getPath();
    }

    static String name(Uri url) {
        String name = url.getLastPathSegment();
        // A Uri without path segments, such as a bare host, falls back to the hex hash of its
        // whole string.
        return name != null ? name : Integer.toHexString(url.toString().hashCode());
    }
}
