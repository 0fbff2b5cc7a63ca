package com.fenbetor.longyan.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class BannerAdapter extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path goes to Glide unchanged, so URLs, files and resource ids are all accepted.
        Glide.with(context).load(path).into(imageView);
    }
}
