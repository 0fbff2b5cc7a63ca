package com.velbera.yfhyd.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;

import com.velbera.yfhyd.ResourceIds;
import com.velbera.yfhyd.task.AsyncTaskBase;
import com.velbera.yfhyd.utils.BitmapUtil;
import com.velbera.yfhyd.widget.TouchImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImgPreviewActivity extends Activity {
    private TouchImageView previewImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layouts.activity_yf_image_preview);
        try {
            // A missing "path" extra makes this line throw, and the catch below then finishes the
            // activity at once.
            String imgPath = getIntent().getStringExtra("path").toString().replace("file://", "");
            previewImage = (TouchImageView) findViewById(ResourceIds.Ids.img_show);

            // Only an existing local file takes the local branch, so a mistyped file path falls
            // through to the network task and fails there as a malformed URL.
            if (new File(imgPath).exists()) {
                new LocalImageTask(this).execute(imgPath);
            } else {
                new NetworkImageTask(this).execute(imgPath);
            }
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch on the window closes the preview, so the view gives no pan or zoom gestures a
        // way to keep the activity open.
        finish();
        return true;
    }

    /**
     * Static nested classes hold no implicit reference to the activity; the activity reaches the
     * callbacks only as the obj argument from AsyncTaskBase.
     */
    private static class LocalImageTask extends AsyncTaskBase<Object, Void, Bitmap, ImgPreviewActivity> {
        public LocalImageTask(ImgPreviewActivity obj) {
            super(obj);
        }

        @Override
        protected Bitmap runInBackground(ImgPreviewActivity obj, Object... args) {
            return BitmapUtil.loadBitmap(args[0].toString());
        }

        @Override
        protected void postExecute(ImgPreviewActivity obj, Bitmap result) {
            if (result != null) {
                obj.previewImage.setImageBitmap(result);
            }
        }
    }

    private static class NetworkImageTask extends AsyncTaskBase<Object, Void, Bitmap, ImgPreviewActivity> {
        public NetworkImageTask(ImgPreviewActivity obj) {
            super(obj);
        }

        @Override
        protected Bitmap runInBackground(ImgPreviewActivity obj, Object... args) {

            HttpURLConnection conn = null;
            try {
                URL url = new URL(args[0].toString());
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                // Only an exact 200 response is decoded; redirects, errors and exceptions all end
                // in the null return below.
                if (conn.getResponseCode() == 200) {
                    InputStream inputStream = conn.getInputStream();
                    try {
                        return BitmapFactory.decodeStream(inputStream);
                    } finally {
                        // The stream is closed in this inner finally before the outer finally
                        // disconnects, so both run even when decoding throws.
                        inputStream.close();
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void postExecute(ImgPreviewActivity obj, Bitmap result) {
            if (result != null) {
                obj.previewImage.setImageBitmap(result);
            }
        }
    }

}
