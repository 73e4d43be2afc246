/*
 * Builds list rows for theme entries, each showing a title, a preview, download-state widgets and
 * an applied marker. Previews are found in three tiers: a drawable inside the theme's installed
 * package (or this app's bundled ones), then a cached file on disk, then an asynchronous
 * ThemePreviewLoader fetch from the entry's URL. A placeholder background is shown whenever none
 * of these is ready. Decoded bitmaps live in one per-package map that both loaders share. recycle
 * empties everything, after which the adapter shows no rows.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.model.ThemeEntry;
import com.s8.s8launcher.galaxys88.util.BitmapDecoder;
import com.s8.s8launcher.galaxys88.util.CacheChecker;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ThemeListAdapter extends BaseAdapter {
    /**
     * Drawable names tried in this order when a theme package has no theme_preview1 string naming
     * its preview; the first one found wins.
     */
    public static final String[] PREVIEW_NAMES =
            new String[] { "theme_preview1", "theme_preview", "preview",
                    "preview1", "themepreview" };

    /**
     * Maps package name to a one-element Bitmap array. The array is created even when the package
     * decode yields nothing, so the disk-file loader can later fill the same slot, and later
     * package lookups then return that file bitmap.
     */
    private HashMap bitmapCache;

    /**
     * Held by reference, not copied, so recycle also empties the list the caller passed in.
     */
    private List themes;

    @Override
    public final Object getItem(final int position) {
        return themes.get(position);
    }

    private Context context;
    private Resources resources;

    protected LayoutInflater inflater;
    /**
     * Only affects rows inflated after it is set, because reused rows keep the layout they were
     * built with.
     */
    private boolean smallLayout = false;

    public ThemeListAdapter(Context context, List list) {
        this.context = context;
        this.resources = this.context.getResources();
        bitmapCache = new HashMap();
        this.themes = list;
        inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void enableSmallLayout() {
        smallLayout = true;
    }

    @Override
    public final int getCount() {
        // themes is null only after recycle, which makes the list report no rows.
        return (themes != null) ? themes.size() : 0;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
        View view;
        // Only freshly inflated rows get a layout chosen and resized; a reused convertView keeps
        // its earlier layout and preview size.
        if (convertView == null) {
            if (smallLayout) {
                view =
                        inflater.inflate(R.layout.theme_list_item_small, parent,
                                false);
                // This static flag overrides the preview frame's size with the sw_ dimensions,
                // separately for the small and normal layouts.
                if (ThemeTabActivity.useSmallLayout) {
                    FrameLayout previewLayout =
                            (FrameLayout) view.findViewById(R.id.previewLayout);
                    ViewGroup.LayoutParams layoutParams =
                            previewLayout.getLayoutParams();
                    layoutParams.width =
                            resources.getDimensionPixelSize(R.dimen.sw_small_preview_width);
                    layoutParams.height =
                            resources.getDimensionPixelSize(R.dimen.sw_small_preview_height);
                    previewLayout.setLayoutParams(layoutParams);
                }
            } else {
                view =
                        inflater.inflate(R.layout.theme_list_item, parent,
                                false);
                if (ThemeTabActivity.useSmallLayout) {
                    FrameLayout previewLayout =
                            (FrameLayout) view.findViewById(R.id.previewLayout);
                    ViewGroup.LayoutParams layoutParams =
                            previewLayout.getLayoutParams();
                    layoutParams.width =
                            resources.getDimensionPixelSize(R.dimen.sw_preview_width);
                    layoutParams.height =
                            resources.getDimensionPixelSize(R.dimen.sw_preview_height);
                    previewLayout.setLayoutParams(layoutParams);
                }
            }
        } else {
            view = convertView;
        }
        ThemeEntry entry = (ThemeEntry) themes.get(position);
        TextView titleView =
                (TextView) view.findViewById(R.id.theme_item_title);
        ImageView previewView =
                (ImageView) view.findViewById(R.id.theme_item_preview);
        ImageView indicatorView =
                (ImageView) view.findViewById(R.id.theme_item_indicator);
        // Tier one is the package drawable; a null result falls through to the cached file, then
        // to a download.
        try {
            Bitmap previewBitmap = loadPackagePreview(entry.packageName);
            if (previewBitmap == null) {
                if (CacheChecker.isCached(entry.previewPath)) {
                    try {
                        previewBitmap =
                                loadPreviewFile(position, entry.previewPath);
                        // An undecodable file is evicted from the cache, and loadPreviewFile has
                        // already tried to delete it, so a later bind goes to the download tier.
                        if (previewBitmap == null) {
                            previewView.setBackgroundResource(R.drawable.iv_pv_bg);
                            CacheChecker.evict(entry.previewPath);
                        } else {
                            previewView.setBackgroundDrawable(new BitmapDrawable(previewBitmap));
                        }
                    } catch (OutOfMemoryError e) {
                        System.gc();
                        previewView.setBackgroundResource(R.drawable.iv_pv_bg);
                    }
                } else {
                    // The placeholder is shown at once and the loader replaces the background when
                    // it finishes; each bind of an uncached row starts a new task.
                    if (entry.previewUrl != null) {
                        previewView.setBackgroundResource(R.drawable.iv_pv_bg);
                        ThemePreviewLoader t = new ThemePreviewLoader(this);
                        t.setTarget(previewView);
                        t.execute(new String[] { entry.previewUrl, entry.packageName });
                    } else
                        previewView.setBackgroundResource(R.drawable.iv_pv_bg);
                }
            } else {
                previewView.setBackgroundDrawable(new BitmapDrawable(previewBitmap));
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            previewView.setBackgroundResource(R.drawable.iv_pv_bg);
        } catch (Exception e) {
            previewView.setBackgroundResource(R.drawable.iv_pv_bg);
        }
        titleView.setText(entry.title);
        // State 1 shows only the downloading view, state 2 shows only the progress text, and any
        // other value hides both.
        int downloadState = entry.state;
        switch (downloadState) {
        case 1: {
            Object downloadProgressBar =
                    view.findViewById(R.id.theme_item_downloading);
            Object progressTextView =
                    view.findViewById(R.id.theme_item_download_progress);
            ((View) downloadProgressBar).setVisibility(View.VISIBLE);
            ((View) progressTextView).setVisibility(View.GONE);
            break;
        }
        case 2: {
            Object downloadProgressBar =
                    view.findViewById(R.id.theme_item_downloading);
            Object progressTextView =
                    view.findViewById(R.id.theme_item_download_progress);
            ((View) downloadProgressBar).setVisibility(View.GONE);
            ((View) progressTextView).setVisibility(View.VISIBLE);
            break;
        }
        default: {
            Object downloadProgressBar =
                    view.findViewById(R.id.theme_item_downloading);
            Object progressTextView =
                    view.findViewById(R.id.theme_item_download_progress);
            ((View) downloadProgressBar).setVisibility(View.GONE);
            ((View) progressTextView).setVisibility(View.GONE);
            break;
        }
        }
        // The tag is rewritten on every bind, so a reused row always carries its current entry's
        // package name.
        view.setTag(entry.packageName);
        if (entry.applied) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setImageResource(R.drawable.theme_list_default);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Clears each entry's fields and empties the shared list, and drops the context and inflater.
     * bitmapCache is kept. After this, getCount returns 0 and loadPackagePreview returns null for
     * packages not already in the cache.
     */
    public final void recycle() {
        context = null;
        inflater = null;
        ThemeEntry entry;
        Iterator iterator = themes.iterator();
        while (iterator.hasNext()) {
            entry = (ThemeEntry) iterator.next();
            entry.title = null;
            entry.packageName = null;
            entry.previewPath = null;
            entry.applied = false;
            entry.state = 0;
        }
        themes.clear();
        themes = null;
    }

    /**
     * Keyed by the entry's package name, not the path. If the slot is already filled, for example
     * by a package preview, that bitmap is returned and the file is not read.
     */
    private Bitmap loadPreviewFile(final int position, final String path) {
        String packageName =
                ((ThemeEntry) themes.get(position)).packageName;
        Bitmap[] bitmaps = (Bitmap[]) bitmapCache.get(packageName);
        if (bitmaps == null) {
            bitmaps = new Bitmap[1];
            bitmapCache.put(packageName, bitmaps);
        }
        if (bitmaps[0] == null) {
            // Uses the same 360 by 640 decode bounds as package previews.
            bitmaps[0] = BitmapDecoder.decodeFile(path, 360, 640);
            if (bitmaps[0] == null) {
                // undecodable cache file, delete it
                try {
                    // Deletion failures are ignored; null is returned either way.
                    new File(path).delete();
                } catch (Exception e) {
                }
            }
        }
        return bitmaps[0];
    }

    /**
     * Finds a preview drawable for a package and decodes it. The context lookup happens only while
     * the package has no map entry, which limits the resource search to the first call for each
     * package.
     */
    private Bitmap loadPackagePreview(final String packageName) {
        Context remoteContext = null;
        Bitmap[] bitmaps = (Bitmap[]) bitmapCache.get(packageName);
        if (bitmaps == null) {
            if (themes == null)
                return null;
            else {
                try {
                    remoteContext =
                            context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
                } catch (PackageManager.NameNotFoundException e) {
                    remoteContext = context;
                }
                if (remoteContext == null)
                    return null;
                bitmaps = new Bitmap[1];
                bitmapCache.put(packageName, bitmaps);
            }
        }
        // An empty slot is filled only on the first call, which has the context.
        if (bitmaps[0] == null && remoteContext != null) {
            Resources remoteResources = remoteContext.getResources();
            int previewId = 0;
            // This app's own package and the name "native" map to fixed drawables, resolved
            // against this app's package name.
            if (packageName.equals("com.s8.s8launcher.galaxys88")) {
                previewId =
                        remoteResources.getIdentifier("theme_preview_default",
                                "drawable", context.getPackageName());
            } else if (packageName.equals("native")) {
                previewId =
                        remoteResources.getIdentifier("theme_preview_native",
                                "drawable", context.getPackageName());
            } else {
                // A theme package may name its preview through a string resource; for example, a
                // theme_preview1 value of my_preview resolves the drawable my_preview in that
                // package.
                remoteResources = remoteContext.getResources();
                int packageId =
                        remoteResources.getIdentifier("theme_preview1",
                                "string", remoteContext.getPackageName());
                if (packageId > 0) {
                    String pkgName = remoteResources.getString(packageId);
                    previewId =
                            remoteResources.getIdentifier(pkgName, "drawable",
                                    remoteContext.getPackageName());
                } else
                    previewId = 0;
                // Only reached when the string is missing or names no drawable; previewId stays 0
                // if no fallback name exists either.
                if (previewId == 0) {
                    for (int i = 0; i < PREVIEW_NAMES.length; ++i) {
                        previewId =
                                remoteResources.getIdentifier(PREVIEW_NAMES[i],
                                        "drawable",
                                        remoteContext.getPackageName());
                        if (previewId > 0)
                            break;
                    }
                }
            }
            // The result is stored even when null; the slot then stays empty for the disk-file
            // loader, because later calls have no remote context.
            bitmaps[0] =
                    BitmapDecoder.decodeResource(remoteResources, previewId,
                            360, 640);
        }
        return bitmaps[0];
    }
}
