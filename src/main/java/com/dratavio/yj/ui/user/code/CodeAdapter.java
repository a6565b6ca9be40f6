/*
 * Lists credit codes with optional passwords. Tapping a card copies the code, plus the password
 * when there is one, to the clipboard and shows a toast.
 */
package com.dratavio.yj.ui.user.code;

import android.text.TextUtils;
import android.view.View;

import com.telvanex.util.ClipboardUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.data.CodeData;
import com.dratavio.yj.util.ToastUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CodeAdapter extends BaseQuickAdapter<CodeData, BaseViewHolder> {
    public CodeAdapter(List<CodeData> data) {
        super(R.layout.item_code, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CodeData item) {
        helper.setText(R.id.txt_code, "学分码：" + item.getCode());
        helper.setText(R.id.txt_pwd, "密码：" + item.getPwd());
        // The password line shows only when a password exists, so an empty password label never
        // appears.
        helper.setGone(R.id.txt_pwd, !TextUtils.isEmpty(item.getPwd()));

        helper.setOnClickListener(R.id.cl_card, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The copied text mirrors what is shown. For code 123 with no password it is just
                // the code label; otherwise the code and password are joined by a full-width
                // comma.
                if (TextUtils.isEmpty(item.getPwd()))
                    ClipboardUtils.setText(mContext, String.format("学分码：%s", item.getCode()));
                else
                    ClipboardUtils.setText(mContext, String.format("学分码：%s，密码：%s", item.getCode(), item.getPwd()));
                ToastUtils.showToastPass("已复制到剪贴板");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
