/*
 * Turns an advertisement's jump type and value into navigation. For "info" and "category" it posts
 * a PageChangeEvent on the default EventBus, tagged with ForResultCode.AD_TYPE. The other known
 * types get an explicit Intent aimed at a course, list, web or message screen. The caller starts
 * any returned Intent itself, and a null result means no activity should be launched.
 */
package com.dratavio.yj.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.ui.activity.WebViewActivity;
import com.dratavio.yj.ui.activity.course.CoordinatorCourseDescriptionActivity;
import com.dratavio.yj.ui.activity.course.IndexCourseActivity;
import com.dratavio.yj.ui.activity.course.SpecialListActivity;
import com.dratavio.yj.ui.activity.my.MyMessageDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 产生广告跳转意图
 **/
public class AdvertisementHelper {
    /**
     * Used only as the package context for Intent.setClass.
     */
    public Context context;

    public AdvertisementHelper(Context context) {
        this.context = context;
    }

    /**
     * 跳转到广告所需意图
     *
     * @param jumpType  跳转类型
     * @param jumpValue 跳转值
     * @return Intent
     */
    public Intent clickAdvertisement(String jumpType, String jumpValue) {

        // Stays null for the event-posting types, for "card" with an empty value, and for any
        // unrecognised jumpType, including null, because the literals call equals.
        Intent intent = null;

        if ("info".equals(jumpType)) {
            //发送消息, 资讯详情界面
            EventBus.getDefault().post(new PageChangeEvent(ForResultCode.AD_TYPE, jumpValue, jumpType));


        } else if ("category".equals(jumpType)) {
            //发送消息, 资讯列表界面
            EventBus.getDefault().post(new PageChangeEvent(ForResultCode.AD_TYPE, jumpValue, jumpType));

        } else if ("course".equals(jumpType)) {
            //课程详情
            intent = new Intent();
            intent.setClass(context, CoordinatorCourseDescriptionActivity.class);
            intent.putExtra("courseID", jumpValue);

        } else if ("index".equals(jumpType)) {
            //课程列表
            String[] splitStr = jumpValue.split("_");
            Bundle bundle = new Bundle();
            intent = new Intent();
            bundle.putString("showType", "courseColumn");
            bundle.putBoolean("showViewTitle", true);
            // jumpValue must be non-null here because split runs on it; "12_Surgery" gives
            // column_id "12" and title "Surgery", while "12" alone sets only column_id.
            if (splitStr.length > 0) {
                bundle.putString("column_id", splitStr[0]);
            }
            if (splitStr.length > 1) {
                bundle.putString("viewTitleName", splitStr[1]);
            }
            intent.setClass(context, IndexCourseActivity.class);
            intent.putExtra("bundle", bundle);

        } else if ("subject".equals(jumpType)) {
            //专业课程
            intent = new Intent();
            // Unlike the "index" case, only showViewTitle goes in the nested bundle; subjectID and
            // showType are top-level extras.
            Bundle bundle = new Bundle();
            bundle.putBoolean("showViewTitle", true);
            intent.putExtra("subjectID", jumpValue);
            intent.putExtra("showType", "specialList");
            intent.setClass(context, SpecialListActivity.class);
            intent.putExtra("bundle", bundle);

        } else if ("url".equals(jumpType)) {
            //外部网址
            intent = new Intent();
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("url", jumpValue);

        } else if ("card".equals(jumpType)) {
            //学习卡
            if (!TextUtils.isEmpty(jumpValue)) {

                // Reuses SpecialListActivity with showType "buyStudyCard", so that extra is what
                // separates it from the "subject" list.
                intent = new Intent();
                intent.setClass(context, SpecialListActivity.class);
                intent.putExtra("subjectID", jumpValue);
                intent.putExtra("showType", "buyStudyCard");
            }

        } else if ("message".equals(jumpType)) {
            //消息界面
            intent = new Intent();
            intent.setClass(context, MyMessageDetailActivity.class);
            intent.putExtra("messageID", jumpValue);
            // is_read is put as an int 0, so the receiver must read it as an int extra.
            intent.putExtra("is_read", 0);

        } else if ("shop".equals(jumpType)) {
            //商城界面
            intent = new Intent();
            // Shop links open in the same WebViewActivity as "url", with the value passed as the
            // page address.
            intent.setClass(context, WebViewActivity.class);
            intent.putExtra("url", jumpValue);
        }

        return intent;
    }
}
