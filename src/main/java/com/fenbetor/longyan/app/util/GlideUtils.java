/*
 * Loads images into ImageViews through Glide, using one application context stored by
 * setAppContext, which must be called before any load. loadImage and loadResImage do nothing while
 * that context is unset.
 */
package com.fenbetor.longyan.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 对Glide的统一管理
 */
public class GlideUtils {

    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void loadImage(String url, int placeholder, ImageView imageView) {
        // A null or empty url loads the placeholder resource itself instead of a remote image.
        if (url != null && !url.equals("")) {
            if (appContext != null) {
                // dontAnimate shows the image without Glide's fade-in; the placeholder shows until
                // the url finishes loading.
                Glide.with(appContext)
                        .load(url)
                        .placeholder(placeholder)
                        .dontAnimate()
                        .into(imageView);
            }
        } else if (appContext != null) {
            Glide.with(appContext)
                    .load(Integer.valueOf(placeholder))
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * image_radius is the blur radius. The url is used as given.
     */
    public static void loadBlurredImage(String url, int placeholder, int image_radius, ImageView imageView) {
        // Blurs the loaded image with the given radius. This method reads appContext directly, so
        // setAppContext must have run first.
        Glide.with(appContext)
                .load(url)
                .placeholder(placeholder)
                .transform(new BlurTransformation(image_radius))
                .dontAnimate()
                .into(imageView);
    }

    public static void loadResImage(int id, ImageView imageView) {
        if (appContext != null) {
            Glide.with(appContext)
                    .load(Integer.valueOf(id))
                    .dontAnimate()
                    .into(imageView);
        }
    }
}
