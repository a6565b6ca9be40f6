package com.dratavio.yj.ui.main.adapter;

import imageloader.ImageRequestManager;

import android.widget.ImageView;

import com.dratavio.yj.R;

import imageoptions.ImageLoadOptions;

import java.util.List;

import recycleradapter.BaseRecyclerAdapter;
import recycleradapter.RecyclerItemHolder;

/**
 * Cell adapter for a post's image grid, with one URL per cell.
 */
public class FeedImageAdapter extends BaseRecyclerAdapter<String, RecyclerItemHolder> {
    public FeedImageAdapter(List<String> data) {
        super(R.layout.item_feed_img, data);
    }

    @Override
    public void convert(RecyclerItemHolder holder, String url) {
        // Images are center-cropped so every cell is filled whatever the source ratio.
        ImageRequestManager.with(mContext)
                .load(url)
                .apply(new ImageLoadOptions().centerCrop())
                .thumbnail(0.5f)
                .into((ImageView) holder.getView(R.id.ivFeed));
    }
}
