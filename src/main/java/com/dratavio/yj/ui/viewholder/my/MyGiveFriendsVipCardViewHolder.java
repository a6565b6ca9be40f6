/*
 * Binds one row of the gift-VIP-card list. The caller's status string picks the layout: "1" shows
 * the person-info block and the send marker, and any other value shows the card block, with the
 * button label set only for "2" and "0". When the bean is a MyGiveFriendsVipCardRespBean.DataBean,
 * the row then gets the card image, count, name, claim time, avatar, the un-obtained title on the
 * first row, and click handlers. Child views are resolved once in the constructor and reused on
 * every rebind, and only the six-argument updateData binds anything.
 */
package com.dratavio.yj.ui.viewholder.my;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.MyGiveFriendsVipCardRespBean;
import com.dratavio.yj.util.ImageLoaderUtils;

/**
 * 赠送朋友VIP
 */
public class MyGiveFriendsVipCardViewHolder extends BaseRecycleViewHolder {

    public TextView mTvCount;
    public TextView mGiveFriends;
    public ImageView mIvImage;
    public LinearLayout mItmeView;
    public FrameLayout mFlCardInfo;
    public LinearLayout mLlPersonInfo;
    public TextView mName;
    public TextView mTime;
    public TextView mSend;
    public SimpleDraweeView mCardImg;
    public SimpleDraweeView mIavatar;
    /**
     * Can be null when the inflated layout has no rl_un_obtain_title, so both uses below check for
     * null first.
     */
    public RelativeLayout rlUnObtainTitle;

    /**
     * Looks up every child view once, so each rebind only changes values and visibility.
     */
    public MyGiveFriendsVipCardViewHolder(View inflateView) {
        super(inflateView);
        findView(inflateView);
    }

    private void findView(View view) {
        mTvCount = view.findViewById(R.id.tv_count);
        mGiveFriends = view.findViewById(R.id.tv_give_friends);
        mIvImage = view.findViewById(R.id.iv_image);
        mItmeView = view.findViewById(R.id.ll_item_view);
        mFlCardInfo = view.findViewById(R.id.fl_card_info);
        mLlPersonInfo = view.findViewById(R.id.ll_person_info);
        mName = view.findViewById(R.id.tv_name);
        mTime = view.findViewById(R.id.tv_time);
        mIavatar = view.findViewById(R.id.iv_avatar);
        mSend = view.findViewById(R.id.tv_send);
        mCardImg = view.findViewById(R.id.iv_card_img);
        rlUnObtainTitle = view.findViewById(R.id.rl_un_obtain_title);
    }


    /**
     * Empty, as is the three-argument updateData below; all binding happens in the six-argument
     * overload.
     */
    @Override
    public void setUpView(Object data, int position, RecyclerView.Adapter adapter) {

    }

    @Override
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener) {

    }

    /**
     * isHasNextPage and isRequestSuccess are not read. A null listener keeps the one stored by an
     * earlier bind instead of clearing it. In that case no new click handlers are set either, so
     * the views keep the ones from the last bind.
     */
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener, boolean isHasNextPage, boolean isRequestSuccess, String status) {
        if (itemClickListener != null) {
            recyclerItemClickListener = itemClickListener;
        }
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = baseBean;

        // A null bean hides the row, but the status-driven visibility below still runs before the
        // instanceof check returns.
        if (baseBean == null) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals("1", status)) {
            //已赠送

            //赠送人的详情信息
            mLlPersonInfo.setVisibility(View.VISIBLE);
            mFlCardInfo.setVisibility(View.GONE);
            mSend.setVisibility(View.VISIBLE);
        } else {
            //未领取的卡券列表
            mLlPersonInfo.setVisibility(View.GONE);
            mFlCardInfo.setVisibility(View.VISIBLE); //展示卡券列表&朋友赠送
            mSend.setVisibility(View.GONE);
            // For a status that is neither "2" nor "0", the button keeps the label left by the
            // recycled row.
            if (TextUtils.equals("2", status)) {
                mGiveFriends.setText("取消赠送");
            } else if (TextUtils.equals("0", status)) {
                mGiveFriends.setText("赠送好友");
            }
        }

        // A null bean or any other bean type stops here, so images, texts, the title and click
        // handlers stay as the previous bind set them.
        if (!(baseBean instanceof MyGiveFriendsVipCardRespBean.DataBean)) {
            return;
        }

        MyGiveFriendsVipCardRespBean.DataBean dataBean = (MyGiveFriendsVipCardRespBean.DataBean) baseBean;
        if (null == dataBean) {
            return;
        }

        ImageLoaderUtils.showImageGlideFromUrlSkipm(itemView.getContext(),
                dataBean.getImg_url(),
                mCardImg, R.drawable.card_bg);
        // The count is appended after the label, so num 3 shows as "数量 :3".
        mTvCount.setText("数量 :" + dataBean.getNum());

        // An empty name, time or avatar clears the recycled view's previous value.
        if (!TextUtils.isEmpty(dataBean.getApp_name())) {
            mName.setText(dataBean.getApp_name());
        } else {
            mName.setText("");
        }

        if (!TextUtils.isEmpty(dataBean.getGet_time())) {
            // The claim time is shown exactly as the bean gives it, with "领取" appended and no
            // parsing.
            mTime.setText(dataBean.getGet_time() + "领取");
        } else {
            mTime.setText("");
        }

        if (!TextUtils.isEmpty(dataBean.getApp_head())) {
            mIavatar.setImageURI(dataBean.getApp_head());
        } else {
            mIavatar.setImageURI((String) null);
        }


        ImageLoaderUtils.showImageGlideFromUrlSkipm(itemView.getContext(),
                dataBean.getImg_url(),
                mCardImg);

        // The un-obtained section title shows only on the row at position 0 when status is "2".
        // Every other row or status hides it, which also resets recycled rows.
        if (TextUtils.equals("2", status)) {
            if (null != rlUnObtainTitle) {
                if (viewHolderPosition == 0) {
                    rlUnObtainTitle.setVisibility(View.VISIBLE);
                } else {
                    rlUnObtainTitle.setVisibility(View.GONE);
                }
            }
        } else {
            if (null != rlUnObtainTitle) {
                rlUnObtainTitle.setVisibility(View.GONE);
            }
        }

        // Inside the handlers, viewHolderPosition is the method parameter, fixed at bind time, and
        // dataBean is this bind's bean. The button and the whole row both send them, and the
        // clicked view tells the listener which one was tapped.
        if (itemClickListener != null) {
            mGiveFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, viewHolderPosition, dataBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, viewHolderPosition, dataBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


}
