/*
 * Background task that downloads the online wallpaper image to a local file and then shows it in
 * the pager. downloadImage writes the stream from wallpaperData.imageUrl to the path given as the
 * first argument and returns that path, or returns the literal "Error". onPostExecute then decodes
 * the file at a sample size fitted to the screen, puts the bitmap in the view given to
 * setImageView, and records the path on that view's PageTag. setImageView must be called before
 * execute, and that view's tag must be a PageTag.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;
import com.s8.s8launcher.galaxys88.theme.store.config.CropConfig;
import com.s8.s8launcher.galaxys88.util.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

final class DownloadImageTask extends AsyncTask {
    final WallpaperViewPagerActivity activity;
    private ImageView imageView;

    DownloadImageTask(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    // The byte argument is ignored.
    DownloadImageTask(WallpaperViewPagerActivity activity,
            byte marker) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return downloadImage((String[]) objArr);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String result = (String) obj;
        // "Error" is the sentinel downloadImage returns on failure.
        if (result.equals("Error")) {
            activity.showNotFound();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result, options);
        int scaleX = options.outWidth;
        int scaleY = options.outHeight;
        int sampleSize;
        if (scaleX > CropConfig.screenWidth || scaleY > CropConfig.screenHeight) {
            // These are integer ratios: a 2160x3840 image on a 1080x1920 screen gives max(2, 2) =
            // 2, which decodes at half size. The decoder rounds the value down to a power of two.
            sampleSize = Math.max(scaleX / CropConfig.screenWidth,
                    scaleY / CropConfig.screenHeight);
        }
        else
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(result, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            PageTag item = (PageTag) imageView.getTag();
            item.path = result;
            item.loaded = true;
            // The second label is updated only when the online data has a label, and progress is
            // hidden either way.
            if (activity.wallpaperData.label == null) {
                activity.showProgress(false);
                return;
            }
            ((TextView) activity.findViewById(R.id.secondLabel))
                    .setText(activity.wallpaperData.label);
            activity.showProgress(false);
        }
    }

    public final void setImageView(ImageView view) {
        imageView = view;
    }

    private String downloadImage(String... path) {
        String result;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection urlConnection = null;
        // An existing file at the path counts as already downloaded and is reused.
        if (new File(path[0]).exists()) {
            result = path[0];
        } else {
            try {
                Pair pair = ThemeFileHelper
                        .openStream(activity,
                                Uri.parse(activity.wallpaperData.imageUrl));
                inputStream = (InputStream) pair.first;
                urlConnection = (HttpURLConnection) pair.second;
                // A null stream is turned into an exception so the catch path removes the file and
                // reports "Error".
                if (inputStream == null) {
                    throw new Exception();
                }
                outputStream = new FileOutputStream(new File(path[0]));
                byte[] data = new byte[1024];
                // The copy goes in 1 KB chunks until read reports end of stream (-1) or 0 bytes.
                while (true) {
                    int count = inputStream.read(data);
                    if (count <= 0) {
                        break;
                    }
                    outputStream.write(data, 0, count);
                }
                outputStream.flush();
                result = path[0];
            } catch (Exception e) {
                e.printStackTrace();
                // A partly written file is removed, so the existence check does not accept it
                // next time.
                new File(path[0]).delete();
                result = "Error";
            } finally {
                // Both streams and the connection are released on success and on failure.
                StreamUtil.closeQuietly(inputStream);
                StreamUtil.closeQuietly(outputStream);
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        return result;
    }
}
