/*
 * Lists the user's teams as cards. Each card shows a title, a draw-status badge, a count or
 * draw-date line, an invite button and a five-column grid of member avatars from a nested
 * MyTeamListPeopleAdapter. Click listeners are attached once in the holder constructor and read
 * dataBean and callBack when the click happens. For that reason, bingViewHolder must refresh both
 * fields before any click is reported.
 */
package com.dratavio.yj.ui.adapter.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.three.TeamListBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.util.DividerGridItemDecoration;
import com.dratavio.yj.util.StringsUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTeeamsListAdapter extends RecyclerView.Adapter<MyTeeamsListAdapter.MyTeeamViewHolder> {

    public List<TeamListBean> listData;
    public OnMyItemClickCallBack callBack;

    public MyTeeamsListAdapter() {
        this.listData = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }


    public void setItemCallBack(OnMyItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public void setListData(List<TeamListBean> list) {
        // The list is replaced by reference and every card is redrawn; passing null leaves zero
        // cards.
        this.listData = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyTeeamViewHolder viewHolder, int i) {
        // Positions outside the list are skipped, so a stale position never reaches
        // bingViewHolder.
        if (listData != null && !listData.isEmpty() && i >= 0 && i < listData.size())
            viewHolder.bingViewHolder(i, listData.get(i), callBack);
    }

    @NonNull
    @Override
    public MyTeeamViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_team_layout, viewGroup, false);
        return new MyTeeamViewHolder(view);
    }


    class MyTeeamViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public TextView mNumbers;
        public TextView mPrize;
        public TextView mInviteFriends;
        public FrameLayout mRoot;
        public RecyclerView mRvList;
        public TeamListBean dataBean;
        public OnMyItemClickCallBack callBack;

        public MyTeeamViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mNumbers = itemView.findViewById(R.id.tv_numbers);
            mPrize = itemView.findViewById(R.id.tv_prize);
            mInviteFriends = itemView.findViewById(R.id.tv_invite_friends);
            mRoot = itemView.findViewById(R.id.fl_root);
            mRvList = itemView.findViewById(R.id.rv_list_people);
            // The layout manager and divider are set once here because item decorations
            // accumulate. Adding them in bingViewHolder would stack another divider on each
            // rebind.
            mRvList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
            mRvList.addItemDecoration(new DividerGridItemDecoration(itemView.getContext(), R.drawable.shape_left_5));
            // forward touches on the member grid to the card so it stays clickable
            mRvList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Setting a click listener makes mRoot clickable, so its onTouchEvent returns
                    // true. The grid therefore consumes every touch without handling it itself,
                    // and a tap on it fires the card's click with mRoot as the view.
                    return mRoot.onTouchEvent(motionEvent);
                }
            });
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Both guards matter, because a holder that was never bound has no dataBean or
                    // callBack. getAdapterPosition gives the row's current position, which can be
                    // NO_POSITION (-1) while the adapter is changing.
                    if (callBack != null && dataBean!=null)
                        callBack.onItemClick(view, dataBean, getAdapterPosition(), "myTeamItem");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // The invite button reports the same "myTeamItem" tag as the card, so the callback can
            // tell an invite from a card tap only by the clicked view.
            mInviteFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (callBack != null && dataBean!=null)
                        callBack.onItemClick(view, dataBean, getAdapterPosition(), "myTeamItem");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        public void bingViewHolder(int position, TeamListBean dataBean, OnMyItemClickCallBack callBack) {
            this.dataBean = dataBean;
            this.callBack = callBack;
            if (dataBean != null) {
                // The title is set only when it is non-empty, so an empty title leaves the text
                // the recycled view last showed.
                if (!TextUtils.isEmpty(dataBean.getTitle()))
                    mTitle.setText(dataBean.getTitle());

                // fixed_time teams draw at a set time. Status "1" shows the drawn badge on the
                // fcca65 background, status "0" shows the upcoming badge on the e68c4c background,
                // and the numbers line shows the draw date.
                if (TextUtils.equals("fixed_time", dataBean.getUnveiled_type())) {

                    if (TextUtils.equals("1",dataBean.getStatus())){
                        mPrize.setText("已开奖");
                        mPrize.setBackgroundResource(R.drawable.shape_bg_fcca65_corner_17);
                    }else if (TextUtils.equals("0",dataBean.getStatus())){

                        mPrize.setText("即将开奖");
                        mPrize.setBackgroundResource(R.drawable.shape_bg_e68c4c_corner_17);
                    }

                    if(!TextUtils.isEmpty(dataBean.getEnd_time())){
                        // end_time is scaled by 1000 before formatting, so "60" becomes 60000.
                        // Text that is not a number makes Long.parseLong throw
                        // NumberFormatException.
                        long endtime = Long.parseLong(dataBean.getEnd_time());
                        mNumbers.setText("开奖日期：" + StringsUtils.timeToString(endtime*1000));
                    }


                } else if (TextUtils.equals("number", dataBean.getUnveiled_type())) {

                    // number teams draw once enough people join. Status "1" shows now_number
                    // people teamed up, and status "0" shows differ_number people still needed.
                    if (TextUtils.equals("1",dataBean.getStatus())){
                        mPrize.setText("已开奖");
                        mPrize.setBackgroundResource(R.drawable.shape_bg_fcca65_corner_17);
                        mNumbers.setText(dataBean.getNow_number() + "人组队成功");
                    }else if (TextUtils.equals("0",dataBean.getStatus())){

                        mPrize.setText("还差" + dataBean.getDiffer_number() + "人");
                        mPrize.setBackgroundResource(R.drawable.shape_bg_e68c4c_corner_17);
                    }

                    // This runs after the status branch, so a non-empty number replaces the
                    // now_number text set for status "1". For example, now_number 3 with number
                    // "5" ends with "5人组队成功".
                    if(!TextUtils.isEmpty(dataBean.getNumber()))
                        mNumbers.setText(dataBean.getNumber() + "人组队成功");
                }

                // INVISIBLE rather than GONE keeps the button's space, so the card layout does not
                // shift once a team is drawn.
                if(TextUtils.equals("1",dataBean.getStatus())){
                    mInviteFriends.setVisibility(View.INVISIBLE);
                }else{
                    mInviteFriends.setVisibility(View.VISIBLE);
                }

                // A new inner adapter is created on each bind. When the member list is null or
                // empty, the grid's adapter is cleared.
                if(dataBean.getList()!=null && !dataBean.getList().isEmpty()){
                    MyTeamListPeopleAdapter adapter = new MyTeamListPeopleAdapter();
                    adapter.setListData(dataBean.getList());
                    mRvList.setAdapter(adapter);
                }else{
                    mRvList.setAdapter(null);
                }



            }

        }

    }
}
