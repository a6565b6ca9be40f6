/*
 * Lets the user browse invite posters in a card carousel, save the shown poster as an image, or
 * share its link to the WEIXIN and WEIXIN_CIRCLE share targets. onCreate sets the title bar and an
 * empty list, then requests the posters; the response either shows the no-data view or builds the
 * carousel. The carousel's page-change listener keeps currentBean and a bitmap of the selected
 * card up to date, and the share and save actions read that state. Saving needs storage
 * permission: the click path checks it, and the permission result for request code 101 runs the
 * save once granted, snapshotting the current card and writing it to a file.
 */
package com.dratavio.yj.ui.activity.my;

import com.wenld.wenldbanner.OnPageClickListener;

import com.wenld.wenldbanner.adapter.WenldPagerAdapter;

import com.wenld.wenldbanner.helper.ViewHolder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvanex.util.LogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wenld.wenldbanner.AutoTurnViewPager;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.InviteBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.InviteResqBean;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.viewholder.my.InviteFriendsGallertViewHolder;
import com.dratavio.yj.ui.widget.viewpager.CardTransformer;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.FileNewUtils;
import com.dratavio.yj.util.ScreenUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.UIUtils;
import com.dratavio.yj.util.permission.PermissionsUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击我的邀请好友的时候，会进入到当前的Activity
 * <p>
 */

