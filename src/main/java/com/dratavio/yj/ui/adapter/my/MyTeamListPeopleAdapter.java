/*
 * Shows team member avatars in a plain RecyclerView adapter over TeamPeopleListBean items. Each
 * row inflates item_my_team_people and loads the member's head image with Glide. setListData swaps
 * in the caller's list and redraws every row, and a null list yields zero rows. The stored
 * callback is handed to each holder at bind time.
 */
package com.dratavio.yj.ui.adapter.my;

import com.bumptech.glide.Glide;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavio.yj.R;
import com.dratavio.yj.bean.three.TeamPeopleListBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.ui.widget.EaseImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MyTeamListPeopleAdapter extends RecyclerView.Adapter<MyTeamListPeopleAdapter.MyTeamPeopleViewHolder> {

    public List<TeamPeopleListBean> listData;
    public OnMyItemClickCallBack callBack;

    public MyTeamListPeopleAdapter() {
        this.listData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }


    public void setItemCallBack(OnMyItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public void setListData(List<TeamPeopleListBean> list) {
        // The list is kept by reference, not copied, so later changes by the caller need their own
        // notify call to appear.
        this.listData = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyTeamPeopleViewHolder viewHolder, int i) {
        // The bounds check skips binding for any position outside the current list, which leaves
        // that holder showing its previous content.
        if (listData != null && !listData.isEmpty() && i >= 0 && i < listData.size())
            viewHolder.bingViewHolder(i, listData.get(i), callBack);
    }

    @NonNull
    @Override
    public MyTeamPeopleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_team_people, viewGroup, false);
        return new MyTeamPeopleViewHolder(view);
    }


    class MyTeamPeopleViewHolder extends RecyclerView.ViewHolder {
        public TeamPeopleListBean dataBean;
        public EaseImageView mPicture;
        public OnMyItemClickCallBack callBack;

        public MyTeamPeopleViewHolder(@NonNull View itemView) {
            super(itemView);
            mPicture = itemView.findViewById(R.id.iv_picture);
        }

        public void bingViewHolder(int position, TeamPeopleListBean teamPeopleListBean, OnMyItemClickCallBack callBack) {
            this.dataBean = teamPeopleListBean;
            this.callBack = callBack;
            // When the head URL is null or empty any pending load is cleared and the placeholder
            // image is shown.
            if (dataBean != null && !TextUtils.isEmpty(dataBean.getApp_head())) {
                // Glide is tied to the item view's context, so the load follows the hosting
                // screen's lifecycle. The placeholder shows while the image loads, and dontAnimate
                // drops the fade so recycled rows switch images at once.
                Glide.with(itemView.getContext())
                        .load(dataBean.getApp_head())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.temp_iv_one)
                                .dontAnimate())
                        .into(mPicture);


            } else {
                Glide.with(itemView.getContext()).clear(mPicture);
                mPicture.setImageResource(R.drawable.temp_iv_one);
            }
        }
    }

}
