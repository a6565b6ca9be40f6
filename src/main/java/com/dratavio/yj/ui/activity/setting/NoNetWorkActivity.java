/*
 * Shows a no-network screen. On creation it marks itself open in NetWorkUtil.isOpenNoNetWork,
 * dismisses any dialog and cancels pending MyRequest calls. It closes only through its own finish,
 * which needs NetWorkService.isNetBad to be false and a network to be available. onResume tries
 * this each time the screen returns, and a tap on the layout either tries it or opens the system
 * connection settings.
 */
package com.dratavio.yj.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.util.NetWorkUtil;
import com.telvanex.util.PermissionCheckUtils;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.config.MyApplication;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.service.NetWorkService;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.request.MyRequest;

public class NoNetWorkActivity extends BaseActivity {
    @BindView(R.id.rl_no_network)
    public RelativeLayout rlNoNetWork;

    @Override
    public void finish() {
        // When either check fails, finish does nothing, so back and any other finish call leave
        // the screen open.
        if (!NetWorkService.isNetBad && new NetWorkUtil(MyApplication.getInstance().getApplicationContext()).isNetWorkAvailable()) {
            // On close, result 100 carries hasNetWork=true (set before super.finish, which hands
            // the result on), the flag is cleared, and NetWorkService is stopped.
            setResult(100, new Intent().putExtra("hasNetWork", true));
            super.finish();
            NetWorkUtil.isOpenNoNetWork = false;
            stopService(new Intent(MyApplication.getInstance().getBaseContext(), NetWorkService.class));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so it is already true during the base class
        // setup.
        NetWorkUtil.isOpenNoNetWork = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_network);
        ParallaxHelper.getInstance();
        ParallaxHelper.disableParallaxBack(this);
        ButterKnife.bind(this);
        DialogUtils.dismissDialog();
        // Any requests in progress are cancelled as soon as this screen appears.
        MyRequest.getInstance().cancel();
    }

    @Override
    public void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return, for example from the connection settings; finish still checks
        // isNetBad.
        if (new NetWorkUtil(this).isNetWorkAvailable()) {
            finish();
        }
    }

    @OnClick(R.id.rl_no_network)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_no_network:
                // While isNetBad is true, the tap opens the system connection settings instead.
                if (!NetWorkService.isNetBad) {
                    finish();
                } else {
                    PermissionCheckUtils.startSystemConnectionActivity(this);
                }
                break;
        }
    }
}
