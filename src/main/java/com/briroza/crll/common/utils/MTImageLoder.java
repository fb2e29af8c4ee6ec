/*
 * Lets the image picker library load its images through MTImageLoader by implementing the picker's
 * ImageLoader interface.
 */
package com.briroza.crll.common.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.ixvenor.library.MTImageLoader;

public class MTImageLoder implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The requested width and height are not used; sizing is left to MTImageLoader.loadImage.
        MTImageLoader.loadImage(activity, imageView, path, false);
    }

    @Override
    public void clearMemoryCache() {
    }
}
