/*
 * Handles the interest save started by ChoiceInterestedActivity: on success it records that
 * interests are set, opens the main screen and finishes the picker; a failure does nothing.
 */
package com.dratavio.yj.ui.activity.choice_role;

import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.util.AsShardPreUtils;

import okhttp3.Call;

public class InterestSaveListener implements OkHttpRequestListener {

    private final ChoiceInterestedActivity mActivity;

    public InterestSaveListener(ChoiceInterestedActivity activity) {
        mActivity = activity;
    }


    @Override
    public void onFail(Call call, Exception errorInfo) {

    }

    @Override
    public void onResponse(Call call, BaseRespBean baseRespBean, String message) {
        // Stores 1 under "interest_set" without inspecting the response body.
        AsShardPreUtils.getInstant().setIntPreference("interest_set", 1);
        MainActivity.startActivity(mActivity.activity);
        mActivity.finish();
    }
}
