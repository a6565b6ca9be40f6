/*
 * Shows home-page news items in item_index_infomation rows using BaseQuickAdapter. Each row
 * displays the item's summary and a play/stop button whose icon follows isPlay. Taps on the
 * summary and on the button both go to the single Listener set through setOnChildClick. It
 * receives the tapped view, so it can tell the two apart, along with the holder and the item.
 */
package com.dratavio.yj.ui.adapter.course;

import android.support.annotation.Nullable;
import android.view.View;

import com.telvanex.util.bean.BaseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeNewsAdapter extends BaseQuickAdapter<BaseBean, BaseViewHolder> {

    /**
     * Callback for taps on a row's summary text or play button.
     */
    public interface Listener {
        void onChildClick(View v, BaseViewHolder helper, BaseBean item);
    }

    public Listener mListener;

    public void setOnChildClick(Listener listener) {
        this.mListener = listener;
    }

    public HomeNewsAdapter( @Nullable List<BaseBean> data) {
        super(R.layout.item_index_infomation, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BaseBean bean) {
        // Every item must be an InfomationBean; any other BaseBean fails at this cast.
        IndexTitleBanner.InfomationBean item = (IndexTitleBanner.InfomationBean) bean;
        helper.setText(R.id.stext_view, item.getSummary());
        helper.setOnClickListener(R.id.stext_view, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are only recorded for analytics.
                if (mListener != null)
                    mListener.onChildClick(v, helper, bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        helper.setOnClickListener(R.id.btn_play, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onChildClick(v, helper, bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The icon follows isPlay at bind time, so the row must be rebound after that flag
        // changes.
        helper.setImageResource(R.id.btn_play, item.isPlay() ? R.mipmap.ic_home_quit :  R.mipmap.ic_home_play);
    }
}
