/*
 * Lists downloaded courses as rows with course name, cover, video count and an edit-mode checkbox,
 * and forwards row taps to an OnMyItemClickCallBack with the tag "downloadFinish". Rows are filled
 * straight from the current list on every bind. setEdit and setListBeanList both replace state and
 * trigger a full rebind.
 */
package com.dratavio.yj.downlaodMedia;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.event.OnMyItemClickCallBack;
import com.dratavio.yj.helper.VideoDownloadDpHelper;
import com.dratavio.yj.util.ImageLoaderUtils;

import java.util.List;

public class DownLoadListAdapter extends RecyclerView.Adapter<DownLoadListAdapter.ViewHolder> {
    public Context context;
    /**
     * Read for every row's checkbox at bind; setEdit changes it and redraws all rows.
     */
    public boolean isEdit = false;
    public List<MyVideoListBean> listBeanList;
    /**
     * May stay null, in which case taps reach only the analytics tracker.
     */
    public OnMyItemClickCallBack callBack;
    public VideoDownloadDpHelper helper;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_image;
        public RelativeLayout rl_item;
        public TextView tv_count;
        public TextView tv_name;
        public ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_count = (TextView) view.findViewById(R.id.tv_count);
            this.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            this.rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            this.ivSelect = (ImageView) view.findViewById(R.id.iv_select);
        }
    }

    public DownLoadListAdapter(List<MyVideoListBean> list, VideoDownloadDpHelper helper, Context context) {
        this.listBeanList = list;
        this.context = context;
        this.helper = helper;
    }


    @Override
    public int getItemCount() {
        return this.listBeanList.size();
    }

    public boolean isEdit() {
        return this.isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setItemCallBack(OnMyItemClickCallBack listener) {
        this.callBack = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy; later edits to it need another notify call to
     * appear.
     */
    public void setListBeanList(List<MyVideoListBean> list) {
        this.listBeanList = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.tv_name.setText(this.listBeanList.get(position).getCourseName());
        // Appends the stored section count to a fixed suffix, so a count of 3 shows as "3个视频".
        viewHolder.tv_count.setText(this.listBeanList.get(position).getSetionNum() + "个视频");
        ImageLoaderUtils.showImageForGlide(context, this.listBeanList.get(position).getCourseCover(), viewHolder.iv_image);
        // The checkbox appears only in edit mode, but its image always follows the record's select
        // flag, so a selection is still drawn after edit mode is toggled off and back on.
        if (isEdit) {
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelect.setVisibility(View.GONE);
        }
        if (this.listBeanList.get(position).isSelect()) {
            viewHolder.ivSelect.setImageResource(R.drawable.icon_cb_bg_selected);
        } else {
            viewHolder.ivSelect.setImageResource(R.drawable.icon_cb_bg_normal);
        }
        // Position is captured at bind time; each tap passes the record cast to BaseBean and the
        // tag "downloadFinish" to the callback.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onItemClick(view, (BaseBean) listBeanList.get(position), position, "downloadFinish");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    @NonNull
    public DownLoadListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates the row without a parent view.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.download_list_item_layout, (ViewGroup) null));
    }
}
