/*
 * Shows the daily check-in screen: a paged month calendar, a horizontal row of streak rewards, and
 * counters for total and consecutive check-in days. onCreate binds the views, then initView wires
 * the gift adapter and the calendar callbacks, and initData reads today's date into currentDate
 * and starts two loads: getCheckinData for rewards and counters, and getLogsData for one month's
 * day records. A tap on a calendar day or on the check-in button calls checkin, and its response
 * reloads both. A tap on a gift either claims integral through getintegralGift or opens
 * CheckInGetGiftSheetDialogActivity. isToday reads currentDate, so initData must fill it before a
 * day tap can be classified.
 */
package com.dratavio.yj.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StatusBarUtil;
import com.telvanex.util.bean.BaseBean;
import com.telvanex.widget.recycleview.RecyclerItemClickListener;
import com.google.gson.Gson;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.checkin.CalendarBean;
import com.dratavio.yj.bean.checkin.CalendarDataBean;
import com.dratavio.yj.bean.checkin.CheckInIndexDataRespBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.alertdialog.CheckInGetGiftSheetDialogActivity;
import com.dratavio.yj.ui.adapter.checkin.CheckInDaysGiftsAdapter;
import com.dratavio.yj.ui.widget.CalendarLayoutView;
import com.dratavio.yj.ui.widget.dialog.ShowIntegralDialog;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.calendar.CalendarUtil;
import com.dratavio.yj.util.calendar.OnCalendarPageChangeCallBack;
import com.dratavio.yj.util.request.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the gift adapter's click listener, so taps on reward items arrive in onItemClick
 * and onItemLongClick.
 */
