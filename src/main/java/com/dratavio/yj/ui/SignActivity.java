/*
 * Screen that asks the signed-in user to authorize another app, opened by an Intent whose data URI
 * carries a user_package_name query parameter. onCreate loads the stored user first; without one,
 * it sends the user to LoginActivity and closes. Otherwise it shows the icon of the named package
 * and wires the confirm button. That button broadcasts the user id, nickname and access token to a
 * fixed package, launches that package if it is installed, and finishes either way.
 */
package com.dratavio.yj.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.util.DeviceUtils;
import com.telvanex.util.clickutil.NoDoubleClickListener;
import com.dratavio.yj.R;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.LoginActivity;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

public class SignActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.img_lisence_head)
    public ImageView imgLisenceHead;
    @BindView(R.id.bt_confirm_login)
    public Button btConfirmLogin;
 /**
     * 用户信息
     */
    public UserInfo.DataBean userInfoData;

    /**
     * Package name taken from the launching URI, used only to load the header image.
     */
    public String mUser_package_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        tvTitle.setText("授权");
        ivRight.setVisibility(View.GONE);

        UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
        userInfoData = userInfo == null ? null : userInfo.getData();
        if (userInfoData == null) {
            //后期需要重新登录
            Intent intent1 = new Intent(activity, LoginActivity.class);
            startActivity(intent1);
            // initListener is skipped on this path, so the confirm button, which reads
            // userInfoData, is never wired.
            finish();
        } else {
            initListener();
            Uri  uri= getIntent().getData();
            String  type=uri.getQueryParameter("type");
            mUser_package_name=uri.getQueryParameter("user_package_name");
            imgLisenceHead.setImageBitmap(DeviceUtils.getBitmap(SignActivity.this,mUser_package_name));
        }

    }

    private void initListener() {

        // Only the View overload below acts on this button; the AdapterView overload is left
        // empty.
        btConfirmLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id) {

            }

            @SuppressLint("WrongConstant")
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.setAction("zqcm.com.zqcm.ysp");
                // Limiting the broadcast to one package means only receivers in that app get the
                // token.
                intent.setPackage("com.dratavio.ysp");
                //哪一个用户登录应用，每个应用最好一个退出登录功能，通知需要退出清除信息，退出清楚键名　yj_user_info yj_references_token
                intent.putExtra("userid", userInfoData.getUserId());
                intent.putExtra("nickname", userInfoData.getNickName());
                intent.putExtra("token", DeviceDataShare.getInstance().getAccessToken());
                intent.putExtra("app_pkg", "com.vistateach.homework");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_INCLUDE_STOPPED_PACKAGES exists from API 12. It lets the broadcast reach a
                // package that has not been started since install or was force-stopped.
                if (Build.VERSION.SDK_INT >= 12) {
                    intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                }
                sendBroadcast(intent);

                // The launch runs after the broadcast. If the package is missing, a toast asks the
                // user to download it, and the screen still closes.
                if (DeviceUtils.isAppInstalled(activity, "com.dratavio.ysp")) {
                    Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage("com.dratavio.ysp");
                    startActivity(launchIntentForPackage);
                } else {
                    ToastUtils.showToastPass("医视屏还未下载,请到各大应用市场进行下载");
                }
                finish();
            }
        });
    }


    /**
     * Tied to the back arrow by the generated binding.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
