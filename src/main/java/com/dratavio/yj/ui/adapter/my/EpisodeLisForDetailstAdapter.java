/*
 * Shows IndexDataListBean episodes in a RecyclerView, each row with a cover, title, optional
 * description, duration and a play marker. Data comes in through setListData or the list
 * constructor, while showType, set by the other constructor, decides whether the description line
 * appears. The bean whose isSelect() is true is drawn in another text colour, and a play-status
 * frame replaces the play icon. A tap on a row reaches the shared callBack with the bean, its
 * position and the tag "episodeForDetails".
 */
package com.dratavio.yj.ui.adapter.my;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavio.yj.bean.three.IndexDataListBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;

import java.util.List;

public class EpisodeLisForDetailstAdapter extends RecyclerView.Adapter<EpisodeLisForDetailstAdapter.EpisodeListViewHolder> {

    /**
     * Null after the no-argument and showType constructors until setListData runs. Every read
     * checks it for null first.
     */
    public List<IndexDataListBean> listData;

    public OnMyItemClickCallBack callBack;

    /**
     * Only the value "my" changes binding, and it hides the subtitle. Any other value, the default
     * included, shows it.
     */
    public String showType = "episode";

    public EpisodeLisForDetailstAdapter(String showType) {
        this.showType = showType;
    }

    public EpisodeLisForDetailstAdapter(List<IndexDataListBean> listData) {
        this.listData = listData;
    }

    public EpisodeLisForDetailstAdapter() {

    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    public void setItemCallBack(OnMyItemClickCallBack callBack) {
        this.callBack = callBack;

    }

    /**
     * Keeps the caller's list by reference and redraws every row. Later edits to that list appear
     * only after another notify.
     */
    public void setListData(List<IndexDataListBean> list) {
        this.listData = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeListViewHolder holder, int position) {
        // Out-of-range positions and null beans bind nothing, so such a row keeps whatever its
        // recycled holder last showed.
        if (null != listData && !listData.isEmpty() && position >= 0 && position < listData.size()) {
            IndexDataListBean dataBean = listData.get(position);

            if (null != dataBean) {
                // With no cover the picture is left untouched, so a reused row can still show an
                // earlier cover.
                if (!TextUtils.isEmpty(dataBean.getCover())) {
                    holder.sivPicture.setImageURI(dataBean.getCover());
                }

                if (!TextUtils.isEmpty(dataBean.getName())) {
                    holder.mTitle.setText(dataBean.getName());
                } else {
                    // Text is cleared on empty values because holders are reused and would
                    // otherwise keep a previous row's text.
                    holder.mTitle.setText("");
                }

                if (TextUtils.equals("my", showType)) {
                    holder.mSubTitle.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(dataBean.getDesc())) {
                        holder.mSubTitle.setText(dataBean.getDesc());
                    } else {
                        holder.mSubTitle.setText("");
                    }
                    holder.mSubTitle.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(dataBean.getTime())) {
                    holder.mVideoTime.setText(dataBean.getTime());
                } else {
                    holder.mVideoTime.setText("");
                }

                // Both branches set both text colours and both visibilities, so a reused holder
                // never carries the other state over.
                if (dataBean.isSelect()) {
                    holder.mTitle.setTextColor(holder.itemView.getContext().getResources().getColor(2131099696));
                    holder.mSubTitle.setTextColor(holder.itemView.getContext().getResources().getColor(2131099696));
                    holder.mPlay.setVisibility(View.GONE);
                    holder.mFlVideoPlayStatus.setVisibility(View.VISIBLE);
                } else {
                    holder.mTitle.setTextColor(holder.itemView.getContext().getResources().getColor(2131099995));
                    holder.mSubTitle.setTextColor(holder.itemView.getContext().getResources().getColor(2131099995));
                    holder.mPlay.setVisibility(View.VISIBLE);
                    holder.mFlVideoPlayStatus.setVisibility(View.GONE);
                }

            }
        }
    }

    @NonNull
    @Override
    public EpisodeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EpisodeListViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493151, parent, false));
    }


    /**
     * An inner (non-static) class, so the click listener reads the adapter's current callBack and
     * listData when the row is tapped, not when it was bound.
     */
    class EpisodeListViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mRoot;
        public ImageView mIcon;
        public ImageView mBackGroud;
        public ImageView mPlay;
        public TextView mVideoTime;
        public TextView mTitle;
        public TextView mSubTitle;
        public ImageView mPlayStatus;
        public FrameLayout mFlVideoPlayStatus;
        public SimpleDraweeView sivPicture;

        public EpisodeListViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView.findViewById(2131296468);
            mIcon = itemView.findViewById(2131296835);
            mBackGroud = itemView.findViewById(2131296836);
            mPlay = itemView.findViewById(2131296876);
            mVideoTime = itemView.findViewById(2131297971);
            mTitle = itemView.findViewById(2131297973);
            mSubTitle = itemView.findViewById(2131297972);
            mPlayStatus = itemView.findViewById(2131296929);
            mFlVideoPlayStatus = itemView.findViewById(2131296668);
            sivPicture = itemView.findViewById(2131296827);
            mIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() can be -1 while a layout is pending, and the list may
                    // have been replaced since binding. Both bounds are therefore checked before
                    // indexing.
                    if (null != callBack && null != listData && getAdapterPosition() >= 0 && getAdapterPosition() < listData.size()) {
                        callBack.onItemClick(view, listData.get(getAdapterPosition()), getAdapterPosition(), "episodeForDetails");
                    }
                }
            });
        }

    }
}
