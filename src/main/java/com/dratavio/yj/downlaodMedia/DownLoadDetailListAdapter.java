/*
 * Binds each stored video download record to a row showing its name, cover, a status label, a
 * progress bar and an edit-mode checkbox, and passes row taps to a registered DownloadListener.
 * The bar is filled from each record's stored progress and total bytes at bind time. A row
 * therefore changes only when the list is replaced with setListBeanList or rebound after a notify
 * call. setEdit and setListBeanList both trigger a full rebind, and taps are forwarded only once
 * setOnListListener has supplied a listener.
 */
package com.dratavio.yj.downlaodMedia;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.three.MyVideoListBean;
import com.dratavio.yj.util.ImageLoaderUtils;

import java.util.List;

public class DownLoadDetailListAdapter extends RecyclerView.Adapter<DownLoadDetailListAdapter.ViewHolder> {
    public Context context;
    /**
     * Receives row taps and may stay null, in which case a tap only reaches the analytics tracker.
     */
    public DownloadListener downloadListener;
    /**
     * Decides checkbox visibility for every row at bind time and is handed to the listener with
     * each tap.
     */
    public boolean isEdit = false;
    public List<MyVideoListBean> listBeanList;
    /**
     * Scratch values for the row being bound; onBindViewHolder overwrites both from the record
     * before reading them.
     */
    public int soFarBytes;
    public int totalBytes;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_image;
        public ImageView iv_stop_start;
        public ProgressBar progress_bar_h;
        public RelativeLayout rl_item;
        public TextView tv_categray;
        public TextView tv_name;
        public ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_categray = (TextView) view.findViewById(R.id.tv_categray);
            this.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            this.iv_stop_start = (ImageView) view.findViewById(R.id.iv_stop_start);
            this.rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
            this.progress_bar_h = (ProgressBar) view.findViewById(R.id.progress_bar_h);
            this.ivSelect = (ImageView) view.findViewById(R.id.iv_select);
        }
    }

    /**
     * Tap callback, given the tapped position, its record and the edit flag as it stands when the
     * tap happens.
     */
    public interface DownloadListener {
        void onClick(int position, MyVideoListBean myVideoListBean, boolean isEdit);
    }

    public DownLoadDetailListAdapter(List<MyVideoListBean> list, Context context) {
        this.listBeanList = list;
        this.context = context;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.listBeanList.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public boolean isEdit() {
        return this.isEdit;
    }

    /**
     * Shows or hides the checkboxes on all rows through a full rebind.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference, not a copy; later edits to that list appear only after
     * another notify call.
     */
    public void setListBeanList(List<MyVideoListBean> list) {
        this.listBeanList = list;
        notifyDataSetChanged();
    }

    public void setOnListListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setProgress(int soFarBytes, int totalBytes) {
        this.soFarBytes = soFarBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.tv_name.setText(this.listBeanList.get(position).getName());

        // Each row's bar uses its own record: progress 512 and total 2048 give max 2048 and
        // progress 512, so the bar is a quarter full.
        soFarBytes = listBeanList.get(position).getProgress();
        totalBytes = listBeanList.get(position).getTotalByte();
        ImageLoaderUtils.showImageForGlide(context, this.listBeanList.get(position).getCover(), viewHolder.iv_image);
        // The status string picks the label, button icon and bar drawable. "1" gets the stop icon
        // and the start-style bar, while "0", "4" and "2" each get the start icon and the plain
        // bar with their own label. Any other value, including "3", falls through to the paused
        // label. A null status throws here.
        if (this.listBeanList.get(position).getDownload_status().equals("1")) {
            viewHolder.iv_stop_start.setBackgroundResource(R.mipmap.btn_download_stop);
            viewHolder.tv_categray.setText("下载中");
            viewHolder.progress_bar_h.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_round_progress_bar_start));
        } else if (this.listBeanList.get(position).getDownload_status().equals("0")) {
            viewHolder.tv_categray.setText("等待下载");
            viewHolder.iv_stop_start.setBackgroundResource(R.mipmap.btn_download_start);
            viewHolder.progress_bar_h.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_round_progress_bar));
        } else if (this.listBeanList.get(position).getDownload_status().equals("4")) {
            viewHolder.tv_categray.setText("下载失败");
            viewHolder.iv_stop_start.setBackgroundResource(R.mipmap.btn_download_start);
            viewHolder.progress_bar_h.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_round_progress_bar));
        }
        else if (this.listBeanList.get(position).getDownload_status().equals("2")) {
              viewHolder.tv_categray.setText("下载完成");
              viewHolder.iv_stop_start.setBackgroundResource(R.mipmap.btn_download_start);
              viewHolder.progress_bar_h.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_round_progress_bar));
        }
        else {
            viewHolder.tv_categray.setText("已暂停");
            viewHolder.iv_stop_start.setBackgroundResource(R.mipmap.btn_download_start);
            viewHolder.progress_bar_h.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_round_progress_bar));
        }
        viewHolder.progress_bar_h.setMax(this.totalBytes);
        viewHolder.progress_bar_h.setProgress(this.soFarBytes);


        // Visibility follows the edit flag, while the image below always follows the record's
        // select flag, so a selection is still drawn after edit mode is turned off and on again.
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
        // The listener captures the position given at bind time but reads the edit flag at tap
        // time; the tracker call runs whether or not a listener is set.
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (downloadListener != null) {
                    downloadListener.onClick(position, listBeanList.get(position), isEdit);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    @NonNull
    public DownLoadDetailListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates without a parent and tags the root with its holder, so the holder can be
        // fetched back from the view.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.downloading_list_item_layout, (ViewGroup) null);
              ViewHolder viewHolder = new ViewHolder(inflate);
        inflate.setTag(viewHolder);
        return viewHolder;
    }
}
