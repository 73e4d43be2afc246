/*
 * Downloads the store's JSON lists and images over HTTP. fetch reads the base address from the
 * default preferences, appends the path, downloads the text and stores it in the "store_config"
 * preferences under that path, where get reads it back. notInstalled turns a stored list into
 * entries whose packages are missing, and bitmap decodes a downloaded image at a reduced sample
 * size. Failures end in an IOException from fetch, and in null or an empty list elsewhere.
 */
package com.s8.s8launcher.galaxys88.theme.store.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;
import com.s8.s8launcher.galaxys88.util.AppUtils;
import com.s8.s8launcher.galaxys88.util.StreamUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The store server's lists: fetched from the base address in the setting SERVER_KEY (for example
 * "http://127.0.0.1:8080/") and kept by their path.
 */
public final class StoreLists {
    public static final String SERVER_KEY = "store_server";

    /** The list last fetched from path, or null. */
    public static String get(Context context, String path) {
        return context.getSharedPreferences("store_config", Context.MODE_PRIVATE).getString(path, null);
    }

    static String fetch(Context context, String path) throws IOException {
        // An unset key gives "", which is refused below rather than requested as a bare path.
        String base = PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_KEY, "");
        if (base.length() == 0) {
            throw new IOException("no store server is set");
        }
        // base is joined directly to path, so it must end with "/" for a path such as
        // "themes/launcher" to form a valid address.
        String text = new String(download(base + path), "UTF-8");
        // Stored before returning, so callers that read get afterwards see the new text; commit
        // writes synchronously, and in ConfigFetchTask this runs in doInBackground.
        context.getSharedPreferences("store_config", Context.MODE_PRIVATE).edit().putString(path, text).commit();
        return text;
    }

    static byte[] download(String url) throws IOException {
        Pair<InputStream, HttpURLConnection> stream = ThemeFileHelper.openStream(null, Uri.parse(url));
        try {
            // openStream gives a null body for any answer other than 200 and for connection
            // errors.
            if (stream.first == null) {
                throw new IOException("no answer from " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int count; (count = stream.first.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // Runs even when reading throws, so the body is closed and the connection dropped
            // every time.
            StreamUtil.closeQuietly(stream.first);
            if (stream.second != null) {
                stream.second.disconnect();
            }
        }
    }

    /** The image at url, sampled down while it stays at least maxWidth by maxHeight; null on failure. */
    static Bitmap bitmap(String url, int maxWidth, int maxHeight) {
        try {
            byte[] data = download(url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only pass: it fills outWidth and outHeight without decoding any pixels.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            // Doubles the sample size while the next halving still covers the minimum; e.g. a
            // 1440x2560 image with a 360x640 minimum goes to 2 (720x1280), then to 4 (360x640),
            // and stops because 8 would give 180 wide.
            while (options.outWidth / (options.inSampleSize * 2) >= maxWidth && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** The themes of the list last fetched from path whose packages are not installed. */
    static List<ThemeEntry> notInstalled(Context context, String path) {
        List<ThemeEntry> entries = new ArrayList<ThemeEntry>();
        try {
            // get returns null when nothing is stored; the parse then throws and the catch leaves
            // the list empty, and a bad item keeps only the entries before it.
            JSONArray themes = new JSONObject(get(context, path)).getJSONArray("themes");
            for (int i = 0; i < themes.length(); i++) {
                JSONObject theme = themes.getJSONObject(i);
                ThemeEntry entry = new ThemeEntry();
                entry.packageName = theme.optString("package_name");
                entry.title = theme.optString("theme_name_en");
                entry.previewUrl = theme.optString("theme_preview");
                entry.hotTag = theme.optInt("new_hot_tag");
                // isAppInstalled is false for an empty name, so entries without a package_name are
                // kept.
                if (!AppUtils.isAppInstalled(context, entry.packageName)) {
                    entries.add(entry);
                }
            }
        } catch (Exception e) {
        }
        return entries;
    }
}
