/*
 * Shows recommended CourseBean items in an adapter view, each inflated from the course item layout
 * and filled by IndexCourseViewHolder. Holders are cached in each row view's tag, so recycled rows
 * skip inflation. Every tap goes to the required listener with the position and item, then is
 * recorded through SensorsDataAutoTrackHelper.
 */
package com.dratavio.yj.ui.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.ui.viewholder.index.IndexCourseViewHolder;

import java.util.List;

/**
 * 会议--宣传片--推荐课程列表
 */
public class CourseGridViewAdapter extends BaseAdapter {
    public Context context;
    /**
     * Called on every tap with no null check, so a listener must be supplied.
     */
    public final RecyclerItemClickListener recyclerItemClickListener;
    /**
     * Holds the caller's list as given, so changes to it need notifyDataSetChanged to show.
     */
    public final List<IndexTitleBanner.CourseBean> baseBeanList;

    public CourseGridViewAdapter(Context context, RecyclerItemClickListener recyclerItemClickListener, List<IndexTitleBanner.CourseBean> baseBeanList) {
        this.context = context;
        this.baseBeanList = baseBeanList;
        this.recyclerItemClickListener = recyclerItemClickListener;
    }


    @Override
    public int getCount() {
        // An empty list gives 0; the list itself must not be null.
        return baseBeanList.isEmpty() ? 0 : baseBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return baseBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexCourseViewHolder holder;
        // First use inflates a row and stores a new holder in its tag. Reuse reads the holder
        // back, which relies on every convertView coming from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_course, parent,false);
            holder = new IndexCourseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (IndexCourseViewHolder) convertView.getTag();
        }
        // The item is cast to BaseBean for the holder and the listener, so every list entry must
        // be one.
        holder.updateData((BaseBean) getItem(position));
        // Rebuilt on each bind so that a recycled row reports its current position and item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                recyclerItemClickListener.onItemClick(v,position, (BaseBean) getItem(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }
}
