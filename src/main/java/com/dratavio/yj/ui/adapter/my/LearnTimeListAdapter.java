/*
 * Lists LearnTimeListBean records in a RecyclerView, each row with a cover, title, description and
 * a percentage progress bar. The adapter only checks bounds and then calls the holder's
 * bingViewHolder. That method keeps the bean and the callback on the holder, so the click
 * listener, set once when the holder is created, reports whichever bean is currently bound, with
 * the tag "courseItem".
 */
package com.dratavio.yj.ui.adapter.my;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.valtaza.yj_anser.utils.ImageLoaderUtils;
import com.dratavio.yj.bean.three.LearnTimeListBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.ui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

public class LearnTimeListAdapter extends RecyclerView.Adapter<LearnTimeListAdapter.LearTimeViewHolder> {
    public OnMyItemClickCallBack callBack;
    /**
     * Starts empty so the count is 0 before any data arrives. setListData may still set it to
     * null, which getItemCount and onBindViewHolder allow.
     */
    public List<LearnTimeListBean> listData = new ArrayList<>();

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    public void setItemCallBack(OnMyItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public void setListData(List<LearnTimeListBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull LearTimeViewHolder holder, int position) {
        if (null != listData && !listData.isEmpty() && position >= 0 && position < listData.size()) {
            // The callback is passed on every bind, so a later setItemCallBack reaches existing
            // rows at their next bind.
            holder.bingViewHolder(position, listData.get(position), callBack);
        }
    }

    @NonNull
    @Override
    public LearTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LearTimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493170, parent, false));
    }


    class LearTimeViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mRoot;
        public EaseImageView mPicture;
        public TextView mTitle;
        public TextView mDesc;
        public TextView mProgress;
        public ProgressBar mProgressbar;
        public TextView mPlayTime;

        /**
         * Refreshed by each bind and read by the click listener. A tap before the first bind, or
         * on a row bound to a null bean, does nothing.
         */
        public OnMyItemClickCallBack callBack;
        public LearnTimeListBean dataBean;

        public LearTimeViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView.findViewById(2131296467);
            mPicture = itemView.findViewById(2131296827);
            mTitle = itemView.findViewById(2131297908);
            mDesc = itemView.findViewById(2131297907);
            mProgress = itemView.findViewById(2131297993);
            mProgressbar = itemView.findViewById(2131297297);
            mPlayTime = itemView.findViewById(2131297971);
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != callBack && null != dataBean) {
                        callBack.onItemClick(view, dataBean, getAdapterPosition(), "courseItem");
                    }
                }
            });
        }

        public void bingViewHolder(int position, LearnTimeListBean dataBean, OnMyItemClickCallBack callBack) {
            this.dataBean = dataBean;
            this.callBack = callBack;
            if (null != dataBean) {
                // Title and description are set only when non-null, so a null value keeps the text
                // of the row this holder showed before.
                if (null != dataBean.getName()) {
                    mTitle.setText(dataBean.getName());
                }
                if (null != dataBean.getDesc()) {
                    mDesc.setText(dataBean.getDesc());
                }

                // A negative proportion skips both the label and the bar. For example, 40 shows
                // "40%" and sets the bar to 40 out of the ProgressBar's max.
                if (dataBean.getProportion() >= 0) {
                    mProgress.setText(dataBean.getProportion() + "%");
                    mProgressbar.setProgress(dataBean.getProportion());
                }

                if (!TextUtils.isEmpty(dataBean.getCover())){
                    ImageLoaderUtils.showImageGlideFromUrlSkipm(itemView.getContext(),dataBean.getCover(),mPicture);
                } else {
                    // Without a cover, any pending Glide request on the view is cleared before the
                    // image is blanked. This stops a late load for the previous bean from filling
                    // the row.
                    Glide.with(itemView.getContext()).clear(mPicture);
                    mPicture.setImageDrawable(null);
                }
            }
        }
    }
}
