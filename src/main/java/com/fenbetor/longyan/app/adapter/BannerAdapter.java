/*
 * Shows banner images by copying any list into an Object list for the banner base adapter. Each
 * bound item goes to Glide and is loaded into the holder's image view.
 */
package com.fenbetor.longyan.app.adapter;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BannerImageAdapter<Object> {
    public BannerAdapter(List<?> images) {
        // The copy into a new ArrayList lets a list of any element type fit the Object-typed base
        // class.
        super(new ArrayList<Object>(images));
    }

    @Override
    public void onBindView(BannerImageHolder holder, Object path, int position, int size) {
        Glide.with(holder.imageView.getContext()).load(path).into(holder.imageView);
    }
}
