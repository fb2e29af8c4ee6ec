/*
 * Wraps Glide request builders for common loads into an ImageView: by Context or support Fragment,
 * with optional center-crop, with a placeholder that also serves as the error image, as a circle,
 * plus cache clearing. The Fragment overloads tie each request to that fragment's lifecycle, while
 * the Context ones follow the context.
 */
package com.ixvenor.library.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideUtils {

    public static void load(Context context, String path, ImageView imageView, boolean isCenterCrop) {
        // String loads go through into(), which adds center-crop only when asked; otherwise no
        // transformation is added here.
        into(Glide.with(context).load(path), imageView, isCenterCrop);
    }

    public static void load(Fragment fragment, String path, ImageView imageView, boolean isCenterCrop) {
        into(Glide.with(fragment).load(path), imageView, isCenterCrop);
    }

    public static void load(Context context, @DrawableRes int resId, ImageView imageView) {
        // No placeholder or crop is added for a drawable resource.
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * The placeholder is also shown when loading fails.
     */
    public static void load(Context context, String path, ImageView imageView, @DrawableRes int placeholder, boolean isCenterCrop) {
        into(Glide.with(context).load(path).placeholder(placeholder).error(placeholder), imageView, isCenterCrop);
    }

    /**
     * Unlike the five-argument overload, these two never center-crop, and the placeholder comes
     * before the ImageView in the argument list.
     */
    public static void load(Context context, String path, @DrawableRes int placeholder, ImageView imageView) {
        Glide.with(context).load(path).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void load(Fragment fragment, String path, @DrawableRes int placeholder, ImageView imageView) {
        Glide.with(fragment).load(path).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Center-crops the bitmap and shows it as a circle; the placeholder stands in while loading
     * and on failure (a null url fails at once).
     */
    public static void loadCircle(Context context, String url, @DrawableRes int placeholder, final ImageView imageView) {
        // asBitmap turns this into a bitmap request, so setResource below receives a Bitmap that
        // can be wrapped in a RoundedBitmapDrawable.
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The drawable uses the view's resources for its density; setCircular
                        // rounds it with a radius of half the bitmap's smaller side, after
                        // centerCrop has already shaped the bitmap to the view.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }

    /**
     * Memory is cleared at once (main thread); the disk cache on a background thread.
     */
    public static void clearCache(final Context context) {
        // Glide requires clearMemory on the main thread and forbids clearDiskCache there, hence
        // the split.
        Glide.get(context).clearMemory();
        // A plain thread is started per call, and it holds the context until the disk cache is
        // cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * Taking DrawableRequestBuilder<String> ties this helper to the String-path overloads.
     */
    private static void into(DrawableRequestBuilder<String> request, ImageView imageView, boolean isCenterCrop) {
        if (isCenterCrop) {
            // The return value is ignored; the crop is added to the same builder that into() then
            // runs.
            request.centerCrop();
        }
        request.into(imageView);
    }

}
