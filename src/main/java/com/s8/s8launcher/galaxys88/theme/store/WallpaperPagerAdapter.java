/*
 * Supplies wallpaper preview pages to the activity's ViewPager. In online mode there is one page
 * for wallpaperData: when CropConfig.memorySize is low it decodes the preview directly and starts
 * DownloadImageTask, otherwise it loads through Picasso with ImageLoadCallback. In local mode
 * there is one page per path in wallpaperFiles. Each page is a PhotoView tagged with a new
 * PageTag. Exceptions are reported to analytics, and the view is still attached so the pager gets
 * a page.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.R;
import com.s.photoview.PhotoView;
import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;
import com.s8.s8launcher.galaxys88.theme.store.config.CropConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

final class WallpaperPagerAdapter extends PagerAdapter {
    final WallpaperViewPagerActivity activity;

    WallpaperPagerAdapter(WallpaperViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    @Override
    public final int getCount() {
        // Online mode always has one page. In local mode a null list gives zero pages, and three
        // files give three.
        return this.activity.fromOnline ? 1 : this.activity.wallpaperFiles == null ? 0 : this.activity.wallpaperFiles.size();
    }

    private View createPage(ViewGroup container, int position) {
        // The view's context is taken from the container when there is one, falling back to the
        // activity.
        Context context = null;
        if (container != null)
            context = container.getContext();
        if (context == null)
            context = this.activity;
        PhotoView view = new PhotoView(context);
        try {
            ImageLoadCallback imageLoadCallback;
            PageTag tag = new PageTag(this.activity);
            view.setTag(tag);
            if (this.activity.fromOnline) {
                Uri url = Uri.parse(this.activity.wallpaperData.imageUrl);
                // The local path is derived from the image URL. The low-memory branch passes it to
                // DownloadImageTask, and the Picasso branch checks whether a file already exists
                // there.
                String filePath = ThemeFileHelper.getLocalPath(url);
                // Below this threshold the bitmap is decoded directly instead of going through Picasso
                if (CropConfig.memorySize < 1000000L) {
                    // The preview is shown at once. BitmapFactory returns null if the file cannot
                    // be decoded, which leaves the view empty.
                    Bitmap bitmap = BitmapFactory.decodeFile(this.activity.wallpaperData.previewPath);
                    view.setImageBitmap(bitmap);

                    DownloadImageTask downloadImageTask = new DownloadImageTask(this.activity);
                    downloadImageTask.setImageView(view);

                    downloadImageTask.execute(new String[] {filePath});
                    // This branch adds the view and returns early, skipping the shared addView
                    // below, so the view is not added twice.
                    container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    return view;
                } else {
                    File file = new File(filePath);
                    boolean exists = file.exists();
                    // If the full image is already on disk, Picasso loads it from the file instead
                    // of the remote URL.
                    if (exists)
                        url = Uri.fromFile(file);
                    // tag.loaded stays false here. ImageLoadCallback sets it only when the image
                    // came from an existing file.
                    tag.path = filePath;
                    // The preview file becomes the placeholder. createFromPath returns null when
                    // the file cannot be read, and the default loading drawable is used instead.
                    Drawable wallpaperTmpDrawable = BitmapDrawable.createFromPath(this.activity.wallpaperData.previewPath);

                    if (this.activity.wallpaperData.label != null) {
                        TextView titleView = (TextView) this.activity.findViewById(R.id.wallpaper_viewpager_title);
                        titleView.setText(this.activity.wallpaperData.label);
                    }

                    imageLoadCallback = new ImageLoadCallback(this, exists, filePath, tag);
                    RequestCreator requestCreator = Picasso.with(container.getContext()).load(url);
                    if (wallpaperTmpDrawable == null)
                        requestCreator.placeholder(R.drawable.loading_holder_background);
                    else
                        requestCreator.placeholder(wallpaperTmpDrawable);

                    // Picasso loads asynchronously. The callback receives exists, filePath and tag
                    // to decide what happens after a successful load.
                    requestCreator.into(view, imageLoadCallback);
                }

            } else {
                // A local page takes its path from the list at this position and counts as loaded
                // immediately.
                tag.path = (String) this.activity.wallpaperFiles.get(position);
                tag.loaded = true;

                if (CropConfig.memorySize < 1000000L) {
                    BitmapFactory.Options localOptions = new BitmapFactory.Options();
                    // The first decode pass only fills outWidth and outHeight, without allocating
                    // pixels.
                    localOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(tag.path, localOptions);

                    int oldWidth = localOptions.outWidth;
                    int oldHeight = localOptions.outHeight;
                    if ((oldWidth > CropConfig.maxWidth) || (oldHeight > CropConfig.maxHeight)) {
                        // Integer division gives the sample factor. For example, a 4000x3000 image
                        // against a 1080x1920 limit gives max(3, 1) = 3, which the decoder rounds
                        // down to a power of two, 2. An image less than twice the limit in both
                        // sides gets factor 1.
                        localOptions.inSampleSize = Math.max(oldWidth / CropConfig.maxWidth, oldHeight / CropConfig.maxHeight);
                    } else {
                        // Images within both limits are decoded at full size.
                        localOptions.inSampleSize = 1;
                    }

                    localOptions.inJustDecodeBounds = false;
                    // The second pass decodes the pixels, using the sample size chosen above.
                    view.setImageBitmap(BitmapFactory.decodeFile(tag.path, localOptions));
                } else {
                    // With more memory, Picasso decodes the local file asynchronously behind the
                    // default placeholder.
                    Uri url = Uri.fromFile(new File(tag.path));

                    RequestCreator requestCreator = Picasso.with(container.getContext()).load(url);
                    requestCreator.placeholder(R.drawable.loading_holder_background);
                    requestCreator.into(view);
                }
            }

            // This is the shared attach for the online Picasso branch and both local branches.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        } catch (Exception e) {
            // The exception is reported to analytics instead of propagating, so the pager still
            // receives a page.
            com.umeng.analytics.MobclickAgent.reportError(this.activity.getApplicationContext(), e);

            // The view is attached only if it has no parent yet, because adding an already
            // attached view throws IllegalStateException.
            if (view.getParent() == null)
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Forces the pager to recreate its pages whenever the data set changes
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
