/*
 * Lists a room's online listeners in a bottom dialog and lets the user open a listener's profile
 * or follow and unfollow them. The caller hands in the listeners through setGuestList before
 * showing. onViewCreated builds the adapter and right away requests the current user's follow
 * list, then marks every listener found in it as followed. Tapping the follow control sends a
 * follow or unfollow request and, on success, sets isFollow on the matching entry and redraws.
 * mAudienceEntityList and mAudienceAdapter are shared by these paths, and both network callbacks
 * drop their results while the adapter is still null.
 */
package com.dratavio.yj.ui.tim.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvanex.util.LogUtils;
import com.tencent.liteav.trtcvoiceroom.ui.widget.msg.AudienceEntity;
import com.dratavio.yj.R;
import com.dratavio.yj.base.BaseResponse;
import com.dratavio.yj.base.RequestMethod;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.user.TimUserData;
import com.dratavio.yj.dialog.BottomBaseDialog;
import com.dratavio.yj.http.Http;
import com.dratavio.yj.http.RequestListener;
import com.dratavio.yj.ui.tim.adapter.TimAudienceAdapter;
import com.dratavio.yj.ui.user.UserProfileActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.share.DeviceDataShare;
import com.dratavio.yj.utils.AppExecutor;
import com.dratavio.yj.utils.AppToastHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.Call;

public class TimAudienceListDialog extends BottomBaseDialog<TimGuestListDialog> {
    /**
     * setGuestList replaces this list rather than filling it. The entry objects are the ones the
     * adapter shows, so isFollow changes made here appear after the next redraw.
     */
    public LinkedList<AudienceEntity> mAudienceEntityList = new LinkedList<>();
    /**
     * The Activity is kept because followFriend passes it to the progress dialog helper.
     */
    public Activity mActivity;
    public TimAudienceListDialog(Activity context) {
        super(context);
        mActivity = context;
    }

    public TimAudienceAdapter mAudienceAdapter;

    /**
     * 关注好友
     */
    public void followFriend(String userId,boolean isFollow){
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // returns or fails.
        DialogUtils.showDialog(mActivity);
        Map<String, String> map = new HashMap<>();
        // The logged-in user's id is read on every call, so user info must already be loaded.
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        //被关注用户id
        map.put("unactive_id", userId);
        //type = 1 关注  type = 0  取关
        map.put("type", isFollow?"1":"0");

        Http.getInstance().putFormBody(map).
                request(RequestMethod.POST, ConstantUrl.POST_USER_FOLLOW,
                        new RequestListener<BaseResponse<String>>() {
                            @Override
                            public void onFail(Call call, Exception e) {
                                DialogUtils.dismissDialog();
                                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                                AppToastHelper.showShort("网络连接失败，请稍后重试");
                            }

                            @Override
                            public void onResponse(Call call, BaseResponse<String> response, String responseText) {
                                DialogUtils.dismissDialog();
                                // A null adapter means the view has not been built yet. The result
                                // is then ignored without a toast.
                                if(null == response || null == mAudienceAdapter){
                                    return;
                                }
                                if(response.isRequestSuccess()){
                                    // The loop stops at the first entry with that user id. If the
                                    // list holds the same user twice, only the first copy is
                                    // updated.
                                    for(int i=0;i<mAudienceEntityList.size();i++){
                                        AudienceEntity audienceEntity = mAudienceEntityList.get(i);
                                        // userId is dereferenced here, so every entry checked
                                        // before the match needs a non-null userId.
                                        if(audienceEntity.userId.equals(userId)){
                                            audienceEntity.isFollow = isFollow;
                                            break;
                                        }
                                    }
                                    // The whole list is redrawn, even when no entry matched.
                                    mAudienceAdapter.notifyDataSetChanged();
                                }else{
                                    AppToastHelper.showShort(response.getMsg());
                                }
                            }
                        });

    }


