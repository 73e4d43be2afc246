/*
 * Resizes the crop frame when the user picks a wallpaper size option. One option uses the
 * configured width and height as they are; the other doubles the width. For example, 1080 by 1920
 * becomes 2160 by 1920.
 */
package com.s8.s8launcher.galaxys88.theme.store;

import android.widget.RadioGroup;

import com.s8.s8launcher.galaxys88.R;
import com.s8.s8launcher.galaxys88.theme.store.config.CropConfig;

final class CropSizeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final WallpaperCropperActivity cropper;

    CropSizeChangeListener(WallpaperCropperActivity cropper) {
        this.cropper = cropper;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean available = true;
        // Dimensions are filled lazily on first use. If they are still not positive afterwards,
        // the crop size is left unchanged, and so is the case of any other checked id.
        if (CropConfig.width <= 0 || CropConfig.height <= 0) {
            CropConfig.ensureDimensions(cropper);
            available =
                    CropConfig.width > 0 && CropConfig.height > 0;
        }
        if (available) {
            if (checkedId == R.id.check_box_single_2) {
                cropper.cropView.setCropSize(CropConfig.width,
                        CropConfig.height);
            } else if (checkedId == R.id.check_box_double_3) {
                cropper.cropView.setCropSize(CropConfig.width * 2,
                        CropConfig.height);
            }
        }
    }
}
