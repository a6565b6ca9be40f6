/*
 * Backs an adapter view of IndexTitleBean titles. With no custom layout id, it inflates the
 * built-in item, writes the title and highlights position 0. With a custom id, it only inflates
 * that layout and writes no content. Every row forwards taps to the optional
 * RecyclerItemClickListener with its position, then records the tap through
 * SensorsDataAutoTrackHelper.
 */
package com.dratavio.yj.ui.adapter.course;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习宝典、跑马灯页面type列表
 */
public class CourseDescriptionGridViewAdapter extends BaseAdapter {
    public List<IndexTitleBanner.IndexTitleBean> baseBeanList;
    public Context context;
    /**
     * Zero selects the built-in item layout. Only the constructor that takes an int sets another
     * value.
     */
    public int layoutItemId;

    public CourseDescriptionGridViewAdapter(Context context, List<IndexTitleBanner.IndexTitleBean> data) {
        this.context = context;
        baseBeanList = data;
    }

    public CourseDescriptionGridViewAdapter(Context context, List<IndexTitleBanner.IndexTitleBean> data, int id) {
        this.context = context;
        baseBeanList = data;
        layoutItemId = id;
    }

    /**
     * Leaves layoutItemId at 0, so rows use the built-in layout.
     */
    public CourseDescriptionGridViewAdapter(Context context, List<IndexTitleBanner.IndexTitleBean> data, RecyclerItemClickListener liListener) {
        this.context = context;
        baseBeanList = data;
        recyclerItemClickListener = liListener;
    }

    @Override
    public int getCount() {
        // Null and empty lists both report zero items.
        if (baseBeanList == null || baseBeanList.isEmpty()) {
            return 0;
        }
        return baseBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return baseBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Optional; taps are only recorded for analytics while it is null.
     */
    public RecyclerItemClickListener recyclerItemClickListener;
    /**
     * Holds the position most recently passed to getView, which follows the order the view draws
     * rows in.
     */
    public int gvPosition;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        gvPosition = position;
        IndexTitleBanner.IndexTitleBean entity = (IndexTitleBanner.IndexTitleBean) getItem(position);
        if (0 == layoutItemId) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.grid_course_description_item, null);
            }
            TextView textText = (TextView) convertView.findViewById(R.id.title_text);
            View lineView = convertView.findViewById(R.id.title_line);
            textText.setText(entity.getTitle());
            // Only position 0 gets the active style. Every other position gets the plain style,
            // which also resets a recycled view that last showed position 0.
            if (0 == position) {
                textText.setTextSize(20);
                textText.setTextColor(ContextCompat.getColor(context, R.color.text_highlight));
                lineView.setVisibility(View.VISIBLE);
            } else {
                textText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                textText.setTextSize(18);
                lineView.setVisibility(View.GONE);
            }
        } else {
            // A recycled convertView is returned as it is for custom layouts. Nothing
            // item-specific is written into it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layoutItemId, null);
            }
        }

        // A new listener is attached on every getView, so a recycled view reports the position it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (recyclerItemClickListener != null) {
                    // The item argument is always null here; receivers get only the view and the
                    // position.
                    recyclerItemClickListener.onItemClick(v, position, null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    public void updateDataList(List<IndexTitleBanner.IndexTitleBean> data) {
        // Copies the entries into a fresh list, so later changes to the caller's list do not show
        // until the next update. data must not be null.
        baseBeanList = new ArrayList<>();
        baseBeanList.addAll(data);
        notifyDataSetChanged();
    }

}
