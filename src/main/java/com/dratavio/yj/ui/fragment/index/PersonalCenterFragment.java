/*
 * Shows the user's profile summary and a menu whose entries each open another activity. Each time
 * the host calls onResumeFragment with a MainActivity, the fragment copies the unread-message text
 * from the activity and calls initData. initData requests user info and fills in the name, phone,
 * avatar, score, coupon count and new-comment marker. onEventMainThread replaces the avatar on a
 * SelectImageChangeEvent and asks the activity to recount messages on an unread-message event.
 * onViewClicked maps each clicked view id to an Intent, adding titleName and showPage extras where
 * several entries share one activity.
 */
package com.dratavio.yj.ui.fragment.index;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.StringUtils;
import com.valtaza.yj_anser.ui.activity.MyCertificateListActivity;
import com.valtaza.yj_anser.ui.activity.MyExamErrorQuestionsCoursesActivity;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.event.MessageDetailChangeEvent;
import com.dratavio.yj.event.SelectImageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.my.AddressManagerActivity;
import com.dratavio.yj.ui.activity.my.CheckInActivity;
import com.dratavio.yj.ui.activity.my.EditUserInfoActivity;
import com.dratavio.yj.ui.activity.my.FeedBackActivity;
import com.dratavio.yj.ui.activity.my.MyBalanceActivity;
import com.dratavio.yj.ui.activity.my.MyCollectListActivity;
import com.dratavio.yj.ui.activity.my.MyCommentListActivity;
import com.dratavio.yj.ui.activity.my.MyCouponListActivity;
import com.dratavio.yj.ui.activity.my.MyGiveFriendRecordListActivity;
import com.dratavio.yj.ui.activity.my.MyMessageActivity;
import com.dratavio.yj.ui.activity.my.MyVipCardListActivity;
import com.dratavio.yj.ui.activity.my.RedeemCodeActivity;
import com.dratavio.yj.ui.activity.setting.SettingActivity;
import com.dratavio.yj.ui.fragment.BaseFragement;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

public class PersonalCenterFragment extends BaseFragement {

    public static final String TAG = "PersonalCenterFragment";

    /**
     * Set in initView and again in each onResumeFragment; used as the Context for every Intent and
     * to reach the activity's shared views.
     */
    public MainActivity activity;

    @BindView(R.id.ll_me_head)
    public LinearLayout llMeHead;

    /**
     * Visible only while the fetched user info reports comment_status as true.
     */
    @BindView(R.id.iv_newCommentStatus)
    public ImageView ivNewCommentStatus;

    @BindView(R.id.sdv_avatar)
    public SimpleDraweeView sdIvAvatar;//头像

    @BindView(R.id.tv_username)
    public TextView tvUsername;

    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;

    @BindView(R.id.tv_user_score)
    public TextView tvUserScore;


    @BindView(R.id.tv_coupon_count)
    public TextView tvCouponCount;

    @BindView(R.id.iv_me_msg_title)
    public ImageView ivMeMsgTitle;//信息

    /**
     * Mirrors the text of the activity's own unread counter; it is refreshed only in
     * onResumeFragment.
     */
    @BindView(R.id.tv_unreadMsgCount)
    public TextView tvUnreadMsgCount;

    @BindView(R.id.iv_setting)
    public ImageView ivSetting;

    @BindView(R.id.rl_me_address_manager)
    public RelativeLayout rlMeAddressManager;

    @BindView(R.id.rl_me_collection)
    public RelativeLayout rlMeCollection;

    @BindView(R.id.rl_me_err_question)
    public RelativeLayout rlMeErrQuestion;

    @BindView(R.id.rl_me_test)
    public RelativeLayout rlMeTest;

    @BindView(R.id.rl_me_certificate)
    public RelativeLayout rlMeCertificate;

    @BindView(R.id.rl_me_comment)
    public RelativeLayout rlMeComment;

    @BindView(R.id.fl_check_in)
    public FrameLayout flCheckIn;

    @BindView(R.id.tv_check_in)
    public TextView tvCheckIn;//签到图标

    @BindView(R.id.rl_me_give_record)
    public RelativeLayout rlMeGiveRecord;//赠送记录

    @BindView(R.id.rl_me_VIP)
    public RelativeLayout rlMeVip;//会员卡

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(rootView);
        activity = (MainActivity) getActivity();
        // These rows are forced visible in code, so any visibility the layout gives them is
        // overridden each time the view is built.
        tvCheckIn.setVisibility(View.VISIBLE);
        rlMeAddressManager.setVisibility(View.VISIBLE);
        rlMeErrQuestion.setVisibility(View.VISIBLE);
        rlMeTest.setVisibility(View.VISIBLE);
        rlMeCertificate.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // The response is written straight into the bound views. onFail does nothing, so a failed
        // request leaves whatever values were shown before.
        RequestUtils.getUserInfo(new OkHttpRequestListener() {

            @Override
            public void onResponse(Call call, BaseRespBean response, String content) {

                // Only a UserInfo response that has a data block updates the header; any other
                // response type, or missing data, leaves the header unchanged.
                if (response instanceof UserInfo) {
                    UserInfo user = (UserInfo) response;
                    UserInfo.DataBean userInfo = user != null ? user.getData() : null;
                    if (userInfo != null) {
                        tvUsername.setText(userInfo.getNickName());
                        tvUserPhone.setText(userInfo.getUserPhone());
                        sdIvAvatar.setImageURI(userInfo.getHead_img());
                        tvUserScore.setText(userInfo.getScore());
                        // Concatenating with "" makes the argument a String, so setText shows the
                        // value as text.
                        tvCouponCount.setText(userInfo.getCouponCount() + "");
                        // GONE rather than INVISIBLE, so the hidden marker also gives up its space
                        // in the layout.
                        ivNewCommentStatus.setVisibility(userInfo.isComment_status() ? View.VISIBLE : View.GONE);

                    }
                }

            }

            @Override
            public void onFail(Call call, Exception exception) {
            }
        });
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {

        // A chosen local file takes priority and is turned into a file: URI string; getFileUrl is
        // used only when getFile is null. Only the avatar view changes here.
        if (event instanceof SelectImageChangeEvent) {
            SelectImageChangeEvent selectImageChangeEvent = (SelectImageChangeEvent) event;
            if (selectImageChangeEvent.getFile() != null) {
                sdIvAvatar.setImageURI(selectImageChangeEvent.getFile().toURI().toString());
            } else {
                sdIvAvatar.setImageURI(selectImageChangeEvent.getFileUrl().toString());
            }
        } else if (event instanceof MessageDetailChangeEvent) {
            int type = ((MessageDetailChangeEvent) event).getType();
            // Other message types are ignored; an unread-message event makes the activity recount,
            // and this fragment's badge picks up the new text on its next resume.
            if (type == MessageDetailChangeEvent.UNREAD_MESSAGE_TYPE) {
                activity.initMsgCount();
            }
        }
    }

