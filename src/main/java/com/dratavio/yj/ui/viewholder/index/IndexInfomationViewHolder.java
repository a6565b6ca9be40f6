/*
 * Binds a news item in the banner carousel. tvSummary is looked up by hand in the constructor,
 * while the audio status icon and the click handler are declared through ButterKnife annotations.
 * updateData stores the listener, position and bean that columnClick later reads, then shows the
 * summary and picks a stop or play icon from the bean's isPlay flag.
 */
package com.dratavio.yj.ui.viewholder.index;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;

/**
 * 轮播资讯
 */
public class IndexInfomationViewHolder extends BaseRecycleViewHolder {

    /**
     * 信息的摘要
     */
    public TextView tvSummary;
    /**
     * 控制音频的播放状态
     */
    @BindView(R.id.iv_infomation_audio_status)
    public ImageView ivInfomationAudioStatus;

    public IndexInfomationViewHolder(View itemView) {
        super(itemView);
        findViewById(itemView);
    }

    private void findViewById(View view) {
        tvSummary = view.findViewById(R.id.tv_summary);
    }


    /**
     * Clicks on the audio area and on the summary are both passed with the clicked view to the
     * inherited columnClick.
     */
    @SuppressLint({"WrongConstant", "InvalidR2Usage"})
    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.ll_audio_status, R.id.tv_summary})
    public void onViewClicked(View view) {
        columnClick(view);
    }

    @Override
    public void updateData(BaseBean indexTitleBanner,int position, RecyclerItemClickListener recyclerItemClickListener) {
        // Listener, position and bean are stored unconditionally, even when null, replacing what
        // the last bind left.
        this.recyclerItemClickListener = recyclerItemClickListener;
        this.viewHolderPosition = position;
        this.baseBean = indexTitleBanner;
        if (indexTitleBanner instanceof IndexTitleBanner.InfomationBean) {
            IndexTitleBanner.InfomationBean bean = (IndexTitleBanner.InfomationBean) indexTitleBanner;
            tvSummary.setText(bean.getSummary());
            // A playing bean shows grey_stop and any other shows grey_play_select, so the icon
            // switches as the flag changes between binds.
            ivInfomationAudioStatus.setImageResource(bean.isPlay() ? R.mipmap.grey_stop : R.mipmap.grey_play_select);
        }
    }

    @Override
    public void setUpView(Object t, int position, RecyclerView.Adapter adapter) {

    }
}
