/*
 * Shows each image URL of a post's grid through Glide, showing a half-size copy of the same image
 * while the full image loads.
 */
package com.dratavio.yj.ui.main.adapter;

import com.bumptech.glide.Glide;

import android.widget.ImageView;

import com.dratavio.yj.R;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FeedImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FeedImageAdapter(List<String> data) {
        super(R.layout.item_feed_img, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String url) {
        // Center-cropping fills each grid cell whatever the image's aspect ratio.
        Glide.with(mContext)
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .thumbnail(0.5f)
                .into((ImageView) holder.getView(R.id.ivFeed));
    }
}
