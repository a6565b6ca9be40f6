/*
 * Binds chat-room message lines from a shared MsgEntity list into RecyclerView rows. Each row goes
 * through ViewHolder.bind, which first chooses between a mute notice and a regular line. For a
 * regular line it then picks welcome, image or name-plus-text rendering by the entity type. Guest
 * and owner status is checked on every bind against the voice-room guest list and the room owner
 * id, so colours follow the room state at bind time.
 */
package com.dratavio.yj.ui.tim.room;

import com.squareup.picasso.Picasso;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.login.model.UserModel;
import com.tencent.liteav.trtcvoiceroom.model.TRTCVoiceRoom;
import com.tencent.liteav.trtcvoiceroom.model.impl.room.impl.TXRoomService;
import com.dratavio.yj.ui.user.UserProfileActivity;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {
    public static final String TAG = "MsgListAdapter";

    public Context mContext;
    public List<MsgEntity> mList;
    public OnItemClickListener mOnItemClickListener;

    /**
     * Holds the current user's profile, read once in the constructor and used only to recognise
     * the reader in mute notices.
     */
    public UserModel userModel;

    public MsgListAdapter(Context context, List<MsgEntity> list, OnItemClickListener listener) {
        mContext = context;
        mList = list;
        mOnItemClickListener = listener;
        userModel = ProfileManager.getInstance().getUserModel();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Passes the adapter position and the shared listener into bind, where the position is
        // captured for the text-click callback.
        viewHolder.bind(mList.get(position), position, mOnItemClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(2131493374, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public interface OnItemClickListener {
        void onMessageClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImgHead;
        public ImageView mIvContent;
        public TextView mTvMsgContent;
        public TextView mBtnMsgAgree;
        public View msgView;
        public TextView muteView;
        /**
         * The background is captured once when the holder is created, so bind can restore it after
         * a welcome line set it to null. Without this, a recycled welcome row would leave later
         * messages without their bubble.
         */
        private Drawable mMsgContentBg;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View rootView) {
            mImgHead = rootView.findViewById(2131296747);
            mTvMsgContent = rootView.findViewById(2131298017);
            mMsgContentBg = mTvMsgContent.getBackground();
            mIvContent = rootView.findViewById(2131296818);
            mBtnMsgAgree = rootView.findViewById(2131296409);
            msgView = rootView.findViewById(2131297130);
            muteView = rootView.findViewById(2131298022);
        }

        public void bind(MsgEntity model, int position, final OnItemClickListener listener) {
            // A mute notice is a line that is no chat (the host's) with a marker in content, so
            // content must not be null. For example, "x##禁言##Tom##u1" splits into four parts: part
            // 2 is the name "Tom" and part 3 is the user id "u1".
            if (!model.isChat && model.content.contains("##禁言##")) {
                msgView.setVisibility(View.GONE);
                muteView.setVisibility(View.VISIBLE);
                final String[] parts = model.content.split("##");
                // If the content has fewer than four parts, no text is set here.
                if (parts.length >= 4) {
                    String uid = parts[3];
                    String name = parts[2];
                    // Matching the current user's id switches to the second-person wording.
                    if (uid.equals(userModel.userId)) {
                        muteView.setText("您已被主持人禁言30分钟");
                    } else {
                        muteView.setText(name + "已被主持人禁言30分钟");
                    }
                }
            } else {
                msgView.setVisibility(View.VISIBLE);
                muteView.setVisibility(View.GONE);
                // The sender label is the user name, else the user id, cut to six characters plus
                // two dots. For example, "Alexandra" becomes "Alexan..", while "Tom" stays as is.
                // When both are empty the label is empty, which for ordinary lines selects the
                // plain-content path below.
                String text = model.userName;
                if (TextUtils.isEmpty(text)) {
                    text = model.userId;
                }
                if (!TextUtils.isEmpty(text) && text.length() > 6) {
                    text = text.substring(0, 6) + "..";
                }
                // Rows are recycled, so state that an earlier bind may have set is undone first:
                // the text click is removed, the bubble background restored and the image hidden.
                mTvMsgContent.setOnClickListener(null);
                mTvMsgContent.setBackground(mMsgContentBg);
                mIvContent.setVisibility(View.GONE);

                // Welcome lines show their content plainly and drop the bubble background, which
                // the next bind restores.
                if (model.type == MsgEntity.TYPE_WELCOME) {
                    mTvMsgContent.setText(model.content);
                    mTvMsgContent.setBackground(null);
                } else if (model.type == MsgEntity.TYPE_IMG) {//图片

                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
                    // A sender counts as a guest when listed in the voice room's guest list or
                    // equal to the room owner id. On image lines only the name is coloured, using
                    // either the guest colour or the other colour.
                    boolean isGuest = TRTCVoiceRoom.sharedInstance(mContext).getGuestList().contains(model.userId) || TXRoomService.getInstance().getOwnerUserId().equals(model.userId);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(isGuest ? "#F44336" : "#666666"));
                    spanBuilder.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mTvMsgContent.setText(spanBuilder);

                    mIvContent.setVisibility(View.VISIBLE);
                    // The thumbnail loads content as the image address, while a tap previews
                    // originUrl as a one-image list with a download button and an indicator.
                    Glide.with(mContext).load(model.content).into(mIvContent);

                    mIvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ArrayList<String> photos = new ArrayList<>();
                            photos.add(model.originUrl);

                            ImagePreview
                                    .getInstance()
                                    .setContext(mContext)
                                    .setImageList(photos)
                                    .setShowDownButton(true)
                                    .setShowIndicator(true)
                                    .start();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(text)) {
                        // Chat lines join label and content with a colon, other lines with a
                        // space: label "Tom" and content "hi" give "Tom: hi" or "Tom hi". Guests
                        // get the whole line coloured, others only the first text.length()
                        // characters, so just "Tom".
                        String userName = text + ((model.isChat) ? ": " : " ") + model.content;
                        // 嘉宾和房主的消息整体标红，其他人只给名字上色
                        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(userName);
                        boolean isGuest = TRTCVoiceRoom.sharedInstance(mContext).getGuestList().contains(model.userId) || TXRoomService.getInstance().getOwnerUserId().equals(model.userId);
                        if (isGuest) {
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F44336"));
                            spanBuilder.setSpan(span, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mTvMsgContent.setText(spanBuilder);
                        } else {
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#666666"));
                            spanBuilder.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mTvMsgContent.setText(spanBuilder);
                        }
                        // Only chat lines get a text click, which reports the position captured at
                        // bind time; other lines stay unclickable because of the reset above.
                        if (model.isChat) {
                            mTvMsgContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    listener.onMessageClick(position);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                    } else {
                        // With no name or id, the content is shown alone, uncoloured and with no
                        // click listener.
                        mTvMsgContent.setText(model.content);
                    }
                }
                // An empty avatar URL hides the avatar view entirely, although its click listener
                // is still set below.
                if (TextUtils.isEmpty(model.userAvatar)) {
                    mImgHead.setVisibility(View.GONE);
                } else {
                    mImgHead.setVisibility(View.VISIBLE);
                    Picasso.get().load(model.userAvatar).into(mImgHead);
                }
                mImgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // With no user id, the tap only records tracking and opens nothing.
                        if (TextUtils.isEmpty(model.userId)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        UserProfileActivity.show(mContext, model.userId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // The agree button stays hidden for every line in this branch, whatever its type.
                mBtnMsgAgree.setVisibility(View.GONE);

            }

        }
    }
}
