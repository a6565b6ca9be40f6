/*
 * Binds audience entries to rows that show a 1-based rank, the name, the avatar and a follow
 * state. Clicks on the follow buttons and the avatar go to the adapter's child-click listener.
 */
package com.dratavio.yj.ui.tim.adapter;

import android.widget.ImageView;

import com.tencent.liteav.trtcvoiceroom.ui.widget.msg.AudienceEntity;
import com.dratavio.yj.GlideApp;
import com.dratavio.yj.R;
import com.dratavio.yj.util.share.DeviceDataShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TimAudienceAdapter extends BaseQuickAdapter<AudienceEntity, BaseViewHolder> {
    public TimAudienceAdapter() {
        super(R.layout.tim_main_item_audience);
    }

    @Override
    public void convert(BaseViewHolder helper, AudienceEntity item) {
        // The rank is the adapter position plus one, so the first row shows 1.
        helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
        // In BaseQuickAdapter, setGone(id, true) shows a view and false hides it. The current
        // user's own row hides both buttons; other rows show follow_tv when not followed and
        // noFollow_tv when followed.
        if (item.userId.equals(DeviceDataShare.getInstance().getUserId())) {
            helper.setGone(R.id.follow_tv, false);
            helper.setGone(R.id.noFollow_tv, false);
        } else {
            if (item.isFollow) {
                helper.setGone(R.id.follow_tv, false);
                helper.setGone(R.id.noFollow_tv, true);
            } else {
                helper.setGone(R.id.follow_tv, true);
                helper.setGone(R.id.noFollow_tv, false);
            }
        }
        helper.setText(R.id.tv_user_name, item.userName);
        GlideApp.with(mContext).load(item.userAvatar).into((ImageView)helper.getView(R.id.iv_audience));
        helper.addOnClickListener(R.id.follow_tv);
        helper.addOnClickListener(R.id.noFollow_tv);
        helper.addOnClickListener(R.id.iv_audience);
    }
}
