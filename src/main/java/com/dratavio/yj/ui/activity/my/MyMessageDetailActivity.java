/*
 * Shows one message's creation time, title and body, fetched by the message id passed in the
 * launching intent. onCreate sets the layout and binds the views. initView then reads the id and
 * the read flag from the intent, and only after that does initData send the request that needs the
 * id. When the response arrives, the text views are filled and MainActivity, if it is open,
 * recomputes its message count. On finishing, an unread-message event is posted if the message was
 * marked unread at launch.
 */
package com.dratavio.yj.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.AppManager;
import com.telvanex.event.InfoChangeEvent;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.MyMessageDetailRespBean;
import com.dratavio.yj.event.MessageDetailChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMessageDetailActivity extends BaseActivity {
    public final String TAG = getClass().getSimpleName();
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_create_time)
    public TextView tvCreateTime;
    @BindView(R.id.tv_message_detail_title)
    public TextView tvMessageDetailTitle;
    @BindView(R.id.tv_detail_content)
    public TextView tvDetailContent;

    /**
     * Both are set from intent extras in initView and stay null when the extra is missing.
     */
    public String messageID;
    public String isRead;

    @Override
    public void finish() {
        super.finish();
        // Only the exact string "0" posts the event; null or any other value posts nothing. The
        // post follows super.finish(), so it goes out while this screen is already closing.
        if ("0".equals(isRead)) {
            EventBus.getDefault().post(new MessageDetailChangeEvent(MessageDetailChangeEvent.UNREAD_MESSAGE_TYPE));
        }
    }

    @Override
    public void initData() {
        RequestUtils.getMyMessageDetail(messageID, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean data, String result) {
                // A response of any other type, or one with no data, leaves the texts untouched
                // and skips the count refresh.
                if (data instanceof MyMessageDetailRespBean) {
                    MyMessageDetailRespBean myMessageDetailRespBean = (MyMessageDetailRespBean) data;
                    MyMessageDetailRespBean.DataBean dataBean = myMessageDetailRespBean.getData();
                    if (dataBean != null) {
                        // Each view is checked because the callback can arrive after unbind has
                        // set these fields to null.
                        if (tvCreateTime != null) {
                            tvCreateTime.setText(dataBean.getCreate_time());
                        }
                        if (tvMessageDetailTitle != null) {
                            tvMessageDetailTitle.setText(dataBean.getTitle());
                        }
                        if (tvDetailContent != null) {
                            tvDetailContent.setText(dataBean.getContent());
                        }
                        // The count refresh runs only after details have arrived, so a failed or
                        // empty fetch leaves MainActivity's count as it was.
                        Activity activity = AppManager.getActivity(MainActivity.class);
                        if (activity != null) {
                            ((MainActivity) activity).initMsgCount();
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText("消息详情");
        ivRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        messageID = intent.getStringExtra("messageID");
        isRead = intent.getStringExtra("is_read");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // Only the left icon is wired to this handler, and tapping it closes the screen through
        // the overridden finish.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(InfoChangeEvent event) {

    }
}
