package com.fenbetor.longyan.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.a_2;

/**
 * 对Glide的统一管理
 */
public class GlideUtils {

    /**
     * setAppContext must be called before loading. loadImage and loadResImage do nothing while it
     * is null.
     */
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * A null or empty url shows the placeholder resource as the image itself.
     */
    public static void loadImage(String url, int placeholder, ImageView imageView) {
        if (url != null && !url.equals("")) {
            if (appContext != null) {
                Glide.with(appContext)
                        .a(url)
                        .a(placeholder)
                        .c()
                        .a(imageView);
            }
        } else {
            Glide.with(appContext)
                    .a(Integer.valueOf(placeholder))
                    .c()
                    .a(imageView);
        }
    }

    /**
     * image_radius is passed to a_2 together with appContext. The url is used as given.
     */
    public static void loadBlurredImage(String url, int placeholder, int image_radius, ImageView imageView) {
        Glide.with(appContext)
                .a(url)
                .a(placeholder)
                .a(new Transformation[]{new a_2(appContext, image_radius)})
                .c()
                .a(imageView);
    }

    /**
     * Loads a local resource id. Does nothing if appContext is unset.
     */
    public static void loadResImage(int id, ImageView imageView) {
        if (appContext != null) {
            Glide.with(appContext)
                    .a(Integer.valueOf(id))
                    .c()
                    .a(imageView);
        }
    }
}
