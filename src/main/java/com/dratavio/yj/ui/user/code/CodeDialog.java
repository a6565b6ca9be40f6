/*
 * A dialog at 90% of the screen width that lists credit codes through CodeAdapter and closes when
 * confirm is tapped. The list must be set before the view is created, because the adapter is built
 * from whatever list mCodeList holds at that moment.
 */
package com.dratavio.yj.ui.user.code;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.data.CodeData;
import com.dratavio.yj.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CodeDialog extends BaseDialog<CodeDialog> {

    public List<CodeData> mCodeList = new ArrayList<>();
    public CodeAdapter mCodeAdapter;

    public CodeDialog(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.9f);
    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_code, null);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        RecyclerView rvCode = view.findViewById(R.id.rv_code);
        rvCode.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter keeps a reference to the same list object, so changes to that list appear
        // once the adapter is notified.
        rvCode.setAdapter(mCodeAdapter = new CodeAdapter(mCodeList));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * This replaces the reference without copying, so a list passed after onViewCreated does not
     * reach the existing adapter.
     */
    public void setCodeList(List<CodeData> codeList) {
        mCodeList = codeList;
    }
}