public class InvitateFriendsActivity extends BaseActivity {
    @BindView(R.id.auto_turn_viewPager)
    public AutoTurnViewPager autoTurnViewPager;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rl_common_title)
    public RelativeLayout rlCommonTitle;
    @BindView(R.id.fl_no_data)
    public View flNoData;//没有数据
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    @BindView(R.id.ll_inviteSavePic)
    public LinearLayout llInviteSavePic;//保存图片
    @BindView(R.id.ll_inviteWeiChat)
    public LinearLayout llInviteWeiChat;//分享微信
    @BindView(R.id.ll_inviteFriends)
    public LinearLayout llInviteFriends;//分享给好友
    @BindView(R.id.tvInviteDesc)
    public TextView tvInviteDesc;//邀请描述
    /**
     * Posters from the server; replaced wholesale by each response and may become null when the
     * response has no data.
     */
    public List<InviteBean> doctorImgBeans;
    public Bitmap linearLayoutBitmap;
    /**
     * Poster used for sharing and saving; stays null until a page is selected or an action fills
     * it from the pager's current item.
     */
    public InviteBean currentBean;//坚挺当前正在展示的图片
    /**
     * Holder map taken from the carousel adapter, keyed by page position, used to reach a card's
     * view for snapshots.
     */
    public Map<Integer, ViewHolder> viewHolders;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitate_friends);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("邀请好友一起学习");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("邀请明细");
        tvRight.setTextColor(getResources().getColor(R.color.color_666666));
        ivRight.setVisibility(View.GONE);
        // Starts empty so later checks see an empty list, not null, before the response arrives.
        doctorImgBeans = new ArrayList<>();
    }

    @Override
    public void initData() {
        super.initData();
        getShareDataForInviteFriends();
    }


    /**
     * 设置图片,并附带切换动画
     */
    private void initBannerGallery() {
        // The card holder is set before the data so the adapter can build pages for the list
        // passed to setmDatas.
        autoTurnViewPager.setPages(new InviteFriendsGallertViewHolder())
                .setCanTurn(false)
                .setAutoTurnTime(2000)
                .setCanLoop(true);
        // Keeping three pages on each side alive lets the neighbouring cards stay visible beside
        // the current one with a 30 px gap.
        autoTurnViewPager.setOffscreenPageLimit(3);
        autoTurnViewPager.setPageMargin(30);

        // 150 dp converted to pixels for the card transformer, so the value scales with screen
        // density.
        int max = ScreenUtils.dpToPx(this, 150);
        autoTurnViewPager.setPageTransformer(false, new CardTransformer(max, 0.08f));
        autoTurnViewPager.setmDatas(doctorImgBeans);
        //得到适配器,viewpager
        WenldPagerAdapter adapter = autoTurnViewPager.getAdapter();
        if (adapter != null) {
            // The adapter is read after the data is set; if it is null, viewHolders stays null and
            // snapshots are skipped.
            viewHolders = adapter.getViewHolders();
        }

        autoTurnViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int item) {//設置位置
                // Snapshots the newly selected card so linearLayoutBitmap matches what is on
                // screen; a missing holder or a null bitmap keeps the previous one.
                if (viewHolders != null) {
                    ViewHolder holder = viewHolders.get(item);
                    if (holder != null) {
                        ViewGroup cardView = (ViewGroup) holder.getView(R.id.ll_current_view);
                        Bitmap viewBitmap = UIUtils.getViewBitmap(cardView);
                        if (viewBitmap != null) {
                            linearLayoutBitmap = viewBitmap;

                        }
                    }
                }
                // Positions outside the list leave currentBean unchanged instead of indexing past
                // its end.
                if (doctorImgBeans != null && item >= 0 && doctorImgBeans.size() > 0 && item < doctorImgBeans.size()) {
                    currentBean = doctorImgBeans.get(item);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Item clicks are accepted but do nothing.
        autoTurnViewPager.setOnItemClickListener(new OnPageClickListener() {
            @Override
            public void onItemClick(int position) {


            }
        });
        ViewGroup.LayoutParams layoutParams = autoTurnViewPager.getLayoutParams();
        //减去两边共92dp的边距
        float pagerWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 92);
        layoutParams.width = (int) (pagerWidth);
        layoutParams.height = (int) (float) (pagerWidth / 0.5627615062761506);
        autoTurnViewPager.setLayoutParams(layoutParams);
        autoTurnViewPager.setVisibility(View.VISIBLE);

    }

    /**
     * 获取海报
     */
    private void getShareDataForInviteFriends() {
        RequestUtils.getInviteFriendsData(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String responseOriginStr) {
                // Responses of any other type are ignored, so the views keep their current state.
                if (baseRespBean instanceof InviteResqBean) {
                    InviteResqBean inviteResqBean = (InviteResqBean) baseRespBean;
                    if (inviteResqBean != null) {
                        doctorImgBeans = inviteResqBean.getData();
                        // A null or empty list hides the carousel and share bar and shows the
                        // no-data view.
                        if (doctorImgBeans == null || doctorImgBeans.isEmpty()) {
                            autoTurnViewPager.setVisibility(View.GONE);
                            flNoData.setVisibility(View.VISIBLE);
                            llShare.setVisibility(View.GONE);
                        } else {
                            if (autoTurnViewPager != null) {
                                autoTurnViewPager.setVisibility(View.VISIBLE);
                                flNoData.setVisibility(View.GONE);
                                llShare.setVisibility(View.VISIBLE);
                                // The carousel is built only after the list has posters, since the
                                // page setup reads doctorImgBeans.
                                initBannerGallery();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {
                autoTurnViewPager.setVisibility(View.GONE);
                flNoData.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.ll_inviteSavePic, R.id.ll_inviteWeiChat, R.id.ll_inviteFriends})
    public void onViewClicked(View view) {
        // Created fresh on each click and filled only by the two share cases.
        JSONObject jsonObject = new JSONObject();
        switch (view.getId()) {

            //保存图片
            case R.id.ll_inviteSavePic:
                // Without storage permission this click does nothing more;
                // onRequestPermissionsResult with request code 101 performs the save once
                // permission is granted.
                if (!PermissionsUtils.checkStorePermission(this)) {
                    return;
                }
                DialogUtils.showDialog(this, "图片保存中", true);
                updateScreenPic(1);

                break;

            //分享微信
            case R.id.ll_inviteWeiChat:
                // The pager's first page is shown without a selection callback, so currentBean may
                // still be null before any swipe; it is then taken from the current item when that
                // index is in range.
                if (currentBean == null && doctorImgBeans != null && !doctorImgBeans.isEmpty() && autoTurnViewPager != null && autoTurnViewPager.getCurrentItem() >= 0 && autoTurnViewPager.getCurrentItem() < doctorImgBeans.size()) {
                    currentBean = doctorImgBeans.get(autoTurnViewPager.getCurrentItem());
                }
                try {
                    jsonObject.put("title", currentBean.getName());
                    jsonObject.put("desc", currentBean.getDesc());
                    jsonObject.put("link", currentBean.getShare_url());
                    jsonObject.put("imageUrl", currentBean.getImage_url());
                    // A JSONException while filling the fields is printed, and the share is still
                    // sent with whatever was put.
                    jsonObject.put("msgtype", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The share type is set on a static field before the share call, so appShare can
                // read it.
                RequestUtils.shareType = "invitation";
                RequestUtils.appShare(null, false, SHARE_MEDIA.WEIXIN, jsonObject, "InvitateFriends");
                break;
            //分享给好友
            case R.id.ll_inviteFriends:
                if (currentBean == null && doctorImgBeans != null && !doctorImgBeans.isEmpty() && autoTurnViewPager != null && autoTurnViewPager.getCurrentItem() >= 0 && autoTurnViewPager.getCurrentItem() < doctorImgBeans.size()) {
                    currentBean = doctorImgBeans.get(autoTurnViewPager.getCurrentItem());
                }

                try {
                    jsonObject.put("title", currentBean.getName());
                    jsonObject.put("desc", currentBean.getDesc());
                    jsonObject.put("link", currentBean.getShare_url());
                    jsonObject.put("imageUrl", currentBean.getImage_url());
                    jsonObject.put("msgtype", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestUtils.shareType = "invitation";
                RequestUtils.appShare(null, false, SHARE_MEDIA.WEIXIN_CIRCLE, jsonObject, "InvitateFriends");
                break;

            //邀请明细
            case R.id.tv_right:
                // Opens the invite details page.
                Intent intent = new Intent(this, InviteDetailsWebActivity.class);
                startActivity(intent);
                break;

            //返回键
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denied: the progress dialog is closed and the app's settings screen opened. Granted: the
        // save runs and a media scan is broadcast for the public Pictures directory.
        if (requestCode == 101) {
            if (!PermissionsUtils.verifyPermissions(grantResults)) {
                DialogUtils.dismissDialog();
                PermissionsUtils.startAppDetailSettingIntent(this);
            } else {
                DialogUtils.showDialog(this, "图片保存中", true);
                LogUtils.D(TAG, "onRequestPermissionsResult======");
                updateScreenPic(1);
                //更新本地素材库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)));
                this.sendBroadcast(intent);

            }
        }
    }


    /**
     * 更新截屏图并保存当前海报
     *
     * @param type 1.保存图片
     */
    private void updateScreenPic(int type) {
        // With no posters there is nothing to save, so the dialog opened by the caller is closed
        // here.
        if (doctorImgBeans == null || doctorImgBeans.isEmpty()) {
            DialogUtils.dismissDialog();
            return;
        }
        // The save follows the pager's current item and also updates currentBean; an out-of-range
        // index only closes the dialog.
        if (autoTurnViewPager.getCurrentItem() >= 0 && autoTurnViewPager.getCurrentItem() < doctorImgBeans.size()) {
            currentBean = doctorImgBeans.get(autoTurnViewPager.getCurrentItem());
            saveImageTopictures(currentBean);
            return;
        }
        DialogUtils.dismissDialog();
    }

    /**
     * 保存图片
     *
     * @param inviteBean
     */
    private void saveImageTopictures(InviteBean inviteBean) {//截屏与保存
        // Each exit path closes the progress dialog, so a failed save never leaves it showing.
        if (inviteBean == null) {
            DialogUtils.dismissDialog();
            return;
        }

        //分享数据,得到当前对象
        if (viewHolders != null) {
            // The card is snapshotted again here rather than reusing linearLayoutBitmap, so the
            // first page can be saved even if no page was ever selected.
            ViewHolder holder = viewHolders.get(autoTurnViewPager.getCurrentItem());
            LogUtils.D(TAG, "updateScreenPic=item1==" + autoTurnViewPager.getCurrentItem() + "====" + holder + "---" + inviteBean.getName() + "\n" + inviteBean.getImage_url());
            if (holder != null) {
                ViewGroup cardView = (ViewGroup) holder.getView(R.id.ll_current_view);
                Bitmap viewBitmap = UIUtils.getViewBitmap(cardView);
                if (viewBitmap != null) {

                    linearLayoutBitmap = viewBitmap;
                    try {
                        // The file name is the current time in milliseconds, so each save writes a
                        // new file.
                        FileNewUtils.saveMyBitmap(InvitateFriendsActivity.this, (System.currentTimeMillis() + ""), linearLayoutBitmap);
                        LogUtils.D(TAG, "updateScreenPic===" + linearLayoutBitmap + "====cun1");
                        ToastUtils.showToastPass("保存成功,请到" + FileNewUtils.IMAGEDATAPATH + "目录查看");
                    } catch (IOException e) {
                        // An IOException shows a failure toast and the method falls through to
                        // close the dialog.
                        ToastUtils.showToastPass("保存失败,请检查SD卡可用空间");
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached whether or not a snapshot was saved, closing the dialog shown before the save.
        DialogUtils.dismissDialog();
    }
}
