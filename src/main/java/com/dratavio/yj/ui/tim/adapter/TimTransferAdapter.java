/*
 * Binds seat entries to rows with name, avatar, a mic state icon and a transfer button. Clicks on
 * the transfer button and on the mic icon go to the adapter's child-click listener.
 */
package com.dratavio.yj.ui.tim.adapter;

import android.widget.ImageView;

import com.tencent.liteav.trtcvoiceroom.ui.base.VoiceRoomSeatEntity;
import com.dratavio.yj.GlideApp;
import com.dratavio.yj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TimTransferAdapter extends BaseQuickAdapter<VoiceRoomSeatEntity, BaseViewHolder> {

    public TimTransferAdapter() {
        super(R.layout.tim_main_item_transfer);
    }

    @Override
    public void convert(BaseViewHolder helper, VoiceRoomSeatEntity item) {
        helper.setText(R.id.tv_user_name, item.userName);
        GlideApp.with(mContext).load(item.userAvatar).into((ImageView)helper.getView(R.id.iv_audience));

        // The closed-mic icon shows if either the user or the seat is muted. Only a seat where
        // both are unmuted shows the open icon.
        boolean isMute = item.isUserMute || item.isSeatMute;
        helper.setImageResource(R.id.iv_mic, isMute ? R.mipmap.ic_mic_close_black : R.mipmap.ic_mic_open_black);
        helper.addOnClickListener(R.id.tv_transfer);
        helper.addOnClickListener(R.id.iv_mic);
    }
}
