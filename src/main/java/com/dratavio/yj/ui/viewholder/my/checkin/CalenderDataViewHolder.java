/*
 * Renders one day cell of the check-in calendar: the day number, whether the day belongs to the
 * shown month, and a background that marks the start, end or inside of a range. Each bind resets
 * the image padding and then picks the cell style from the bean's start and end flags. A tap on
 * the cell passes the day's bean to the item listener.
 */
package com.dratavio.yj.ui.viewholder.my.checkin;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.BaseRecycleViewHolder;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.checkin.CalendarBean;
import com.dratavio.yj.util.ScreenUtils;

public class CalenderDataViewHolder extends BaseRecycleViewHolder {

    public TextView tvDay;
    public TextView tvChinaDay;
    public FrameLayout flBackground;
    public ImageView ivImageBg;

    public CalenderDataViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View v) {
        tvDay = v.findViewById(R.id.calender_data_tv_day);
        tvChinaDay = v.findViewById(R.id.calender_data_tv_day_china);
        flBackground = v.findViewById(R.id.calender_data_fl_background);
        ivImageBg = v.findViewById(R.id.calendar_data_iv_bg);
    }

    @Override
    public void setUpView(Object holder, int position, RecyclerView.Adapter adapter) {}

    @Override
    public void updateData(BaseBean data, final int position, final RecyclerItemClickListener recyclerItemClickListener){
        if (data instanceof CalendarBean) {
            final CalendarBean calendarBean = (CalendarBean) data;
            if (calendarBean!=null) {
                tvDay.setText(String.valueOf(calendarBean.getDay()));

                // The two bounds together accept only a month flag of exactly 0. Any other flag
                // greys the number, disables the background frame and hides the number while
                // keeping its space in the grid.
                if (calendarBean.getMothFlag() >= 0 && calendarBean.getMothFlag() <= 0) {
                    tvDay.setVisibility(View.VISIBLE);
                    tvDay.setTextColor(Color.parseColor("#333333"));
                    flBackground.setEnabled(true);
                } else {
                    tvDay.setTextColor(Color.parseColor("#999999"));
                    flBackground.setEnabled(false);
                    tvDay.setVisibility(View.INVISIBLE);
                }
                //item背景色
                ivImageBg.setPadding(0, 0, 0, 0);
                // The branches are tested in order. When is_start and is_end hold only 0 or 1, the
                // first four branches cover every pair, so the today and fallback branches run
                // only when a flag holds some other value. Because padding is reset to zero before
                // this chain, only the start and end branches leave an inset.
                if (calendarBean.getIs_start() == 1 && calendarBean.getIs_end() == 1) {
                    ivImageBg.setImageResource(android.R.color.transparent);
                    tvDay.setBackgroundResource(R.drawable.icon_yj_calendar_start);
                    tvDay.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (calendarBean.getIs_start() == 1 && calendarBean.getIs_end() == 0) {
                    tvDay.setBackgroundResource(R.drawable.icon_yj_calendar_start);
                    tvDay.setTextColor(Color.parseColor("#FFFFFF"));
                    ivImageBg.setImageResource(R.drawable.icon_yj_calendar_right);
                    ivImageBg.setPadding(ScreenUtils.dpToPx(context, 13), 0, 0, 0);
                } else if (calendarBean.getIs_end() == 1 && calendarBean.getIs_start() == 0) {
                    tvDay.setBackgroundResource(R.drawable.icon_yj_calendar_start);
                    tvDay.setTextColor(Color.parseColor("#FFFFFF"));
                    ivImageBg.setImageResource(R.drawable.icon_yj_calendar_left);
                    ivImageBg.setPadding(0, 0, ScreenUtils.dpToPx(context, 13), 0);
                } else if (calendarBean.getIs_start() == 0 && calendarBean.getIs_end() == 0) {
                    tvDay.setBackgroundResource(android.R.color.transparent);
                    tvDay.setTextColor(Color.parseColor("#333333"));
                    ivImageBg.setImageResource(R.color.calender_day_bg_color);
                } else if (calendarBean.isToday()) {
                    ivImageBg.setBackgroundResource(android.R.color.transparent);
                    tvDay.setBackgroundResource(R.drawable.icon_yj_calendar_start_today);
                    tvDay.setTextColor(Color.WHITE);
                } else {
                    ivImageBg.setBackgroundResource(android.R.color.transparent);
                    tvDay.setBackgroundResource(android.R.color.transparent);
                    tvDay.setTextColor(Color.parseColor("#333333"));
                }
                // The listener is checked only when a click happens, so with a null listener the
                // cell still accepts taps and still sends the tracking call.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (recyclerItemClickListener != null) {
                            recyclerItemClickListener.onItemClick(v, position, calendarBean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }
}
