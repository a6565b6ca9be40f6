/*
 * Feeds a ViewPager with 200 month pages centred on the month captured when the adapter is built.
 * instantiateItem takes a view from the reuse cache or creates one, fills it with the day list for
 * the month offset by the page position, and records a CalendarDataBean for that position in datas
 * and the view in viewList. destroyItem undoes this: it removes the view from the container, datas
 * and viewList, and returns the view to the cache, so datas and viewList cover only pages
 * currently instantiated.
 */
package com.dratavio.yj.ui.adapter.checkin;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telvanex.util.bean.BaseBean;
import com.dratavio.yj.bean.checkin.CalendarDataBean;
import com.dratavio.yj.ui.widget.CalenderDataView;
import com.dratavio.yj.util.calendar.CalendarFactory;
import com.dratavio.yj.util.calendar.CalendarUtil;
import com.dratavio.yj.util.calendar.OnCalendarPageChangeCallBack;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CalendarLayoutVPAdapter extends PagerAdapter{
    /**
     * With page 100 as the current month, this allows 100 months before it and 99 after.
     */
    public static final int MAXCOUNT=200;
    /**
     * Overwritten by every instantiateItem call, so it refers to the most recently created or
     * reused page.
     */
    public CalenderDataView view;
    public LinkedList<CalenderDataView> cache=new LinkedList<>();
    public LinkedList<CalenderDataView> viewList=new LinkedList<>();
    public Map<Integer,CalendarDataBean> datas=new HashMap<>();
    /**
     * The date is read once, so pages stay anchored to it even if the real date changes while the
     * adapter lives.
     */
    public final int[] dateArr = CalendarUtil.getYMD();
    public OnCalendarPageChangeCallBack callBack;


    public void setOnCalendarPageChangeCallBack(OnCalendarPageChangeCallBack callBack){
        this.callBack=callBack;
    }
    public CalendarLayoutVPAdapter() {
    }

    public CalendarLayoutVPAdapter(OnCalendarPageChangeCallBack callBack) {
        this.callBack=callBack;
    }

    @Override
    public int getCount() {
        return MAXCOUNT;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view==object;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // Destroyed views are appended to the tail and reused from the head, so the oldest
        // discarded view is taken first.
        cache.addLast((CalenderDataView) object);
        datas.remove(position);
        viewList.remove((CalenderDataView) object);

    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Reusing a cached view avoids inflating a new calendar view for each page swipe.
        if(!cache.isEmpty()){
            view =cache.removeFirst();
        }
        else {
            view = new CalenderDataView(container.getContext());
        }

        // page 100 is the current month
        List<BaseBean> days= CalendarFactory.getMonthOfDayListForBaseBean(dateArr[0],dateArr[1]+position-100,true);

        // The same offset month is passed on, for example current month 5 at page 103 gives 8 and
        // at page 0 gives -95, so the stored year and month come from CalendarUtil rather than
        // from the raw sum.
        final int[] yearmonth=CalendarUtil.getYearMothOfMonth(dateArr[0],dateArr[1]+position-100);
        view.setListData(days,callBack);
        // Tags the view with its page index so a reused view reports its new page rather than its
        // old one.
        view.setPostionId(position);
        container.addView(view);

        CalendarDataBean data=new CalendarDataBean(yearmonth[0],yearmonth[1],position,days);
        datas.put(position,data);

        viewList.add(view);

        return view;
    }


}
