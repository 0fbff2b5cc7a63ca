/*
 * Loads a bitmap from a file path only after confirming the file exists, and holds a shared
 * in-memory LRU cache of bitmaps keyed by string.
 */
package com.velbera.yfhyd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * 图片工具类
 * 
 */
public class BitmapUtil {

    /**
     * LruCache counts each entry as one because sizeOf is not overridden, so this caps the entry
     * count; a 64 MiB heap gives 67108864 / 8192 = 8192.
     */
    public static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8192));

    public enum Extension {
        png, jpg
    }

    public static Bitmap loadBitmap(String bitmapPath) {
        // An empty or missing path yields null without touching the decoder.
        if (!FileUtils.pathExists(bitmapPath)) {
            return null;
        }
        System.currentTimeMillis();
        Bitmap result = BitmapFactory.decodeFile(bitmapPath);
        System.currentTimeMillis();
        return result;
    }
}
