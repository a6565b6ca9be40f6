/*
 * Renders one row of the "my messages" lists for four bean types: feedback, comments, recharge
 * logs and redeem records. If the item layout has a SwipeLeftLayout, the constructor inflates a
 * content view and a right-side view into it; if not, it binds the same fields straight from
 * itemView. The four-argument updateData stores the listeners, position and bean and fills only
 * the fields for the bean's type, while the overridden three-argument version does nothing. Taps
 * on the delete view go to the item listener, and swipe status changes go to the activity's scroll
 * listener.
 */
package com.dratavio.yj.ui.viewholder.my;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanex.util.StringUtils;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.respbean.MyCommentListRespBean;
import com.dratavio.yj.bean.respbean.MyFeedBackListRespBean;
import com.dratavio.yj.bean.respbean.MyRechargeLogListRespBean;
import com.dratavio.yj.bean.respbean.MyRedeemRecordListRespBean;
import com.dratavio.yj.ui.activity.my.MyMessageActivity;
import com.dratavio.yj.ui.widget.SwipeLeftLayout;

/**
 * 我的消息
 */
public class MyCommentViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {
    public TextView tvAuthorAnswer;
    public TextView tvCreateTime;
    public TextView tvUpdateTime;
    public TextView tvCommentContent;
    public TextView tvReplyContent;
    public TextView tvRechargePrice;
    public TextView tvRedeemCode;
    public RelativeLayout rlRedeemRecord;
    public TextView tvRedeemContent;
    public SwipeLeftLayout swipeLeftLayout;
    public View swipeLeftContent;
    public RelativeLayout rl_answer;
    public View swipeRightContent;
    public TextView tvEmptyBottom;
    public LinearLayout llDeleteComment;
    // 左右滑交口回调
    public MyMessageActivity.IOnChildScrollListener onChildScrollListener;
    public TextView tvOther;

    public MyCommentViewHolder(View itemView) {
        super(itemView);
        findViewById(itemView);
        initListener();
    }

    private void findViewById(View itemView) {
        swipeLeftLayout = itemView.findViewById(R.id.swipeLeftLayout);
        // Both halves are inflated with a null parent, so the root layout params from their XML
        // are ignored until SwipeLeftLayout adds them.
        swipeLeftContent = LayoutInflater.from(context).inflate(R.layout.item_my_comment, null);
        swipeRightContent = LayoutInflater.from(context).inflate(2131493333, null);
        // The delete view is always taken from the right-side view, so without a swipe layout its
        // listener sits on a view that is never displayed.
        llDeleteComment = swipeRightContent.findViewById(R.id.llDeleteComment);

        if (swipeLeftLayout != null) {
            tvAuthorAnswer = swipeLeftContent.findViewById(R.id.tvAuthorAnswer);
            swipeRightContent.findViewById(2131298290).setVisibility(View.VISIBLE);

            rl_answer = swipeLeftContent.findViewById(2131297401);
            tvCreateTime = swipeLeftContent.findViewById(R.id.tvCreateTime);
            tvUpdateTime = swipeLeftContent.findViewById(R.id.tvUpdateTime);
            tvCommentContent = swipeLeftContent.findViewById(R.id.tvCommentContent);
            tvReplyContent = swipeLeftContent.findViewById(R.id.tvReplyContent);
            tvRechargePrice = swipeLeftContent.findViewById(2131298064);
            tvEmptyBottom = swipeLeftContent.findViewById(R.id.tvEmptyBottom);

            tvRedeemCode = swipeLeftContent.findViewById(R.id.tvRedeemCode);
            tvRedeemContent = swipeLeftContent.findViewById(R.id.tvRedeemContent);
            rlRedeemRecord = swipeLeftContent.findViewById(R.id.rlRedeemRecord);

            swipeLeftLayout.setContentView(swipeLeftContent);
            swipeLeftLayout.setRightView(swipeRightContent);
            // The callback reads onChildScrollListener when the slide happens, so it notifies
            // whichever listener the latest updateData set.
            swipeLeftLayout.setOnSlideListener(new SwipeLeftLayout.OnSlideListener() {
                @Override
                public void onSlide(View view, int status) {
                    if (onChildScrollListener != null) {
                        onChildScrollListener.scrollStatus(view, status);
                    }
                }
            });
        } else {
            tvAuthorAnswer = itemView.findViewById(R.id.tvAuthorAnswer);
            rl_answer = itemView.findViewById(2131297401);
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime);
            tvUpdateTime = itemView.findViewById(R.id.tvUpdateTime);
            tvCommentContent = itemView.findViewById(R.id.tvCommentContent);
            tvReplyContent = itemView.findViewById(R.id.tvReplyContent);
            tvRechargePrice = itemView.findViewById(2131298064);
            tvEmptyBottom = itemView.findViewById(R.id.tvEmptyBottom);

            tvRedeemCode = itemView.findViewById(R.id.tvRedeemCode);
            tvRedeemContent = itemView.findViewById(R.id.tvRedeemContent);
            rlRedeemRecord = itemView.findViewById(R.id.rlRedeemRecord);
        }

        if (llDeleteComment != null) {
            llDeleteComment.setOnClickListener(this);
        }

