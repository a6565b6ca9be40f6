/*
 * Supplies pages for a banner widget. createView inflates the same layout for every position
 * because getViewType always returns 0. UpdateUI sets each page's image height from a fixed ratio
 * and then loads the item's image URL into it.
 */
package com.dratavio.yj.ui.viewholder.index;

import com.wenld.wenldbanner.helper.Holder;
import com.wenld.wenldbanner.helper.ViewHolder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvanex.util.DeviceUtils;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.util.ImageLoaderUtils;

public class WenldBannerGallertViewHolder implements Holder<IndexTitleBanner.DoctorImgBean> {

    @Override
    public ViewHolder createView(Context context, ViewGroup parent, int position, int viewType) {
        return ViewHolder.createViewHolder(context, parent, 2131493128, getViewType(position));
    }

    @Override
    public void UpdateUI(Context context, ViewHolder holder, int position, IndexTitleBanner.DoctorImgBean item) {
        ImageView mImageView = (ImageView) holder.getView(2131296799);
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        //300dp 宽 除以宽高比
        layoutParams.height = (int) (float) (((float) DeviceUtils.dp2px(context, 300f)) / (300 / (double) 140));
        mImageView.setLayoutParams(layoutParams);
        ImageLoaderUtils.showImageGlideFromUrlSkipm(context, item.getImgUrl(), mImageView);
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }
}
