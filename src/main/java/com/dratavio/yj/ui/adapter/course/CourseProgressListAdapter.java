/*
 * Lists courses with study progress through BaseQuickAdapter. Unfinished courses show a progress
 * percentage. Finished courses hide it and show a code button that opens CodeDialog with the
 * course's credit list.
 */
package com.dratavio.yj.ui.adapter.course;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.InnerBean;
import com.dratavio.yj.ui.user.code.CodeDialog;
import com.dratavio.yj.util.ImageLoaderUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CourseProgressListAdapter extends BaseQuickAdapter<InnerBean.DataBean, BaseViewHolder> {

    public CourseProgressListAdapter(int layoutResId, @Nullable List<InnerBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InnerBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // is_complete of 1 hides the progress text and shows the code button. Any other value does
        // the opposite, so exactly one of the two is visible.
        helper.setGone(R.id.tv_time, item.getIs_complete() == 1 ? false : true);
        helper.setGone(R.id.tv_code, item.getIs_complete() == 1 ? true : false);
        // The text is written even when hidden, e.g. progress 75 gives the studied label followed
        // by "75%".
        helper.setText(R.id.tv_time, "已学习:" + item.getProgress() + "%");
        ImageLoaderUtils.showImageGlideFromUrlSkipm(mContext, item.getImg_url(), (ImageView) helper.getView(R.id.logo));
        helper.setOnClickListener(R.id.tv_code, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap from the item bound to this row, and the tap
                // is then recorded for analytics.
                CodeDialog codeDialog = new CodeDialog(mContext);
                codeDialog.setCodeList(item.getCredit_list());
                codeDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