        // Once a bean is bound, tapping the content collapses an open swipe row. Without a swipe
        // layout this content view is inflated but never attached, so it gets no taps.
        swipeLeftContent.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (baseBean != null) {
                    swipeLeftLayout.shrink();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 初始化监听
     */
    private void initListener() {

    }

    @Override
    public void setUpView(Object data, int adapterPosition, RecyclerView.Adapter adapter) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llDeleteComment:
                // The tapped view, the stored position and the bean go to the item listener; with
                // no listener the tap is only tracked.
                if (recyclerItemClickListener != null) {
                    recyclerItemClickListener.onItemClick(v, viewHolderPosition, baseBean);
                }
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void updateData(BaseBean bean, int position, RecyclerItemClickListener listener) {

    }

    /**
     * 更新数据
     */
    public void updateData(BaseBean bean, int position, RecyclerItemClickListener recyclerItemClickListener, MyMessageActivity.IOnChildScrollListener onChildScrollListener) {

        // A null item listener keeps the one from an earlier bind.
        if (recyclerItemClickListener != null) {
            this.recyclerItemClickListener = recyclerItemClickListener;
        }
        // Unlike the item listener, the scroll listener is replaced even by null, which stops
        // slide callbacks for this row.
        this.onChildScrollListener = onChildScrollListener;

        this.viewHolderPosition = position;
        this.baseBean = bean;
        if (swipeLeftLayout != null && swipeRightContent != null) {
            swipeLeftLayout.setRightView(swipeRightContent);
        }
        // Each branch sets only its own views. Anything it leaves alone keeps the state from the
        // bean last bound to this recycled holder: for example, rlRedeemRecord is made visible for
        // redeem records, but no branch hides it again.
        if (bean instanceof MyFeedBackListRespBean.DataBean) {
            MyFeedBackListRespBean.DataBean feedBackBean = (MyFeedBackListRespBean.DataBean) bean;
            tvAuthorAnswer.setText("平台回复");
            // 创建时间
            tvCreateTime.setText(feedBackBean.getCreate_time());
            // 评论内容
            tvCommentContent.setText(feedBackBean.getContent());
            // A blank reply hides the reply text, its time, the author label and the answer block
            // together; otherwise all four are shown. The texts are set afterwards in both cases.
            if (StringUtils.isBlank(feedBackBean.getReply())) {
                tvReplyContent.setVisibility(View.GONE);
                tvUpdateTime.setVisibility(View.GONE);
                tvAuthorAnswer.setVisibility(View.GONE);
                rl_answer.setVisibility(View.GONE);
            } else {
                tvReplyContent.setVisibility(View.VISIBLE);
                tvUpdateTime.setVisibility(View.VISIBLE);
                tvAuthorAnswer.setVisibility(View.VISIBLE);
                rl_answer.setVisibility(View.VISIBLE);
            }
            tvReplyContent.setText(feedBackBean.getReply());
            tvUpdateTime.setText(feedBackBean.getUpdate_time());

        } else if (bean instanceof MyCommentListRespBean.DataBean) {
            // 评论实体
            MyCommentListRespBean.DataBean dataBean = (MyCommentListRespBean.DataBean) bean;
            // The label reads author reply here and platform reply for feedback; the blank-reply
            // visibility rule is the same.
            tvAuthorAnswer.setText("作者回复");
            // 创建时间
            tvCreateTime.setText(dataBean.getCreate_time());
            // 评论内容
            tvCommentContent.setText(dataBean.getContent());
            if (StringUtils.isBlank(dataBean.getReply())) {
                tvReplyContent.setVisibility(View.GONE);
                tvUpdateTime.setVisibility(View.GONE);
                tvAuthorAnswer.setVisibility(View.GONE);
                rl_answer.setVisibility(View.GONE);
            } else {
                tvReplyContent.setVisibility(View.VISIBLE);
                tvUpdateTime.setVisibility(View.VISIBLE);
                tvAuthorAnswer.setVisibility(View.VISIBLE);
                rl_answer.setVisibility(View.VISIBLE);
            }
            // 回复内容
            tvReplyContent.setText(dataBean.getReply());
            // 回复时间
            tvUpdateTime.setText(dataBean.getUpdate_time());
        } else if (bean instanceof MyRechargeLogListRespBean.DataBean) {
            MyRechargeLogListRespBean.DataBean dataBean = (MyRechargeLogListRespBean.DataBean) bean;
            // 创建时间
            tvCreateTime.setText(dataBean.getCreate_time());
            // 消息内容
            tvCommentContent.setText(dataBean.getNum() + "金豆");
            tvRechargePrice.setText("¥ " + dataBean.getPrice() + "");

            // Recharge and redeem rows hide this bottom view, and no branch makes it visible
            // again.
            tvEmptyBottom.setVisibility(View.GONE);
        } else if (bean instanceof MyRedeemRecordListRespBean.DataBean) {
            MyRedeemRecordListRespBean.DataBean dataBean = (MyRedeemRecordListRespBean.DataBean) bean;
            rlRedeemRecord.setVisibility(View.VISIBLE);
            // 创建时间
            tvCreateTime.setText(dataBean.getUse_time());
            // 消息内容
            tvCommentContent.setText(dataBean.getName());
            tvRedeemCode.setText(dataBean.getCode());
            tvRedeemContent.setText(dataBean.getContent());

            tvEmptyBottom.setVisibility(View.GONE);
        }
    }


}
