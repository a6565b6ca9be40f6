/*
 * Renders each voice-room seat as a list cell and sends the anchor's accept, decline or hang-up
 * taps to the screen through OnItemClickListener. The adapter keeps the caller's seat list by
 * reference, so the caller changes that list and then notifies the adapter. onBindViewHolder hands
 * each entry and the listener to ViewHolder.bind, which resets every child view for a closed seat,
 * for the anchor's view, or for the audience's view. Whether the viewer is the room anchor is read
 * from the TXRoomService singleton at bind time, so each row shows the controls for the role at
 * its last bind.
 */
package com.dratavio.yj.ui.tim.room;

import com.squareup.picasso.Picasso;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.tencent.liteav.trtcvoiceroom.model.impl.room.impl.TXRoomService;
import com.tencent.liteav.trtcvoiceroom.ui.base.VoiceRoomSeatEntity;
import com.dratavio.yj.R;
import com.dratavio.yj.ui.user.UserProfileActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VoiceRoomSeatAdapter extends RecyclerView.Adapter<VoiceRoomSeatAdapter.ViewHolder> {
    public static final String TAG = "VoiceRoomSeatAdapter";
    public  OnItemClickListener onItemClickListener;
    public Context context;
    public String mEmptyText;
    /**
     * Assigned, not copied, in the constructor: getItemCount and onBindViewHolder read it
     * directly, so the owner's changes appear only after a notify call, and a null list fails on
     * the first size() call.
     */
    public List<VoiceRoomSeatEntity> list;
    public VoiceRoomSeatAdapter(Context context, List<VoiceRoomSeatEntity> list, OnItemClickListener onItemClickListener){
        this.context=context;
        this.list=list;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position comes from RecyclerView and must be below list.size(); the adapter-level
        // listener is passed on so bind can wire it to the pick controls.
        VoiceRoomSeatEntity model=list.get(position);
        holder.bind(context,model,onItemClickListener);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_group_room_seat_view, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView mImgHead;
        public TextView    mTvName;
        public ImageView   mIvMute;
        public ImageView   mIvTalkBorder;
        public RoundTextView mTvPickUp;
        public LinearLayout  mLlBeforePick;
        public ImageView     mIvHandPickOn;
        public ImageView     mIvHandPickOff;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(@NonNull View itemView) {
            mImgHead = itemView.findViewById(R.id.img_head);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvMute = itemView.findViewById(R.id.iv_mute);
            mIvTalkBorder = itemView.findViewById(R.id.iv_talk_border);
            mTvPickUp = itemView.findViewById(R.id.tv_pick_up);
            mLlBeforePick = itemView.findViewById(R.id.ll_before_pick);
            mIvHandPickOn = itemView.findViewById(R.id.iv_hand_pick_on);
            mIvHandPickOff = itemView.findViewById(R.id.iv_hand_pick_off);
        }
        /**
         * Holders are recycled, so every branch sets the visibility, text and click handler of
         * each view it touches; a closed seat must hide the pick row and button that an earlier
         * occupied binding may have shown.
         */
        public void bind(Context context, VoiceRoomSeatEntity model, OnItemClickListener onItemClickListener) {
            if (model.isClose) {
                mImgHead.setImageResource(R.mipmap.voice_room_seat_key_icon);
                mTvName.setText("");
                mIvMute.setVisibility(View.GONE);
                mIvTalkBorder.setVisibility(View.GONE);
                // Null removes any profile handler left from a previous binding, so tapping a
                // closed seat does nothing.
                mImgHead.setOnClickListener(null);
                mLlBeforePick.setVisibility(View.GONE);
                mTvPickUp.setVisibility(View.GONE);
            }else{
                if (!TextUtils.isEmpty(model.userAvatar)) {
                    Picasso.get().load(model.userAvatar).into(mImgHead);
                } else {
                    mImgHead.setImageResource(R.mipmap.ic_seat);
                }
                if (!TextUtils.isEmpty(model.userName)) {
                    mTvName.setText(model.userName);
                } else {
                    mTvName.setText(R.string.trtcvoiceroom_unknown_user);
                }
                // Either mute flag hides the speaking border: with isUserMute false, isSeatMute
                // true and isTalk true, the mute icon shows and the border stays hidden; the
                // border appears only for an unmuted seat whose isTalk is true.
                boolean isMute = model.isUserMute || model.isSeatMute;
                mIvMute.setVisibility(isMute ? View.VISIBLE : View.GONE);
                if (isMute) {
                    mIvTalkBorder.setVisibility(View.GONE);
                }else {
                    mIvTalkBorder.setVisibility(model.isTalk ? View.VISIBLE : View.GONE);

                }
                mImgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A seat without a user id ignores the tap instead of opening a profile
                        // with an empty id.
                        if (!TextUtils.isEmpty(model.userId)) {
                            UserProfileActivity.show(context, model.userId);
                        }
                    }
                });
                // Queried on every bind; rows already on screen keep their old controls after a
                // role change until they are rebound.
                if (TXRoomService.getInstance().isRoomAnchor()){
                    // For the anchor, an unused seat shows the accept/decline pair and a used seat
                    // a single hang-up button; all three report through pickUp with the seat's
                    // userId.
                    if(!model.isUsed){
                        mLlBeforePick.setVisibility(View.VISIBLE);
                        mTvPickUp.setVisibility(View.GONE);
                        mIvHandPickOn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClickListener.pickUp(true,model.userId);
                            }
                        });
                        mIvHandPickOff.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This handler reads the adapter's field at click time rather than
                                // the bound parameter, and skips the call when that field is null.
                                if(VoiceRoomSeatAdapter.this.onItemClickListener != null){
                                    VoiceRoomSeatAdapter.this.onItemClickListener.pickUp(false,model.userId);
                                }
                            }
                        });
                    }else{
                        mLlBeforePick.setVisibility(View.GONE);
                        mTvPickUp.setVisibility(View.VISIBLE);
                        mTvPickUp.getDelegate().setBackgroundColor(Color.parseColor("#6A6A6A"));
                        mTvPickUp.setText("挂断");
                        mTvPickUp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClickListener.pickUp(false,model.userId);

                            }
                        });
                    }

                }else{
                    mLlBeforePick.setVisibility(View.GONE);
                    mTvPickUp.setVisibility(View.VISIBLE);
                    // The audience sees only a status label whose colour and text depend on
                    // isUsed; the handler is cleared so a recycled button cannot fire an anchor
                    // action bound earlier.
                    if(!model.isUsed){
                        mTvPickUp.getDelegate().setBackgroundColor(Color.parseColor("#FD0D1B"));
                        mTvPickUp.setText("未接起");
                        mTvPickUp.setOnClickListener(null);
                    }else{
                        mTvPickUp.getDelegate().setBackgroundColor(Color.parseColor("#6A6A6A"));
                        mTvPickUp.setText("已接起");
                        mTvPickUp.setOnClickListener(null);
                    }
                }


            }
        }

    }
    /**
     * isAccept is true only from the accept icon; decline and hang-up both send false.
     */
    public interface OnItemClickListener {
        void pickUp(boolean isAccept,String userId);
    }
}
