/*
 * Loads the image named by the activity's data URI into a crop view and connects the size
 * selector, set, back and rotate buttons to listener objects that are each given this activity.
 * When CropConfig.memorySize is below one million, the image is decoded in two passes with a
 * sample size so it fits CropConfig.maxWidth by maxHeight; otherwise it is decoded at full size.
 * It also offers two static helpers. scaleBitmap resizes a bitmap to CropConfig.maxHeight and
 * keeps its aspect ratio. cacheThemeImage stores a copy and a png of an image unless its file name
 * is already recorded in the lock or home store.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.s.cropper.CropImageView;
import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.helper.ThemeFileHelper;
import com.s8.s8launcher.galaxys88.theme.store.config.CropConfig;
import com.umeng.analytics.MobclickAgent;

public class WallpaperCropperActivity extends Activity
{
	/**
	 * Stays null when decoding fails; the null bitmap is still handed to the crop view after the
	 * failure toast.
	 */
	Bitmap bitmap = null;

	CropImageView cropView;

	RadioGroup radioGroup;

	/**
	 * Taken from the launching intent's data; imagePath holds the file path that ThemeFileHelper
	 * resolves from it.
	 */
	Uri imageUri;

	WallpaperManager wallpaperManager;

	CropErrorHandler errorHandler;

	private String imagePath;

	/**
	 * Divides both sides by height / maxHeight, so the result's height equals maxHeight. For
	 * example, 2000x1000 with maxHeight 500 gives a scale of 2.0 and a 1000x500 bitmap. Sizes are
	 * truncated to int, and a null input returns null.
	 */
	public static Bitmap scaleBitmap(Bitmap bmp)
	{
		Bitmap result = null;
		if (bmp != null)
		{
			float scale = bmp.getHeight() * 1.f / CropConfig.maxHeight;
			result = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() / scale), (int) (bmp.getHeight() / scale),
					false);
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_cropper);

		wallpaperManager = WallpaperManager.getInstance(this);
		cropView = (CropImageView) findViewById(R.id.cropimageview);

		ImageView backButton = (ImageView) findViewById(R.id.back);
		ImageView resetButton = (ImageView) findViewById(R.id.rotate_right);

		try
		{
			Intent intent = getIntent();
			imageUri = intent.getData();
			imagePath = ThemeFileHelper.resolvePath(this, imageUri);

			// Below this memory size the image is downsampled while it is decoded, so a large
			// photo is not loaded at full resolution.
			if (CropConfig.memorySize < 1000000L)
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first decode reads only the width and height into options and allocates no
				// pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, options);
				final int height = options.outHeight;
				final int width = options.outWidth;

				// Uses integer division, so the larger ratio wins. For example, 3000x2000 against
				// a maximum of 1000x800 gives max(3, 2) = 3. An image within both limits keeps a
				// sample size of 1.
				options.inSampleSize = width > CropConfig.maxWidth || height > CropConfig.maxHeight ? Math
						.max(width / CropConfig.maxWidth, height / CropConfig.maxHeight) : 1;

				// Must be reset before the second decode, or that decode would again return only
				// the bounds and no bitmap.
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(imagePath, options);

			}
			else
			{
				bitmap = BitmapFactory.decodeFile(imagePath);
			}

		}
		catch (Exception e)
		{
			finish();
		}

		if (bitmap == null)
		{
			Toast.makeText(getApplicationContext(), R.string.loading_image_failed, Toast.LENGTH_SHORT).show();
		}

		errorHandler = new CropErrorHandler(this);

		cropView.setImage(bitmap);
		cropView.fitImage();
		// The crop frame is twice maxWidth wide, presumably to match a wallpaper that scrolls
		// across home screens, and maxHeight tall; it is centred after the image is fitted.
		cropView.setCropSize(CropConfig.maxWidth * 2, CropConfig.maxHeight);
		cropView.centerCropFrame();

		radioGroup = (RadioGroup) findViewById(R.id.crop_size_selector);
		radioGroup.setOnCheckedChangeListener(radioListener);

		Button setButton = (Button) findViewById(R.id.set_wallpaper);
		setButton.setOnClickListener(confirmListener);

		backButton.setOnClickListener(backListener);
		resetButton.setOnClickListener(resetListener);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	// Copies the image behind fileUri and saves a png of it unless it is already stored; returns true if it was added.
	public static boolean cacheThemeImage(Context context, Uri fileUri, boolean forLock)
	{
		boolean changed = false;
		if (fileUri != null)
		{
			// An unresolvable URI leaves nothing stored and returns false.
			String filePath = ThemeFileHelper.resolvePath(context, fileUri);
			if (filePath != null)
			{
				// thumbFile keeps the leading "/" and drops the extension, if the name has one.
				int pathSeperator = filePath.lastIndexOf("/");
				int startIndex = filePath.lastIndexOf(".");
				// A dot that sits before the last slash belongs to a directory name, so the whole
				// name is kept. For "/a.b/img" the dot at 3 is before the slash at 4, and
				// thumbFile becomes "/img".
				if (startIndex <= pathSeperator)
				{
					startIndex = filePath.length();
				}
				String thumbFile = filePath.substring(pathSeperator, startIndex);
				String backupFile = filePath.substring(pathSeperator);

				// forLock chooses whether the lock store or the home store is checked, and the
				// check is keyed by the name with its extension, such as "/pic.jpg".
				if (forLock ? !ThemeFileHelper.hasLockImage(backupFile) : !ThemeFileHelper.hasHomeImage(backupFile))
				{
					// The bitmap is decoded from the source path before the copy; the png is then
					// written under the name without its extension, such as "/pic.png".
					Bitmap homeWallpaper = ThemeFileHelper.decodeBitmap(filePath);
					ThemeFileHelper.copyImage(context, fileUri, backupFile, forLock);
					ThemeFileHelper.saveBitmap(homeWallpaper, thumbFile + ".png", forLock);
					changed = true;
				}
			}
		}
		return changed;
	}

	/**
	 * Field initializers run when the activity is constructed, so these listeners already exist
	 * when onCreate attaches them.
	 */
	private RadioGroup.OnCheckedChangeListener radioListener = new CropSizeChangeListener(this);

	private OnClickListener confirmListener = new SaveWallpaperClickListener(this);

	private OnClickListener backListener = new CancelClickListener(this);

	private OnClickListener resetListener = new ResetCropClickListener(this);
}
