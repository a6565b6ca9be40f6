/*
 * Binds each user into a follow-list row with the avatar, the name and a button whose label and
 * colours show the follow state. Taps on the button and the avatar go to the adapter's child-click
 * listener.
 */
package com.dratavio.yj.ui.user.adapter;

import com.bumptech.glide.Glide;

import android.graphics.Color;
import android.widget.ImageView;

import com.flyco.roundview.RoundTextView;
import com.dratavio.yj.R;
import com.dratavio.yj.data.user.TimUserData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FriendFollowAdapter extends BaseQuickAdapter<TimUserData, BaseViewHolder> {

    public FriendFollowAdapter() {
        super(R.layout.item_addfriend);
    }

    @Override
    public void convert(BaseViewHolder helper, TimUserData item) {
        //图像
        ImageView ivHead = helper.getView(R.id.iv_user_head);
        Glide.with(mContext).load(item.getUser_avatar()).into(ivHead);
        //用户名字
        helper.setText(R.id.tv_username, item.getUser_name());
//关注
        RoundTextView tvGuan = helper.getView(R.id.tv_guanzhu);
        // A followed user gets a grey button reading "followed", which changes to "mutual" when
        // is_mutual is 1. Any other is_follow value gives a red-outlined follow-back button. Both
        // branches set every colour because rows are recycled.
        if (item.is_follow == 1) { //已关注，变灰色
            tvGuan.getDelegate().setStrokeColor(Color.parseColor("#f7f8f8"));
            tvGuan.getDelegate().setBackgroundColor(Color.parseColor("#f7f8f8"));
            tvGuan.setTextColor(Color.parseColor("#666666"));
            helper.setText(R.id.tv_guanzhu,"已关注");
            if (item.getIs_mutual() == 1) { //互相关注
                helper.setText(R.id.tv_guanzhu,"互相关注");
            }
        } else { //变红
            helper.setText(R.id.tv_guanzhu,"回关");
            tvGuan.getDelegate().setStrokeColor(Color.parseColor("#FD0D1B"));
            tvGuan.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
            tvGuan.setTextColor(Color.parseColor("#FD0D1B"));
        }
        // These calls only register the ids; the listener decides what a tap does.
        helper.addOnClickListener(R.id.tv_guanzhu);
        helper.addOnClickListener(R.id.iv_user_head);
    }

}
