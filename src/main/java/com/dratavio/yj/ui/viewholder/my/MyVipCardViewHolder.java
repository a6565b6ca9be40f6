/*
 * Binds one VIP card in the user's card list from a MySubjectCardListRespBean.DataBean. It loads
 * the card image, then, after layout, sizes a background image view to the card's measured size
 * and loads a rounded background drawable into it with Glide. It also shows the expiry text. Views
 * and the card's click handler are set once in the constructor. Each rebind goes through the
 * five-argument updateData, which stores the position, bean and listener that onClick later passes
 * on.
 */
package com.dratavio.yj.ui.viewholder.my;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.MySubjectCardListRespBean;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.util.ImageLoaderUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class MyVipCardViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {

    public RelativeLayout rlVipCard;
    public TextView tvExpireTime;
    public ImageView ivVipPic;
    public ImageView ivVipBg;

    /**
     * 是否需要显示充值金钱的红色提示点
     */
    public ImageView ivIconMoneyRed;


    public MyVipCardViewHolder(View inflateView) {
        super(inflateView);
        findViewById(inflateView);
        initListener();
    }

    @Override
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener) {


    }

    /**
     * The card's click handler is attached here once. onClick then uses whatever listener,
     * position and bean the latest updateData stored.
     */
    private void findViewById(View inflateView) {
        rlVipCard = inflateView.findViewById(R.id.rl_vip_card);
        tvExpireTime = inflateView.findViewById(R.id.tv_expire_time);
        ivVipPic = inflateView.findViewById(R.id.iv_image);
        ivVipBg = inflateView.findViewById(R.id.iv_vip_bg);
        rlVipCard.setOnClickListener(this);
        DeviceUtils.deviceWidth(context);


    }

    @Override
    public void setUpView(Object data, int position, RecyclerView.Adapter adapter) {

    }

    private void initListener() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_vip_card:
                // Passes the tapped card view together with the stored position and bean.
                recyclerItemClickListener.onItemClick(v, viewHolderPosition, baseBean);
                break;
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * isHasNextPage and isRequestSucess are not read, and a null listener keeps the one from an
     * earlier bind.
     */
    public void updateData(BaseBean baseBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener, boolean isHasNextPage, boolean isRequestSucess) {
        if (itemClickListener != null) {
            recyclerItemClickListener = itemClickListener;
        }
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = baseBean;
        // Other bean types leave the row as the recycled view showed it.
        if (baseBean instanceof MySubjectCardListRespBean.DataBean) {
            MySubjectCardListRespBean.DataBean vipCard = (MySubjectCardListRespBean.DataBean) baseBean;
            ImageLoaderUtils.showImageGlideFromUrlSkipm(itemView.getContext(),
                    vipCard.getImg_url(),
                    ivVipPic, R.drawable.card_bg);
            // post defers the sizing until ivVipPic has been laid out; measuring during binding
            // could still return 0 for a new row.
            ivVipPic.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = ivVipBg.getLayoutParams();
                    params.width = ivVipPic.getMeasuredWidth();
                    params.height = ivVipPic.getMeasuredHeight();
                    ivVipBg.setLayoutParams(params);

                    // The background loads asynchronously with the app's rounded transform and is
                    // set as ivVipBg's background, so it appears after the size change above.
                    Glide.with(context)
                            .load(R.drawable.my_vip_card_bg_circle_img)
                            .apply(MyApplication.getInstance().getRoundTransFromOptions())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    BitmapDrawable bitmapDarable = (BitmapDrawable) resource;
                                    bitmapDarable.getBitmap();
                                    ivVipBg.setBackground(bitmapDarable);
                                }
                            });
                }
            });
            // The expiry string is shown as given, with "到期" appended.
            tvExpireTime.setText(vipCard.getExpire_time() + "到期");
        }

    }
}
