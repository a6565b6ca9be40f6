package com.dratavio.yj.ui.user.adapter;

import imageloader.ImageRequestManager;

import android.graphics.Color;
import android.widget.ImageView;

import com.flyco.roundview.RoundTextView;
import com.dratavio.yj.R;
import com.dratavio.yj.data.user.TimUserData;

import recycleradapter.BaseRecyclerAdapter;
import recycleradapter.RecyclerItemHolder;

public class FriendFollowAdapter extends BaseRecyclerAdapter<TimUserData, RecyclerItemHolder> {

    public FriendFollowAdapter() {
        super(R.layout.item_addfriend);
    }

    @Override
    public void convert(RecyclerItemHolder helper, TimUserData item) {
        //图像
        ImageView ivHead = helper.getView(R.id.iv_user_head);
        ImageRequestManager.with(mContext).load(item.getUser_avatar()).into(ivHead);
        //用户名字
        helper.setText(R.id.tv_username, item.getUser_name());
//关注
        RoundTextView tvGuan = helper.getView(R.id.tv_guanzhu);
        // Both branches set the background, text colour and label, so a recycled row never keeps
        // the other state.
        if (item.is_follow == 1) { //已关注，变灰色
            tvGuan.getDelegate().h(Color.parseColor("#f7f8f8"));
            tvGuan.getDelegate().a(Color.parseColor("#f7f8f8"));
            tvGuan.setTextColor(Color.parseColor("#666666"));
            helper.setText(R.id.tv_guanzhu,"已关注");
            // Mutual follow overrides the followed label but keeps the grey style.
            if (item.getIs_mutual() == 1) { //互相关注
                helper.setText(R.id.tv_guanzhu,"互相关注");
            }
        } else { //变红
            helper.setText(R.id.tv_guanzhu,"回关");
            tvGuan.getDelegate().h(Color.parseColor("#FD0D1B"));
            tvGuan.getDelegate().a(Color.parseColor("#ffffff"));
            tvGuan.setTextColor(Color.parseColor("#FD0D1B"));
        }
        // Button and avatar taps go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_guanzhu);
        helper.addOnClickListener(R.id.iv_user_head);
    }

}
