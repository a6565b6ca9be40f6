/*
 * Entry screen that receives a link URI in its launching Intent and hands it to ARouter. ARouter
 * then opens whichever screen that URI's path is registered to. When the Intent carries no URI,
 * the screen only shows its layout and routes nowhere.
 */
package com.valtaza.yj_anser.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.telvanex.BaseLibActivity;
import com.telvanex.util.LogUtils;
import com.valtaza.yj_anser.R;

public class TestArouteActivity extends BaseLibActivity {
    public String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the answer screen's layout.
        setContentView(R.layout.activity_answer);
        Intent intent = getIntent();
        Uri data = intent.getData();
        LogUtils.D(TAG, "onCreate(savedInstanceState) ,name=" + name);
        if (data != null) {
            ARouter.getInstance().build(data)
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            LogUtils.I(TestArouteActivity.this.TAG, "arouterDemo , 外部浏览器启动app进行路由跳转成功！path = " + postcard.getPath());
                        }
                    });
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
        }
    }
}
