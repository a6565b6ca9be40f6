/*
 * Lists purchased courses with BaseQuickAdapter, showing each InnerBean.DataBean's name, cover
 * image and one status line.
 */
package com.dratavio.yj.ui.adapter.course;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dratavio.yj.R;
import com.dratavio.yj.bean.InnerBean;
import com.dratavio.yj.util.ImageLoaderUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @Desc: 我的已购学分码列表adapter
 */

public class CourseCodeListAdapter extends BaseQuickAdapter<InnerBean.DataBean, BaseViewHolder> {

    public CourseCodeListAdapter(int layoutResId, @Nullable List<InnerBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InnerBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The credit-code text appears only when all three hold: is_complete is 1, open_credit is
        // 1 and the code is non-empty. Otherwise the line shows progress, e.g. progress 40 gives
        // the studied label followed by "40%".
        helper.setText(R.id.tv_time, item.getIs_complete() == 1 && item.getOpen_credit() == 1 && !TextUtils.isEmpty(item.getCredit_code()) ? "学分码:" + item.getCredit_code() : "已学习:" + item.getProgress() + "%");
        ImageLoaderUtils.showImageGlideFromUrlSkipm(mContext, item.getImg_url(), (ImageView) helper.getView(R.id.logo));

    }
}
