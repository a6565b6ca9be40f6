/*
 * Fills each share row from a ShareBean, putting the icon resource into the image view and the
 * name into the text view; the row layout comes from the constructor's layoutId. A null item
 * returns early and leaves the row's views as they were.
 */
package com.dratavio.yj.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.bean.three.ShareBean;
import com.dratavio.yj.common.BaseRvAdapter;
import com.dratavio.yj.common.BaseRvViewHolder;

public class ShareAdapter extends BaseRvAdapter<ShareBean> {

    public ShareAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRvViewHolder holder, ShareBean item, final int pos) {
        if (item == null) {
            return;
        }
        ImageView mImageView = (ImageView) holder.getView(R.id.imageView_share_icon);
        mImageView.setImageResource(item.getIconResId());

        holder.setText(R.id.textView_share_name, item.getName());


    }
}
