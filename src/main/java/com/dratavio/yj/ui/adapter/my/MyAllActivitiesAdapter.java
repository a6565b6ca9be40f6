/*
 * Lists TeamAllAcivityListBean activities in a RecyclerView, each row with a cover, a title, a
 * draw-rule line and a second line for the draw time or team size. Binding is passed to
 * bingViewHolder, which keeps the bean and the callback on the holder. The whole row and the
 * create-team view both report clicks through that callback with the same tag "createTeam".
 */
package com.dratavio.yj.ui.adapter.my;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavio.yj.bean.three.TeamAllAcivityListBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.ui.widget.EaseImageView;
import com.dratavio.yj.util.ImageLoaderUtils;
import com.dratavio.yj.util.StringsUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAllActivitiesAdapter extends RecyclerView.Adapter<MyAllActivitiesAdapter.MyAllActivitysViewHolder> {
    /**
     * Starts empty. setListData swaps in the caller's list by reference and may set it to null,
     * which getItemCount and onBindViewHolder tolerate.
     */
    public List<TeamAllAcivityListBean> listData = new ArrayList<>();
    public OnMyItemClickCallBack callBack;

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    public void setItemCallBack(OnMyItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public void setListData(List<TeamAllAcivityListBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyAllActivitysViewHolder holder, int position) {
        // Out-of-range positions are skipped, so the holder keeps what it showed last.
        if (null != listData && !listData.isEmpty() && position >= 0 && position < listData.size()) {
            holder.bingViewHolder(position, listData.get(position), callBack);
        }
    }

    @NonNull
    @Override
    public MyAllActivitysViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyAllActivitysViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493181, parent, false));
    }


    class MyAllActivitysViewHolder extends RecyclerView.ViewHolder {
        public EaseImageView mPicture;
        public TextView mTitle;
        public TextView mOpenType;
        public TextView mOpenTime;
        public TextView mCreateTeam;
        public ConstraintLayout mRoot;
        /**
         * Set by bingViewHolder and read by both listeners when tapped, so clicks before the first
         * bind are ignored.
         */
        public TeamAllAcivityListBean dataBean;
        public OnMyItemClickCallBack callBack;

        public MyAllActivitysViewHolder(View itemView) {
            super(itemView);
            mPicture = itemView.findViewById(2131296533);
            mTitle = itemView.findViewById(2131297805);
            mOpenType = itemView.findViewById(2131297804);
            mOpenTime = itemView.findViewById(2131297803);
            mCreateTeam = itemView.findViewById(2131298023);
            mRoot = itemView.findViewById(2131296464);

            // Both listeners send the same tag, so only the view argument tells a create-team tap
            // from a row tap.
            mCreateTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBack && null != dataBean) {
                        callBack.onItemClick(v, dataBean, getAdapterPosition(), "createTeam");
                    }
                }
            });

            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBack && null != dataBean) {
                        callBack.onItemClick(v, dataBean, getAdapterPosition(), "createTeam");
                    }
                }
            });


        }

        public void bingViewHolder(int position, TeamAllAcivityListBean teamAllAcivityListBean, OnMyItemClickCallBack callBack) {
            // The bean and callback are stored before the null check, so a null bean also turns
            // the listeners off for this row.
            this.dataBean = teamAllAcivityListBean;
            this.callBack = callBack;
            if (null != dataBean) {
                // Cover and title are set only when non-empty, so a reused row may keep an earlier
                // cover or title.
                if (!TextUtils.isEmpty(dataBean.getCover())) {
                    ImageLoaderUtils.showImageGlideFromUrlSkipm(itemView.getContext(), dataBean.getCover(), mPicture);
                }
                if (!TextUtils.isEmpty(dataBean.getTitle())) {
                    mTitle.setText(dataBean.getTitle());
                }

                // unveiled_type picks the labels. "fixed_time" means a fixed-date draw and shows
                // the end time. "number" means the draw follows a completed team and shows the
                // team size. Any other type leaves both fields empty.
                mOpenType.setText("");
                // Both lines are reset before the type check because holders are reused and would
                // otherwise keep labels from an earlier row.
                mOpenTime.setText("");
                if (TextUtils.equals("fixed_time", dataBean.getUnveiled_type())) {
                    mOpenType.setText("开奖方式：固定日期");
                    // An end_time of 0 or less leaves the time line blank. Otherwise
                    // StringsUtils.timeToStringforS formats it after the label.
                    if (dataBean.getEnd_time() > 0) {
                        mOpenTime.setText("开奖时间：" + StringsUtils.timeToStringforS(dataBean.getEnd_time()));
                    }
                } else if (TextUtils.equals("number", dataBean.getUnveiled_type())) {
                    mOpenType.setText("开奖方式：组队成功");
                    // The team size is a string and is shown as given after the label. An empty
                    // value leaves the line blank.
                    if (!TextUtils.isEmpty(dataBean.getNumber())) {
                        mOpenTime.setText("组队人数：" + dataBean.getNumber());
                    }
                }

            }
        }
    }
}
