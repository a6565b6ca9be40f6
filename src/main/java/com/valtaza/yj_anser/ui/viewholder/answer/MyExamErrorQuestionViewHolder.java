/*
 * Binds one line of an error-question list, showing a name and a time. It accepts either a wrapper
 * bean holding a nested question or a flat exam error-question bean. The root frame is hidden at
 * the start of every bind and shown again only when a supported bean carries data, so null or
 * other bean types leave the row collapsed. Taps on the row go to the base holder's columnClick.
 */
package com.valtaza.yj_anser.ui.viewholder.answer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.valtaza.yj_anser.R;
import com.valtaza.yj_anser.bean.MyErrorQuestionLisBean;
import com.valtaza.yj_anser.bean.MyExamErrorQuestionBean;

public class MyExamErrorQuestionViewHolder extends BaseRecycleViewHolder {


    public TextView mTime;
    public TextView mName;
    public FrameLayout mFlRoot;

    public MyExamErrorQuestionViewHolder(View itemView) {
        super(itemView);
        findView(itemView);
    }

    private void findView(View itemView) {
        mTime = itemView.findViewById(R.id.tv_item_time);
        mName = itemView.findViewById(R.id.tv_item_name);
        mFlRoot = itemView.findViewById(R.id.fl_item_root);
        // Set once per holder, so the listener persists while the holder is recycled for other
        // positions.
        itemView.setOnClickListener(v -> columnClick(v));

    }


    @Override
    public void setUpView(Object holder, int position, RecyclerView.Adapter adapter) {

    }


    public void updateData(BaseBean itemBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener, int lastIndex) {


        // A null listener keeps the previously stored one instead of clearing it.
        if (itemClickListener != null) {
            recyclerItemClickListener = itemClickListener;
        }
        this.viewHolderPosition = viewHolderPosition;
        this.baseBean = itemBean;
        // Hiding first means a recycled holder never shows the previous item's text when the new
        // bean is null, of another type, or has no question.
        mFlRoot.setVisibility(View.GONE);
        // instanceof is false for null, so a null bean skips both branches and the row stays
        // hidden.
        if (itemBean instanceof MyErrorQuestionLisBean.DataBean) {
            MyErrorQuestionLisBean.DataBean dataBean = (MyErrorQuestionLisBean.DataBean) itemBean;
            if (dataBean != null && dataBean.getQuestion() != null) {
                MyErrorQuestionLisBean.DataBean.QuestionBean quesntionBean = dataBean.getQuestion();
                if (quesntionBean != null) {
                    mFlRoot.setVisibility(View.VISIBLE);
                    // The nested question's create_time is shown raw, not formatted as a date.
                    mTime.setText(quesntionBean.getCreate_time());
                    mName.setText(quesntionBean.getName());
                }

            }
        } else if (itemBean instanceof MyExamErrorQuestionBean.DataBean) {
            MyExamErrorQuestionBean.DataBean dataBean = (MyExamErrorQuestionBean.DataBean) itemBean;
            if (dataBean != null) {
                // The flat bean's create_time is also shown unformatted, unlike the DateUtils path
                // in the certificate holder.
                mTime.setText(dataBean.getCreate_time());
                mName.setText(dataBean.getName());
                mFlRoot.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Empty; only the four-argument version fills the row.
     */
    @Override
    public void updateData(BaseBean itemBean, int viewHolderPosition, RecyclerItemClickListener itemClickListener) {

    }
}
