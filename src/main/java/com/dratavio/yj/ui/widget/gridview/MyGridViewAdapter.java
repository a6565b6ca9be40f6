/*
 * Shows one page of a paged grid. Each adapter instance gets a zero-based page index and a page
 * size, and exposes only the slice of the shared list on that page by offsetting every local
 * position by mIndex * mPagerSize. Each cell shows a course summary, tinted by the bean's color
 * string, and an image loaded with Glide. Taps are forwarded to the supplied listener along with
 * the matching full-list item.
 */
package com.dratavio.yj.ui.widget.gridview;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.indexcourse.IndexTitleBanner;
import com.dratavio.yj.config.MyApplication;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

    public Context context;
    public List<BaseBean> listData;
    public LayoutInflater inflater;
    public int mIndex;
    public int mPagerSize;
    public RecyclerItemClickListener recyclerItemClickListener;


    public MyGridViewAdapter(Context context, List<BaseBean> listData, int index, int pagerSize, RecyclerItemClickListener recyclerItemClickListener) {
        this.context = context;
        this.listData = listData;
        this.mIndex = index;
        this.mPagerSize = pagerSize;
        inflater = LayoutInflater.from(context);
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    /**
     * For example, with 10 items and a page size of 8, page 0 returns 8 because 10 > 8, and page 1
     * returns 10 - 8 = 2 because 10 <= 16.
     */
    @Override
    public int getCount() {
        // 最后一页可能不满一页，此时返回剩余数量，避免数组越界
        return listData.size() <= (mIndex + 1) * mPagerSize ?
                (listData.size() - mIndex * mPagerSize) : mPagerSize;
    }

    /**
     * Maps a page-local index to the full list, so on page 1 of size 8, index 0 reads item 8.
     * getItemId applies the same offset, so ids do not repeat across pages.
     */
    @Override
    public Object getItem(int index) {
        return listData.get(index + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int index) {
        return index + mIndex * mPagerSize;
    }

    /**
     * Holds the two views found in a freshly inflated cell; it is stored as the view's tag so that
     * recycled cells skip findViewById.
     */
    class ViewHolder {
        public TextView proName;
        public ImageView imgUrl;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.index_adapter_item, parent, false);
            holder = new ViewHolder();
            holder.proName = convertView.findViewById(R.id.tv_label_name);
            holder.imgUrl = convertView.findViewById(R.id.iv_label_image);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // 这里的mIndex是当前页数，乘以每页数量再加上position就是完整的索引
        IndexTitleBanner.CourseBean courseBean = (IndexTitleBanner.CourseBean) listData.get(
                position + mIndex * mPagerSize);
        holder.proName.setText(courseBean.getCourseSummary());

        int color;
        // If the color string cannot be parsed, for example an unrecognised name or a missing
        // value, the text falls back to black instead of the bind failing.
        try {
            color = Color.parseColor(courseBean.color);
        } catch (Exception e) {
            color = Color.BLACK;
        }

        holder.proName.setTextColor(color);

        Glide.with(MyApplication.getInstance().getBaseContext())
                .load(courseBean.getCourseUrl()).into(holder.imgUrl);

        // The listener is replaced on every bind, so a recycled cell reports its current position.
        // getItem then turns that local position into the full-list entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                recyclerItemClickListener.onItemClick(view, position, (BaseBean) getItem(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return convertView;
    }

}
