/*
 * Binds each user into a row showing the avatar, the name and a fixed unblock label. Taps on the
 * label and the avatar go to the adapter's child-click listener.
 */
package com.dratavio.yj.ui.user.adapter;

import com.bumptech.glide.Glide;

import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.data.user.TimUserData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FriendBlockAdapter extends BaseQuickAdapter<TimUserData, BaseViewHolder> {

    public FriendBlockAdapter() {
        super(R.layout.item_addfriend);
    }

    @Override
    public void convert(BaseViewHolder helper, TimUserData item) {
        //图像
        ImageView ivHead = helper.getView(R.id.iv_user_head);
        Glide.with(mContext).load(item.getUser_avatar()).into(ivHead);
        //用户名字
        helper.setText(R.id.tv_username, item.getUser_name());

        helper.setText(R.id.tv_guanzhu,"取消拉黑");
        // These calls only register the ids; whoever sets the child-click listener decides what a
        // tap does.
        helper.addOnClickListener(R.id.tv_guanzhu);
        helper.addOnClickListener(R.id.iv_user_head);
    }

}