public class CheckInActivity extends BaseActivity implements RecyclerItemClickListener {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_current_year)
    public TextView tvCurrentYear;
    @BindView(R.id.tv_month_day)
    public TextView tvMonthDay;
    @BindView(R.id.ll_month_pre)
    public LinearLayout llMonthPre;
    @BindView(R.id.tv_calendar_month)
    public TextView tvCalendarMonth;
    @BindView(R.id.ll_month_next)
    public LinearLayout llMonthNext;
    @BindView(R.id.rv_calendar_layout)
    public RecyclerView rvCalendarLayout;
    @BindView(R.id.vp_calendar_layout)
    public CalendarLayoutView vpCalendarLayout;
    @BindView(R.id.rv_gift)
    public RecyclerView rvGift;
    @BindView(R.id.tv_introduce)
    public TextView tvIntroduce;
    @BindView(R.id.tv_checkin)
    public TextView tvCheckin;
    @BindView(R.id.tv_indroduce_hint)
    public TextView tvIndroduceHint;
    @BindView(R.id.tv_check_in_days)
    public TextView tvCheckInDays;
    @BindView(R.id.tv_continu_days)
    public TextView tvContinuDays;

    /**
     * Backing list handed to giftsAdapter when it is built; getCheckinData clears and refills it,
     * then pushes it through updateList.
     */
    public List<BaseBean> giftsBeanList;
    public CheckInDaysGiftsAdapter giftsAdapter;
    /**
     * Written by onPageChange and by the month buttons; the next-month button tests it before
     * reading the view's selection.
     */
    public int selectedPage;//当前选中的日历页
    /**
     * Year, month and day at indices 0, 1 and 2, filled by initData from CalendarUtil.getYMD;
     * isToday and every reload of the current month read it.
     */
    public int[] currentDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding searches the
        // window's decor view for each id.
        setContentView(2131492910);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);

        // initView sets up the adapter and the calendar callback first, so initData's requests
        // find them in place when they answer.
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("打卡");
        giftsBeanList = new ArrayList<>();
        // Rewards are laid out in a single horizontal row.
        RecyclerView.LayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvGift.setLayoutManager(layout);
        giftsAdapter = new CheckInDaysGiftsAdapter(this, giftsBeanList);
        rvGift.setAdapter(giftsAdapter);
        giftsAdapter.setRecyclerItemClickListener(this);

        // Month changes shown here come from setCurrentItem calls in onViewClicked.
        vpCalendarLayout.setDisableScroll(true);
        vpCalendarLayout.setVpAdapter(new OnCalendarPageChangeCallBack() {
            @Override
            public void onMItemClick(View view, int position, BaseBean bean) {
                if (bean instanceof CalendarBean) {
                    CalendarBean calendarBean = (CalendarBean) bean;
                    if (calendarBean == null) {
                        return;
                    }
                    // A -1 result, from a null bean, does nothing.
                    switch (isToday(calendarBean)) {
                        case -1:
                            break;
                        case 0:
                            // Past day: a start or end mark of 1, or both marks 0, gives the
                            // repeat warning; only other mark values reach the expired message,
                            // and then only with getMothFlag() of 0.
                            if (calendarBean.getIs_start() == 1 || calendarBean.getIs_end() == 1 || (calendarBean.getIs_start() == 0 && calendarBean.getIs_end() == 0)) {
                                ToastUtils.showToastPass("请勿重复打卡");
                            } else {
                                if (calendarBean.getMothFlag() == 0) {
                                    ToastUtils.showToastPass("打卡时间已过期");
                                }
                            }
                            break;
                        case 1:
                            // Today: a start or end mark of 1 means the day is already counted, so
                            // no request is sent.
                            if (calendarBean.getIs_start() == 1 || calendarBean.getIs_end() == 1) {
                                //连续打卡 跳过接口调用 防止重复调用
                                ToastUtils.showToastPass("请勿重复打卡");
                            } else {
                                if (calendarBean.getMothFlag() == 0) {
                                    checkin();
                                }
                            }
                            break;
                        case 2:
                            // Future day: a toast only, with no request.
                            if (calendarBean.getMothFlag() == 0) {
                                ToastUtils.showToastPass("未到打卡时间");
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onPageChange(int page, BaseBean bean) {
                selectedPage = page;
                if (bean instanceof CalendarDataBean) {
                    CalendarDataBean netCalendarBean = (CalendarDataBean) bean;
                    if (netCalendarBean == null) {
                        return;
                    }
                    if (tvCalendarMonth != null) {
                        tvCalendarMonth.setText(netCalendarBean.getYear() + "." + CalendarUtil.getDisPlayNumber(netCalendarBean.getMoth()));
                    }
                    getLogsData(netCalendarBean.getYear() + "-" + CalendarUtil.getDisPlayNumber(netCalendarBean.getMoth()));
                }
            }
        });
    }

    /**
     * 与今天比较：0 为之前，1 为今天，2 为之后，-1 为无法判断
     */
    private int isToday(CalendarBean calendarBean) {

        // The bean is compared with currentDate field by field: year, then month, then day. In
        // today's year and month, day 12 against today's day 10 returns 2, and day 8 returns 0. A
        // null bean returns -1.
        if (calendarBean == null) {
            return -1;
        }
        if (calendarBean.getYear() == currentDate[0]) {
            if (calendarBean.getMoth() == currentDate[1]) {
                if (calendarBean.getDay() == currentDate[2]) {
                    return 1;
                } else if (calendarBean.getDay() > currentDate[2]) {
                    return 2;
                } else if (calendarBean.getDay() < currentDate[2]) {
                    return 0;
                }
            } else if (calendarBean.getMoth() > currentDate[1]) {
                return 2;
            } else if (calendarBean.getMoth() < currentDate[1]) {
                return 0;
            }
        } else if (calendarBean.getYear() > currentDate[0]) {
            return 2;
        } else if (calendarBean.getYear() < currentDate[0]) {
            return 0;
        }
        // The day-tap handler treats this result the same as a null bean.
        return -1;
    }

    @Override
    public void initData() {
        // getYMD supplies year, month and day in that order, matching the indices isToday uses.
        currentDate = CalendarUtil.getYMD();
        // The header texts are set only when exactly three values came back.
        if (currentDate != null && currentDate.length == 3) {
            tvCurrentYear.setText(currentDate[0] + "");
            tvMonthDay.setText(CalendarUtil.getDisPlayNumber(currentDate[1]) + "." + CalendarUtil.getDisPlayNumber(currentDate[2]));
        }

        if (tvCalendarMonth != null) {
            // Starts the month label on today's month; onPageChange rewrites it as pages change.
            tvCalendarMonth.setText(currentDate[0] + "." + CalendarUtil.getDisPlayNumber(currentDate[1]));
        }
        getCheckinData();//获取首页 奖励与统计
        // Loads today's month with the same year-month key format that onPageChange builds.
        getLogsData(currentDate[0] + "-" + CalendarUtil.getDisPlayNumber(currentDate[1]));
    }

    /**
     * 打卡
     */
    private void checkin() {
        // The request carries no date. The calendar tap path checks eligibility first, while the
        // tv_checkin button calls this directly with no checks.
        DialogUtils.showDialog(activity, "", true);
        RequestUtils.getCheckinCheckin(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respResult, String resultString) {
                // errcode is turned into a string for RequestUtils.isRequestSuccess; on success
                // the server's toast text is shown, and then both rewards and the month's log are
                // reloaded.
                if (RequestUtils.isRequestSuccess(respResult.getErrcode() + "")) {
                    ToastUtils.showToastPass(respResult.getToastErrmsg());
                    getCheckinData();//获取首页 奖励与统计
                    // Reloads the month held in currentDate, not the page the user may have moved
                    // to.
                    getLogsData(currentDate[0] + "-" + CalendarUtil.getDisPlayNumber(currentDate[1]));
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                // A failed request runs the same two reloads as a success, without the toast.
                getCheckinData();//获取首页 奖励与统计
                getLogsData(currentDate[0] + "-" + CalendarUtil.getDisPlayNumber(currentDate[1]));
            }
        });

    }

    /**
     * 获取首页 奖励与统计
     */
    private void getCheckinData() {
        // Only a CheckInIndexDataRespBean with non-null data updates the screen; any other
        // response type, or a failure, leaves the views as they were.
        RequestUtils.getCheckinDatas(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respResult, String resultString) {
                LogUtils.D(TAG, "getCheckinData：" + resultString);
                if (respResult instanceof CheckInIndexDataRespBean) {
                    CheckInIndexDataRespBean checkInIndexDataRespBean = (CheckInIndexDataRespBean) respResult;
                    if (checkInIndexDataRespBean == null || checkInIndexDataRespBean.getData() == null) {
                        return;
                    }
                    // The hint label is hidden when the description is empty; the description text
                    // itself keeps its last value.
                    if (!TextUtils.isEmpty(checkInIndexDataRespBean.getData().getDesc())) {
                        tvIndroduceHint.setVisibility(View.VISIBLE);
                        tvIntroduce.setText(checkInIndexDataRespBean.getData().getDesc());
                    } else {
                        tvIndroduceHint.setVisibility(View.GONE);
                    }

                    // isIs_sign picks the button label between the checked-in text and the
                    // check-in text.
                    if (checkInIndexDataRespBean.getData().isIs_sign()) {
                        tvCheckin.setText("已打卡");
                    } else {
                        tvCheckin.setText("打卡");
                    }
                    // Cleared in place, so the instance given to giftsAdapter in initView stays
                    // the one being filled.
                    if (giftsBeanList != null) {
                        giftsBeanList.clear();
                    } else {
                        giftsBeanList = new ArrayList<>();
                    }
                    // An empty or missing gift list hides the row, but the adapter is still
                    // updated with the now empty list.
                    if (checkInIndexDataRespBean.getData().getGift() != null && checkInIndexDataRespBean.getData().getGift().size() > 0) {
                        rvGift.setVisibility(View.VISIBLE);
                        for (CheckInIndexDataRespBean.DataBean.GiftBean gift : checkInIndexDataRespBean.getData().getGift()) {
                            giftsBeanList.add(gift);
                        }
                    } else {
                        rvGift.setVisibility(View.GONE);
                    }
                    if (giftsAdapter != null) {
                        giftsAdapter.updateList(giftsBeanList, false);
                    }
                    // Enlarges only the number inside the total. For count "12" the text is
                    // "已打卡12天", indexOf finds the count at 3, and the span covers 3 to 5. An empty
                    // count leaves the label's previous text.
                    if (!TextUtils.isEmpty(checkInIndexDataRespBean.getData().getCount())) {
                        String count = "已打卡" + checkInIndexDataRespBean.getData().getCount() + "天";
                        SpannableString styledText = new SpannableString(count);
                        // getDimension already returns pixels, and applyDimension with
                        // COMPLEX_UNIT_PX returns its input unchanged, so size is that dimension
                        // in pixels, which AbsoluteSizeSpan(int) also reads as pixels.
                        float fontSize = getResources().getDimension(2131165620);
                        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, fontSize, getResources().getDisplayMetrics());
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) size);
                        int index = count.indexOf(checkInIndexDataRespBean.getData().getCount());
                        // Falls back to the start of the string if the count is not found.
                        if (index < 0) {
                            index = 0;
                        }
                        styledText.setSpan(absoluteSizeSpan, index, index + checkInIndexDataRespBean.getData().getCount().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tvCheckInDays.setText(styledText);
                    }

                    // An empty series or the literal "false" shows a zero streak; the fixed span
                    // from 4 to 5 covers the single "0" after the four-character prefix 连续打卡.
                    if (TextUtils.isEmpty(checkInIndexDataRespBean.getData().getSeries()) || TextUtils.equals("false", checkInIndexDataRespBean.getData().getSeries())) {
                        float fontSize = getResources().getDimension(2131165620);
                        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, fontSize, getResources().getDisplayMetrics());
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) size);
                        int index = 4;
                        SpannableString styledText = new SpannableString("连续打卡0天");
                        styledText.setSpan(absoluteSizeSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tvContinuDays.setText(styledText);
                    } else {
                        // Otherwise the series string goes between the same prefix and suffix; for
                        // series "7", indexOf returns 4 and the span covers 4 to 5.
                        String series = "连续打卡" + checkInIndexDataRespBean.getData().getSeries() + "天";
                        SpannableString styledText = new SpannableString(series);
                        float fontSize = getResources().getDimension(2131165620);
                        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, fontSize, getResources().getDisplayMetrics());
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) size);
                        int index = series.indexOf(checkInIndexDataRespBean.getData().getSeries());
                        styledText.setSpan(absoluteSizeSpan, index, index + checkInIndexDataRespBean.getData().getSeries().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tvContinuDays.setText(styledText);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * 获取打卡日历数据
     *
     * @param yearAndMonth 年-月
     */
    private void getLogsData(String yearAndMonth) {
        // The loading dialog appears on every month load, including the reloads after checkin.
        DialogUtils.showDialog(activity, "", true);
        RequestUtils.getCheckinLogs(yearAndMonth, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respResult, String resultString) {
                // Each day record is stamped with yearAndMonth before the whole list goes to
                // vpCalendarLayout.upDataNetList; a response of another type, or a failure,
                // changes nothing.
                if (respResult instanceof CalendarDataBean) {
                    CalendarDataBean netCalendarBean = (CalendarDataBean) respResult;
                    if (netCalendarBean != null) {
                        List<BaseBean> netList = new ArrayList<>();
                        for (CalendarDataBean.DataBean data : netCalendarBean.getData()) {
                            data.setYearMonth(yearAndMonth);
                            netList.add(data);
                        }
                        vpCalendarLayout.upDataNetList(netList);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * 领取赏金
     */
    private void getintegralGift(String codeId) {
        // An empty id returns without sending a request.
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        RequestUtils.getIntegralGift(codeId, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respResult, String resultString) {
                // Any response, whatever its errcode, posts the integral refresh event on the
                // default EventBus and reloads rewards and counters; a failure does neither.
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.CHILD_INTEGRAL_REFRESH_PAGE));
                getCheckinData();//获取首页 奖励与统计
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }


    @Override
    public void onItemClick(View view, int position, BaseBean bean) {
        // Reward tap. Integral rewards are handled here and return early. Every other type opens
        // CheckInGetGiftSheetDialogActivity with the gift serialised to JSON under "dataResourse"
        // and a showType extra chosen by type.
        if (bean != null && bean instanceof CheckInIndexDataRespBean.DataBean.GiftBean) {
            CheckInIndexDataRespBean.DataBean.GiftBean gift = (CheckInIndexDataRespBean.DataBean.GiftBean) bean;
            if (gift == null) {
                return;
            }
            if (TextUtils.equals("integral", gift.getType())) {
                // An is_show of 1 lets the integral reward be used. The claim is sent only when
                // is_get is not 1, but the dialog opens either way, showing gift.value and the
                // image.
                if (gift.getIs_show() == 1) {
                    if (gift.getIs_get() != 1) {
                        getintegralGift(gift.getId());
                    }
                    ShowIntegralDialog scholarshipDialog = new ShowIntegralDialog(this.activity, gift.value, gift.getImg_url());
                    // The dialog's back action opens IntegralWebActivity and then dismisses the
                    // dialog.
                    scholarshipDialog.setBackLsn(() -> {
                        Intent integralWebIntent = new Intent();
                        integralWebIntent.setClass(CheckInActivity.this, IntegralWebActivity.class);
                        CheckInActivity.this.startActivity(integralWebIntent);
                        scholarshipDialog.dismiss();
                    });
                    scholarshipDialog.show();
                } else {
                    ToastUtils.showToastPass("未达到领取条件，请继续坚持打卡哦！");
                }
                return;
            }

            Intent intent = new Intent(this, CheckInGetGiftSheetDialogActivity.class);
            intent.putExtra("dataResourse", new Gson().toJson(gift));
            // goods also needs is_show of 1; coupon and card open the sheet with no further check;
            // an unknown type sets an empty showType but starts nothing.
            switch (gift.getType()) {
                case "goods"://实物
                    if (gift.getIs_show() == 1) {
                        intent.putExtra("showType", "gifts");
                        startActivity(intent);
                    } else {
                        ToastUtils.showToastPass("打卡时间不足，请保持连续打卡呦！");
                    }
                    break;
                case "coupon"://优惠券
                    intent.putExtra("showType", "coupon");
                    startActivity(intent);
                    break;
                case "card"://体验卡
                    intent.putExtra("showType", "memberCard");
                    startActivity(intent);
                    break;
                default:
                    intent.putExtra("showType", "");
                    break;
            }
        }
    }

    /**
     * Long presses on rewards are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position, BaseBean bean) {

    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        // The base class handles the event first. A ListDateChangeEvent with course type
        // get_checkingift and a non-empty id then reloads rewards and counters.
        super.onEventMainThread(event);
        if (event instanceof ListDateChangeEvent) {
            ListDateChangeEvent changeEvent = (ListDateChangeEvent) event;
            if (changeEvent != null) {
                if (changeEvent.getCourseType() == "get_checkingift" && !TextUtils.isEmpty(changeEvent.getId())) {
                    //刷新列表
                    getCheckinData();//获取首页 奖励与统计
                }
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.ll_month_pre, R.id.ll_month_next, R.id.tv_checkin})
    public void onViewClicked(View view) {
        // Back closes the screen; tv_checkin sends a check-in directly, without the day checks
        // that a calendar tap applies.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_month_pre:
                // Steps back one page only when the view's current page is 1 or more, so page 0 is
                // the lower bound.
                if (vpCalendarLayout.getSelected() >= 1) {
                    selectedPage = vpCalendarLayout.getSelected();
                    vpCalendarLayout.setCurrentItem(selectedPage - 1, true);
                }
                break;
            case R.id.ll_month_next:
                // The upper bound tests the stored selectedPage against 199 before refreshing it
                // from the view; the move forward then targets the view's page plus one.
                if (selectedPage < 199) {
                    selectedPage = vpCalendarLayout.getSelected();
                    vpCalendarLayout.setCurrentItem(selectedPage + 1, true);
                }
                break;
            case R.id.tv_checkin:
                checkin();
                break;
        }
    }
}