    /**
     * 处理fragment切换时的显示问题
     */
    @Override
    public void onResumeFragment(BaseActivity activityFragment) {
        if (activityFragment instanceof MainActivity) {
            activity = (MainActivity) activityFragment;
            // Only when the activity's selectPosition is 3 is the search bar hidden; for other
            // positions it is left as it is.
            if (activity.selectPosition == 3) {
                activity.rlTvSearch.setVisibility(View.GONE);
            }

            // The badge follows the activity's counter text. Blank text, as judged by
            // StringUtils.isBlank, hides the badge; any other text, for example "5", shows it and
            // it reads 5.
            if (!StringUtils.isBlank(getStringText(activity.tvUnreadMsgCount))) {
                tvUnreadMsgCount.setVisibility(View.VISIBLE);
            } else {
                tvUnreadMsgCount.setVisibility(View.GONE);
            }
            tvUnreadMsgCount.setText(getStringText(activity.tvUnreadMsgCount));
            // User info is fetched again on every resume, so changes made in activities opened
            // from this screen appear once the fragment returns.
            initData();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes a back press itself.
        return false;
    }

    /**
     * Each id in this list is routed to the method below, and every one has a matching case in the
     * switch.
     */
    @OnClick({R.id.iv_setting, R.id.rl_me_msg, R.id.ll_me_head, R.id.rl_me_comment, R.id.rl_me_VIP
            , R.id.rl_me_collection, R.id.rl_me_browse, R.id.rl_me_feedback, R.id.rl_me_balance, R.id.rl_me_coupon
            , R.id.rl_me_giftCode, R.id.rl_me_give_record, R.id.rl_me_address_manager, R.id.rl_me_err_question
            , R.id.rl_me_test, R.id.rl_me_certificate, R.id.fl_check_in})
    public void onViewClicked(View view) {

        // The cases that call setClass and add extras reuse this empty Intent; the others replace
        // it with one built from the activity and the target class. Either way, the Intent names
        // its activity explicitly.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_setting:
                intent = new Intent(activity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_me_address_manager://地址管理
                intent.setClass(activity, AddressManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_me_head:
                //个人信息编辑
                intent = new Intent(activity, EditUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_me_msg:
                //消息中心
                intent = new Intent(activity, MyMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_me_comment:
                //我的评论
                intent = new Intent(activity, MyCommentListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_me_VIP:
                //我的vip
                intent = new Intent(activity, MyVipCardListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_me_collection:
                //我的收藏
                intent.setClass(activity, MyCollectListActivity.class);
                intent.putExtra("titleName", "我的收藏");
                intent.putExtra("showPage", "collection");
                startActivity(intent);
                break;
            case R.id.rl_me_browse:
                //我的浏览
                intent.setClass(activity, MyCollectListActivity.class);
                intent.putExtra("titleName", "我的浏览");
                intent.putExtra("showPage", "me_look");
                startActivity(intent);
                break;
            case R.id.rl_me_feedback:
                //问题反馈
                intent.setClass(activity, FeedBackActivity.class);
                intent.putExtra("titleName", "意见反馈");
                startActivity(intent);
                break;
            case R.id.rl_me_balance:
                //我的余额
                intent = new Intent(activity, MyBalanceActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_me_coupon:
                //优惠券管理
                intent = new Intent(activity, MyCouponListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_me_giftCode:
                //礼品码兑换
                intent = new Intent(activity, RedeemCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_me_give_record://赠送记录
                // The give record uses its own activity but sends the same showPage value,
                // "me_look", as browse.
                intent.setClass(activity, MyGiveFriendRecordListActivity.class);
                intent.putExtra("titleName", "赠送记录");
                intent.putExtra("showPage", "me_look");
                startActivity(intent);
                break;
            case R.id.rl_me_err_question://错题记录
                // Error questions and exam records share one activity and differ only in showPage:
                // "errorQuestion" versus "test".
                intent.setClass(activity, MyExamErrorQuestionsCoursesActivity.class);
                intent.putExtra("showPage", "errorQuestion");
                startActivity(intent);
                break;
            case R.id.rl_me_test://考试记录
                intent.setClass(activity, MyExamErrorQuestionsCoursesActivity.class);
                intent.putExtra("showPage", "test");
                startActivity(intent);
                break;
            case R.id.rl_me_certificate://我的证书
                intent.setClass(activity, MyCertificateListActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_check_in:
                //签到功能
                intent.setClass(activity, CheckInActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