    /**
     * 获取数据
     */
    public void getContentData(){

        //关注列表 、观众列表
        Map<String, String> map = new HashMap<>();
        map.put("user_id", DeviceDataShare.getInstance().getUserInfo().getData().getUserId());
        // Only the first page of up to 100 followed users is fetched, so a listener beyond that
        // page is not marked as followed.
        map.put("page",String.valueOf(1));
        map.put("size","100");

        Http.getInstance().putFormBody(map).
                request(RequestMethod.POST, ConstantUrl.POST_USER_FOLLOW_LIST,
                        new RequestListener<BaseResponse<List<TimUserData>>>() {
                            @Override
                            public void onFail(Call call, Exception e) {

                                // Failures are only logged. The listeners keep their current
                                // isFollow values and no toast appears.
                                LogUtils.D("MainFeedFragment", "getVote , e=" + e.getMessage());
                            }

                            @Override
                            public void onResponse(Call call, BaseResponse<List<TimUserData>> response, String responseText) {

                                if (response == null) {
                                    return;
                                }
                                if(null == mAudienceAdapter){
                                    return;
                                }

                                if (response.isRequestSuccess()) {

                                    List<TimUserData> list = response.getData();
                                    // An empty or missing list leaves every flag as it was.
                                    if(null==list||list.size()==0){
                                        return;
                                    }
                                    // The matching runs on the UI thread, like the follow toggle
                                    // that also writes isFollow. contains goes through
                                    // TimUserData.equals, so a probe carrying only user_id matches
                                    // only if equals compares on that field.
                                    AppExecutor.getInstance().runUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            for(int i=0;i<mAudienceEntityList.size();i++){
                                                AudienceEntity audienceEntity = mAudienceEntityList.get(i);
                                                TimUserData temp = new TimUserData();
                                                temp.setUser_id(audienceEntity.userId);
                                                boolean isFollow = list.contains(temp);
                                                // Matching only ever sets true. A listener already
                                                // marked as followed stays marked even if it is
                                                // absent from the server list.
                                                if(isFollow){
                                                    audienceEntity.isFollow = true;
                                                }
                                            }

                                            // This nested post queues the redraw as a later
                                            // UI-thread task, after the marking loop has finished.
                                            AppExecutor.getInstance().runUI(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mAudienceAdapter.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    });

                                }

                            }
                        });

    }

    @Override
    public View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.tim_dialog_audience_list, null);
    }
    @Override
    public void setUiBeforShow() {
        // This runs on every show. A list passed to setGuestList after the first show appears on
        // the next show.
        mAudienceAdapter.setNewData(mAudienceEntityList);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        TextView mTvTitle = view.findViewById(R.id.tv);
        mTvTitle.setText("在线听众");

        RecyclerView recyclerView = view.findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created only here. Responses to followFriend or getContentData that
        // arrive before onViewCreated has run are dropped.
        recyclerView.setAdapter(mAudienceAdapter = new TimAudienceAdapter());
        mAudienceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
              final AudienceEntity  data =mAudienceAdapter.getItem(position);

                // The avatar opens the profile when the id is non-empty. Any other child click
                // handled here counts as the follow control.
                if (view.getId() == R.id.iv_audience) {
                    if (!TextUtils.isEmpty(data.userId)) {
                        UserProfileActivity.show(mContext, data.userId);
                    }
                }else{
                    final AudienceEntity  entityTemp =mAudienceAdapter.getItem(position);
                    // The request asks for the opposite of the current flag: a followed listener
                    // is unfollowed and vice versa. The flag itself changes only after the server
                    // reports success.
                    if(entityTemp.isFollow){
                        followFriend(entityTemp.userId,false);
                    }else{
                        followFriend(entityTemp.userId,true);
                    }


                }
            }
        });

        // The data is fetched once per view creation, after the adapter exists, so the response
        // has an adapter to update.
        getContentData();
    }



    /**
     * 设置数据
     */
    public void setGuestList(LinkedList<AudienceEntity> list){
        // The reference is stored as given. Call this before showing, so setUiBeforShow hands the
        // list to the adapter.
        mAudienceEntityList = list;
    }
}
