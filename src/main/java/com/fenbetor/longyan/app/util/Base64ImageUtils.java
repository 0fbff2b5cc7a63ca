/*
 * Turns a Base64 string into a Bitmap, or null when decoding fails.
 */
package com.fenbetor.longyan.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * base64图片转换为bitmap的工具类
 *
 */
public class Base64ImageUtils {
    /**
     * 将Base64的图片转换为bitmap
     *
     * @param base64Data base64图片编码
     */
    public static Bitmap decodeBase64Bitmap(String base64Data) {
        // Base64.decode throws on malformed input, which the catch turns into null; bytes that are
        // not an image make decodeByteArray return null instead.
        try {
            byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

            return decodedImage;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
