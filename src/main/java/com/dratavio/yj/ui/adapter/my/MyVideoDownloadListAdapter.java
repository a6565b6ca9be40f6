/*
 * Drives a list of the user's videos and downloads, mixing course entries with single videos, plus
 * an edit mode that shows selection icons. An empty or null list is shown as one no-data row from
 * item_nodata. Otherwise each item binds a MyVideoDownloadListViewHolder, which reads the
 * adapter's isEdit flag at bind time, so setEdit redraws every row. Row clicks go to the stored
 * callback with the tag "videoDownload". setDownloadProgress updates a bound row's progress bar
 * without rebinding it.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvanex.ui.widget.wheelview.viewholder.EmptyContentViewHolder;
import com.telvanex.util.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的视频、下载列表
 */
public class MyVideoDownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MyVideoDownloadListAdap";
    /**
     * TYPE_NODATA is also the type of the single row that getItemCount reports for an empty list.
     */
    public final int TYPE_NODATA = 1;
    public final int TYPE_NORMAL = 2;
    public List<MyVideoListBean> listData;
    public OnMyItemClickCallBack callBack;

    /**
     * Each holder reads this flag directly during bind, since the holder is an inner class.
     * setEdit redraws all rows so the select icons appear or disappear together.
     */
    public boolean isEdit = false;

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public MyVideoDownloadListAdapter() {
        this.listData = new ArrayList<>();

    }

    @Override
    public int getItemCount() {
        // For example, a null or empty list gives a count of 1 (the no-data row), and a list of 3
        // gives 3.
        return listData == null || listData.isEmpty() ? 1 : listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on position, so every row of a
        // non-empty list is TYPE_NORMAL.
        return listData == null || listData.isEmpty() ? TYPE_NODATA : TYPE_NORMAL;
    }

    public void setItemCallBack(OnMyItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public void setListData(List<MyVideoListBean> list) {
        this.listData = list;
        notifyDataSetChanged();
    }

    /**
     * The list is replaced, but only pos is redrawn, so this suits a change to that one item.
     * Other rows keep their earlier binding until they are notified.
     */
    public void setListData(List<MyVideoListBean> list, int pos) {
        this.listData = list;
        notifyItemChanged(pos);
    }

    public int getShowType() {
        return showType;
    }

    /**
     * Binding reads each item's own getShowType rather than this adapter-level field.
     */
    public int showType = 0;

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The empty row needs no binding, so only TYPE_NORMAL rows reach the holder. The bounds
        // check also guards any position past the end of the list.
        if (getItemViewType(i) == TYPE_NORMAL) {
            if (listData != null && !listData.isEmpty() && i >= 0 && i < listData.size())
                ((MyVideoDownloadListViewHolder) viewHolder).bingViewHolder(i, listData.get(i), callBack);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type returned by getItemViewType, not a position.
        if (i == TYPE_NODATA) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_nodata, viewGroup, false);
            return new EmptyContentViewHolder(view);
        } else {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_video_download_layout, viewGroup, false);
            return new MyVideoDownloadListViewHolder(view);
        }

    }


    public class MyVideoDownloadListViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout mRoot;
        public ImageView ivSelect;
        public TextView mTitle;
        public TextView mDesc;
        public ImageView mPicture;
        public ProgressBar mProgressBar;
        public FrameLayout mPictureTop;

        public MyVideoListBean dataBean;
        public OnMyItemClickCallBack callBack;

        public MyVideoDownloadListViewHolder(@NonNull View itemView) {
            super(itemView);
            mRoot = itemView.findViewById(R.id.cl_root);
            ivSelect = itemView.findViewById(R.id.iv_select);
            mPicture = itemView.findViewById(R.id.iv_picture);
            mTitle = itemView.findViewById(R.id.tv_title);
            mDesc = itemView.findViewById(R.id.tv_desc);
            mProgressBar = itemView.findViewById(R.id.cpb_round_progress_bar);
            mPictureTop = itemView.findViewById(R.id.fl_picture_top);

            // Guarded so that a layout without cl_root still binds; such rows report no clicks.
            if (mRoot != null)
                mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Reads the fields set by the most recent bind, so the click refers to the
                        // item currently shown.
                        if (callBack != null && dataBean != null)
                            callBack.onItemClick(v, dataBean, getAdapterPosition(), "videoDownload");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });


        }


        public void bingViewHolder(int position, MyVideoListBean itemBean, OnMyItemClickCallBack callBack) {
            this.dataBean = itemBean;
            this.callBack = callBack;
            LogUtils.D(TAG, "bingViewHolder=" + position + "====" + (dataBean == null ? null : dataBean.getCover()));
            if (dataBean != null) {

                // Course entries show the course cover and a video count, and hide the progress
                // bar and picture overlay. Unlike single videos, the cover loads even when it is
                // empty. For example, setionNum "4" shows "4个视频".
                if (dataBean.isCourse()) {
                    ImageLoaderUtils.showImageForGlide(itemView.getContext(), dataBean.getCourseCover(), mPicture);
                    if (!TextUtils.isEmpty(dataBean.getCourseName()))
                        mTitle.setText(dataBean.getCourseName());
                    if (!TextUtils.isEmpty(dataBean.getSetionNum()))
                        mDesc.setText(dataBean.getSetionNum() + "个视频");
                    mDesc.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                    mPictureTop.setVisibility(View.INVISIBLE);
                } else {
                    if (!TextUtils.isEmpty(itemBean.getCover()))
                        ImageLoaderUtils.showImageForGlide(itemView.getContext(), itemBean.getCover(), mPicture);
                    if (!TextUtils.isEmpty(itemBean.getName()))
                        mTitle.setText(itemBean.getName());

                    // A video that is downloading shows the progress bar in place of the
                    // description. INVISIBLE keeps the description's space, so the row height
                    // stays fixed.
                    if (itemBean.isDownLoad()) {
                        mDesc.setVisibility(View.INVISIBLE);
                        mProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        mDesc.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }


                    // An item showType of 1 shows the overlay on the picture; any other value
                    // hides it but keeps its space.
                    if (this.dataBean.getShowType() == 1) {

                        mPictureTop.setVisibility(View.VISIBLE);
                    } else {
                        mPictureTop.setVisibility(View.INVISIBLE);
                    }
                }


                // Edit mode decides whether the icon is visible, and isSelect decides which image
                // it shows. A selected item therefore keeps its checked image even while the icon
                // is hidden.
                if (isEdit)
                    ivSelect.setVisibility(View.VISIBLE);
                else
                    ivSelect.setVisibility(View.GONE);
                if (dataBean.isSelect())
                    ivSelect.setImageResource(R.drawable.shoppingcart_yes2x);
                else
                    ivSelect.setImageResource(R.drawable.shoppingcart_no2x);

            }
        }

        public void setDownloadProgress(int progress) {
            if (mProgressBar != null) {
                // Values of 0 or below are ignored, so this method cannot move the bar back to
                // empty. For example, 40 sets the bar to 40, while 0 leaves it as it was.
                if (progress > 0)
                    mProgressBar.setProgress(progress);
            }
        }

    }

}
