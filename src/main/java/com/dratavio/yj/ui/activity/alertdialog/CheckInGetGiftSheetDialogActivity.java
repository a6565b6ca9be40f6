/*
 * Shows a daily check-in reward in a bottom sheet dialog. A full-screen host activity sits behind
 * the sheet, and closing the sheet in any way finishes that host. The intent's "showType" picks
 * one of three layouts (member card, coupon, physical gift), which is inflated into the sheet's
 * content frame. "dataResourse" carries the gift as JSON and is parsed into dataBean before the
 * layout is chosen. Cards and coupons get a claim button that calls the server, plus a link to the
 * matching list screen once claimed. Physical gifts instead need a delivery address, taken from
 * the server default, from the address manager's result or from a ChosedAddressEvent; addressId
 * holds it until submitData sends it.
 */
package com.dratavio.yj.ui.activity.alertdialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanex.AppManager;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.widget.MyImmersionBottomSheetDialog;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.checkin.AddressManagerBean;
import com.dratavio.yj.bean.checkin.CheckInIndexDataRespBean;
import com.dratavio.yj.bean.checkin.DefaultAddressRespBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.event.ChosedAddressEvent;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.activity.MainActivity;
import com.dratavio.yj.ui.activity.my.AddressManagerActivity;
import com.dratavio.yj.ui.activity.my.MyCouponListActivity;
import com.dratavio.yj.ui.activity.my.MyVipCardListActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Type;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CheckInGetGiftSheetDialogActivity extends BaseActivity implements View.OnClickListener {

    public MyImmersionBottomSheetDialog dialog;
    public View view;
    public ImageView tvClose;
    public FrameLayout flTopView;//别动我
    public View llTopConTainer;
    public FrameLayout flContentView;
    public TextView tvBottomLook;
    /**
     * Layout selector read from the intent: "memberCard", "coupon" or "gifts". Null or any other
     * value leaves the sheet with only the bottom text and no content view.
     */
    public String showType;
    public ImageView ivGetGift;
    public TextView tvHint;
    /**
     * Raw JSON of the gift, as passed in the intent; it is only read during initView.
     */
    public String dataResourse;
    /**
     * Stays null when the JSON extra is missing or empty. Every rendering branch and click path
     * checks it before reading gift fields.
     */
    public CheckInIndexDataRespBean.DataBean.GiftBean dataBean;
    public RelativeLayout rlCardContent;
    public RelativeLayout rlCoupon;
    public FrameLayout mFlChoseContainer;
    public TextView mChoseAddress;
    public TextView mAddresshint;
    public TextView mAddressName;
    public TextView mAddressAddress;
    public TextView mToChose;
    /**
     * Id of the address that submitData will send; empty means none is chosen yet. It is set by
     * the default-address response, by onActivityResult and by a type 2 ChosedAddressEvent, and a
     * type 1 event clears it.
     */
    public String addressId;
    public String userName;
    public String userPhone;
    public String city;
    public String address;
    public String isDefault;
    public Button mSubmit;
    public RelativeLayout mAddressContainer;
    public AddressManagerBean addressManagerBean;
    /**
     * Request code shared by both address-picking clicks and matched in onActivityResult; results
     * with any other code are ignored there.
     */
    public final int TYPE_REQESTCODE_CHOSEADDRESS = 0x123;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the swipe-back gesture for this host, so leaving goes through the dialog's
        // cancel or dismiss listeners.
        ParallaxHelper.getInstance().disableParallaxBack(this);
        // Stretches the host window over the whole screen so it sits behind the sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_checkin_gift);
        dialog = new MyImmersionBottomSheetDialog(this);
        // Inflated with no parent because setContentView on the dialog supplies the container.
        view = getLayoutInflater().inflate(R.layout.dialog_checkin_sucess, null);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setContentView(view);
        // Once the view is set, its parent is the container the dialog created. Making that parent
        // transparent lets the inflated layout's own background show. Any exception is swallowed
        // so this styling step can never stop the dialog from opening.
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
        }
        dialog.setSlide(false);
        dialog.show();
        // Cancel (back press or outside touch) and dismiss both finish the host, so the activity
        // never stays open without its sheet.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        // initView reads its widgets from the already inflated sheet view, so it has to run after
        // the inflate and setContentView above.
        initView();
        initData();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        tvClose = (ImageView) view.findViewById(R.id.tv_close);
        llTopConTainer = view.findViewById(R.id.ll_top_container);
        flContentView = (FrameLayout) view.findViewById(R.id.fl_content_view);
        tvBottomLook = (TextView) view.findViewById(R.id.tv_bottom_look);
        ivGetGift = (ImageView) view.findViewById(R.id.iv_get);
        tvClose.setOnClickListener(this);
        tvBottomLook.setOnClickListener(this);
        ivGetGift.setOnClickListener(this);
        Intent intent = getIntent();
        showType = intent.getStringExtra("showType");
        dataResourse = intent.getStringExtra("dataResourse");
        // A missing or empty extra skips parsing and leaves dataBean null. The TypeToken gives
        // Gson the nested GiftBean type to build.
        if (!TextUtils.isEmpty(dataResourse)) {
            Gson gson = new Gson();
            Type type = new TypeToken<CheckInIndexDataRespBean.DataBean.GiftBean>() {
            }.getType();
            dataBean = gson.fromJson(dataResourse, type);
        }
        // Must run after parsing, because every branch fills its widgets from dataBean.
        initViewFromType(showType);
    }

    /**
     * 不同的type对应不同的样式
     */
    private void initViewFromType(String type) {
        // The bottom hint starts visible; only the "gifts" branch hides it. A null type returns
        // right here with no content view added.
        tvBottomLook.setVisibility(View.VISIBLE);
        if (type == null) {
            return;
        }
        switch (type) {
            // Two flags drive both the card and coupon branches. is_show == 1 means the check-in
            // earned the reward; is_get == 1 means it has already been claimed. Earned and claimed
            // shows the received image with the claim button disabled. Earned but unclaimed leaves
            // the claim button clickable. Not earned hides the claim button, shows the
            // streak-too-short hint, and makes the links unclickable.
            case "memberCard":
                // Colours only the "我的-学习卡" part of the hint red; see getSpanableText for the
                // offsets.
                tvBottomLook.setText((getSpanableText("可在我的-学习卡中查看", "我的-学习卡", "#F44336")));
                View contentView = LayoutInflater.from(this).inflate(R.layout.item_gift_vipcard, null);
                ImageView imgView = (ImageView) contentView.findViewById(R.id.img_img);
                TextView tvTime = (TextView) contentView.findViewById(R.id.tv_data);
                rlCardContent = (RelativeLayout) contentView.findViewById(R.id.rl_card_content);
                flContentView.addView(contentView);
                if (dataBean != null) {
                    Glide.with(this).load(dataBean.getImg_url()).apply(new RequestOptions().placeholder(R.drawable.ic_default_result)).into(imgView);
                    if (!TextUtils.isEmpty(dataBean.getExpire_time())) {
                        tvTime.setText(dataBean.getExpire_time() + "到期");
                    }
                    if (dataBean.getIs_show() == 1) {//打卡成功
                        ivGetGift.setVisibility(View.VISIBLE);
                        tvHint.setText("恭喜您获得了学习卡");
                        // The card area gets its click listener only in the earned case, so taps
                        // on an unearned card do nothing.
                        rlCardContent.setOnClickListener(this);
                        tvBottomLook.setClickable(true);
                        rlCardContent.setClickable(true);
                        //领取来判断下ui
                        if (dataBean.getIs_get() == 1) {
                            ivGetGift.setImageResource(R.drawable.recevie);
                            ivGetGift.setClickable(false);
                        } else {
                            ivGetGift.setImageResource(R.drawable.no_reveive);
                            ivGetGift.setClickable(true);
                        }
                    } else {
                        tvHint.setText("打卡时间不足，请保持连续打卡哦");
                        ivGetGift.setVisibility(View.GONE);
                        rlCardContent.setClickable(false);
                        tvBottomLook.setClickable(false);
                    }

                }
                break;
            // Same rules as the card branch, applied to a coupon row that reuses a swipe-menu list
            // item with swiping turned off.
            case "coupon":
                tvBottomLook.setText((getSpanableText("可在我的-优惠券中查看", "我的-优惠券", "#F44336")));
                SwipeMenuLayout optionCodeLayout = (SwipeMenuLayout) LayoutInflater.from(this).inflate(R.layout.item_course_message_coupon_layout, null);
                optionCodeLayout.setSwipeEnable(false);
                TextView tvItemTitle = (TextView) optionCodeLayout.findViewById(R.id.tv_item_title);
                TextView tvDelect = (TextView) optionCodeLayout.findViewById(R.id.tv_delect);
                TextView tvItemType = (TextView) optionCodeLayout.findViewById(R.id.tv_item_type);
                TextView tvCouponDate = (TextView) optionCodeLayout.findViewById(R.id.tv_coupon_date);
                TextView tvAddAount = (TextView) optionCodeLayout.findViewById(R.id.tv_add_aount);
                TextView tvAmount = (TextView) optionCodeLayout.findViewById(R.id.tv_amount);
                rlCoupon = (RelativeLayout) optionCodeLayout.findViewById(R.id.rl_coupon);
                // The row's delete text is hidden but still wired to onClick, where its id
                // switches MainActivity to its first page.
                tvDelect.setVisibility(View.INVISIBLE);
                tvDelect.setOnClickListener(this);
                flContentView.addView(optionCodeLayout);
                // The margin has to be set after addView. The row was inflated with no parent, so
                // it only gets MarginLayoutParams once the FrameLayout attaches it; before that,
                // setMargins would find no margin params and do nothing.
                setMargins(optionCodeLayout, 0, 0, 0, (int) getResources().getDimension(2131165332));
                if (dataBean != null) {
                    if (!TextUtils.isEmpty(dataBean.getName())) {
                        tvItemTitle.setText(dataBean.getName());
                    }
                    // Builds the rule text from the two amounts, for example start 100 and reduce
                    // 20 give "满100减20" (spend 100, get 20 off).
                    tvItemType.setText("满" + dataBean.getStart() + "减" + dataBean.getReduce());
                    if (!TextUtils.isEmpty(dataBean.getExpire_time())) {
                        tvCouponDate.setText("有效期：" + dataBean.getExpire_time());
                    }
                    // The large amount label is filled only for a non-negative reduction, so a
                    // negative value leaves the layout's default text.
                    if (dataBean.getReduce() >= 0) {
                        tvAddAount.setText(dataBean.getReduce() + "");
                    }
                    tvAmount.setText("满" + dataBean.getStart() + "减" + dataBean.getReduce());
                    if (dataBean.getIs_show() == 1) {//打卡成功
                        ivGetGift.setVisibility(View.VISIBLE);
                        tvHint.setText("恭喜您获得了优惠券");
                        rlCoupon.setOnClickListener(this);
                        tvBottomLook.setClickable(true);
                        rlCoupon.setClickable(true);
                        //领取来判断下ui
                        if (dataBean.getIs_get() == 1) {
                            ivGetGift.setImageResource(R.drawable.recevie);
                            ivGetGift.setClickable(false);
                        } else {
                            ivGetGift.setImageResource(R.drawable.no_reveive);
                            ivGetGift.setClickable(true);
                        }
                    } else {
                        tvHint.setText("打卡时间不足，请保持连续打卡哦");
                        ivGetGift.setVisibility(View.GONE);
                        rlCoupon.setClickable(false);
                        tvBottomLook.setClickable(false);
                    }
                }
                break;
            // A physical prize has no claim button. The prize is collected by sending a delivery
            // address, so the claim image and the bottom link are hidden and a different top
            // background is used.
            case "gifts"://实物
                ivGetGift.setVisibility(View.GONE);
                llTopConTainer.setBackgroundResource(R.drawable.dialog_checkin_sucess_top_bg3);
                tvBottomLook.setVisibility(View.GONE);
                View giftsView = LayoutInflater.from(this).inflate(R.layout.item_getgifts, null);
                flContentView.addView(giftsView);
                mFlChoseContainer = (FrameLayout) giftsView.findViewById(R.id.fl_chose_container);
                mChoseAddress = (TextView) giftsView.findViewById(R.id.tv_chose_address);
                mAddresshint = (TextView) giftsView.findViewById(R.id.tv_addresshint);
                mToChose = (TextView) giftsView.findViewById(R.id.tv_tochose);
                mSubmit = (Button) giftsView.findViewById(R.id.btn_submit);
                mAddressContainer = (RelativeLayout) giftsView.findViewById(R.id.rl_address_container);
                TextView mGiftsName = (TextView) giftsView.findViewById(R.id.tv_gifts_name);
                mAddressName = (TextView) giftsView.findViewById(R.id.tv_address_name);
                // Both this and mChoseAddress look up tv_chose_address, so address text written
                // through mAddressAddress lands in that same TextView.
                mAddressAddress = (TextView) giftsView.findViewById(R.id.tv_chose_address);
                ImageView mImg = (ImageView) giftsView.findViewById(R.id.img_img);
                mToChose.setOnClickListener(this);
                mSubmit.setOnClickListener(this);
                if (dataBean != null) {
                    tvHint.setText("恭喜您获得打卡奖品");
                    Glide.with(this).load(dataBean.getImg_url()).apply(new RequestOptions().placeholder(R.drawable.ic_default_result)).into(mImg);
                    mGiftsName.setText(dataBean.getName());
                    // When already claimed, the address saved with the gift is shown read-only:
                    // the chooser and submit button are hidden. Name and phone are joined by three
                    // spaces, so name "N" and phone "P" give "N   P", while phone alone gives "P".
                    if (1 == dataBean.getIs_get()) {
                        //已领取需要回显地址
                        mFlChoseContainer.setVisibility(View.GONE);
                        mSubmit.setVisibility(View.GONE);
                        mAddressContainer.setVisibility(View.VISIBLE);
                        mAddresshint.setVisibility(View.VISIBLE);
                        String name = "";
                        if (!TextUtils.isEmpty(dataBean.getUsername())) {
                            name = dataBean.getUsername();
                        }
                        if (!TextUtils.isEmpty(dataBean.getUserphone())) {
                            if (!TextUtils.isEmpty(name)) {
                                name = name + "   " + dataBean.getUserphone();
                            } else {
                                name = dataBean.getUserphone();
                            }
                        }
                        if (mAddressName != null) {
                            mAddressName.setText(name);
                        }
                        // Only the street address from the gift is shown here, with no city
                        // prefix, unlike the other address paths.
                        String address = "";
                        if (!TextUtils.isEmpty(dataBean.getAddress())) {
                            address = address + dataBean.getAddress();
                        }
                        if (mAddressAddress != null) {
                            mAddressAddress.setText(address);
                        }

                    } else {//如果没有领取展示默认地址
                        // When not yet claimed, the server's default address decides what appears,
                        // through setUnGetGift in the response callback.
                        getDefaultAddress();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the view's layout params are not margin params, including when the view
     * has no params yet because it is still unattached.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


    /**
     * Opens the matching list screen only when the reward is both earned and claimed. If it is
     * earned but unclaimed, a toast asks the user to claim it first; if it was not earned, nothing
     * happens. Dismissing the dialog afterwards finishes the host through the dismiss listener.
     * "gifts" and other types fall through to default and do nothing.
     */
    private void clickTextFromType() {
        switch (showType) {
            case "memberCard":
                if (dataBean != null) {
                    if (dataBean.getIs_get() == 1 && dataBean.getIs_show() == 1) {
                        Intent intent = new Intent(activity, MyVipCardListActivity.class);
                        startActivity(intent);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        if (dataBean.getIs_get() == 0 && dataBean.getIs_show() == 1) {
                            ToastUtils.showToastPass("需领取后再使用！");
                        }
                    }
                }
                break;
            case "coupon":
                if (dataBean != null) {
                    if (dataBean.getIs_get() == 1 && dataBean.getIs_show() == 1) {
                        Intent intent = new Intent(activity, MyCouponListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Tells the coupon list it was opened from check-in.
                        intent.putExtra("showType", "checkIn");
                        startActivity(intent);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        if (dataBean.getIs_get() == 0 && dataBean.getIs_show() == 1) {
                            ToastUtils.showToastPass("需领取后再使用！");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns null for empty content, and the plain string when checkData is empty or not found.
     * Otherwise it colours the first match. For example, "可在我的-学习卡中查看" with "我的-学习卡" finds index 2
     * and length 6, so characters 2 to 8 are coloured. With an empty colour, a fixed grey is
     * applied from offset 4 to the end, whatever the match index.
     */
    private SpannableString getSpanableText(String content, String checkData, String spanColor) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(content);
        if (TextUtils.isEmpty(checkData)) {
            return spannableString;
        }
        if (content.contains(checkData)) {
            int index = content.indexOf(checkData);
            if (TextUtils.isEmpty(spanColor)) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6C6C6C")), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(spanColor)), index, index + checkData.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Routes every click in the sheet by view id; the analytics tracking call at the end runs for
     * every id, including unmatched ones.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_card_content://判断是否领取，领取了跳转到会员卡列表
                clickTextFromType();
                break;
            case R.id.rl_coupon:
                clickTextFromType();
                break;
            // Looks MainActivity up through appManager and does nothing if it is not running.
            case R.id.tv_delect://主页切换到第一页
                MainActivity mainActivity = (MainActivity) appManager.getActivity(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.selectPage(0);
                }
                break;
            // dismiss already triggers finish through the dismiss listener; finish is also called
            // directly here.
            case R.id.tv_close:
                dialog.dismiss();
                finish();
                break;
            case R.id.tv_bottom_look://判断是否领取,领取了跳转
                clickTextFromType();
                break;
            // The claim image only receives taps in the card and coupon branches; its clickable
            // state is turned off once the reward is claimed.
            case R.id.iv_get://领取
                if (dataBean != null) {
                    getGift(dataBean.getId());
                }
                break;
            // Sends the current addressId so the address manager can mark it. The chosen address
            // comes back through onActivityResult with the shared request code.
            case R.id.tv_tochose:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("showType", "chose");
                if (!TextUtils.isEmpty(addressId)) {
                    intent.putExtra("choseAddressId", addressId);
                }
                startActivityForResult(intent, TYPE_REQESTCODE_CHOSEADDRESS);
                break;
            case R.id.btn_submit://提交地址
                submitData();
                break;
            // The address row receives taps only after setUnGetGift finds a complete address or
            // onActivityResult applies a choice; submitData turns it unclickable again.
            case R.id.rl_address_container://跳转到地址管理,然后可以选择
                Intent intentToManager = new Intent(this, AddressManagerActivity.class);
                if (!TextUtils.isEmpty(addressId)) {
                    intentToManager.putExtra("choseAddressId", addressId);
                }
                intentToManager.putExtra("showType", "chose");
                startActivityForResult(intentToManager, TYPE_REQESTCODE_CHOSEADDRESS);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交收货地址
     */
    private void submitData() {
        // Submission needs a chosen address, otherwise a "please enter an address" toast is shown.
        // A missing gift id returns silently. On success the sheet switches to the read-only
        // address view and posts ListDateChangeEvent with the submitted addressId; onFail does
        // nothing, so the form stays as it was and can be submitted again.
        if (TextUtils.isEmpty(addressId)) {
            ToastUtils.showToastPass("请输入地址");
            return;
        }
        if (dataBean == null || TextUtils.isEmpty(dataBean.getId())) {
            return;
        }
        RequestUtils.submitGiftAddressInfo(dataBean.getId(), addressId, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String response) {
                ToastUtils.showLongToastPass("收货地址提交成功");
                if (mSubmit != null) {
                    mSubmit.setVisibility(View.GONE);
                }
                if (mFlChoseContainer != null) {
                    mFlChoseContainer.setVisibility(View.GONE);
                }
                if (mAddressAddress != null) {
                    mAddressAddress.setVisibility(View.VISIBLE);
                }
                if (mAddresshint != null) {
                    mAddresshint.setVisibility(View.VISIBLE);
                }
                if (mAddressContainer != null) {
                    mAddressContainer.setVisibility(View.VISIBLE);
                    mAddressContainer.setClickable(false);
                }
                EventBus.getDefault().post(new ListDateChangeEvent(addressId, "get_checkingift"));
            }

            @Override
            public void onFail(Call call, Exception e) {

            }

        });
    }

    /**
     * Claims a card or coupon through the same request used for address submission, passing the
     * fixed string "address" as the address argument. On success the image switches to the
     * received state and dataBean.is_get becomes 1, so later taps in clickTextFromType navigate
     * instead of showing the claim toast. dataBean is non-null here because onClick checks it
     * before calling.
     */
    private void getGift(String id) {
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToastPass("数据有误请尝试返回上界面再次领取");
            return;
        }
        RequestUtils.submitGiftAddressInfo(id, "address", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String response) {
                ToastUtils.showToastPass("领取成功");
                ivGetGift.setImageResource(R.drawable.recevie);
                ivGetGift.setClickable(false);
                dataBean.setIs_get(1);
                EventBus.getDefault().post(new ListDateChangeEvent("1", "get_checkingift"));
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    @Override
    public void onEventMainThread(InfoChangeEvent event) {
        super.onEventMainThread(event);
        if (!(event instanceof ChosedAddressEvent)) {
            return;
        }
        ChosedAddressEvent chosedEvent = (ChosedAddressEvent) event;
        if (chosedEvent == null) {
            return;
        }

        if (chosedEvent.getType() == 1) {        //重新获取默认地址
            addressId = "";
            getDefaultAddress();
        } else if (chosedEvent.getType() == 2) {//选择地址
            if (TextUtils.isEmpty(chosedEvent.getId())) {
                return;
            }
            addressId = chosedEvent.getId();
            if (mAddressContainer != null) {
                mAddressContainer.setVisibility(View.VISIBLE);
            }
            String name = "";
            if (!TextUtils.isEmpty(chosedEvent.getName())) {
                name = chosedEvent.getName();
            }
            if (!TextUtils.isEmpty(chosedEvent.getPhone())) {
                if (!TextUtils.isEmpty(name)) {
                    name = name + "   " + chosedEvent.getPhone();
                } else {
                    name = chosedEvent.getPhone();
                }
            }
            if (mAddressName != null) {
                mAddressName.setText(name);
            }

            String address = "";
            if (!TextUtils.isEmpty(chosedEvent.getCity())) {
                address = chosedEvent.getCity() + " ";
            }
            if (!TextUtils.isEmpty(chosedEvent.getAddress())) {
                address = address + chosedEvent.getAddress();
            }
            if (mAddressAddress != null) {
                mAddressAddress.setText(address);
            }
            if (mFlChoseContainer != null) {
                mFlChoseContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TYPE_REQESTCODE_CHOSEADDRESS) {
            if (data == null) {
                return;
            }
            if (resultCode == 114) {
                data.getStringExtra("type");
                addressId = data.getStringExtra("addressId");
                userName = data.getStringExtra("name");
                userPhone = data.getStringExtra("phone");
                city = data.getStringExtra("city");
                address = data.getStringExtra("address");
                isDefault = data.getStringExtra("isDefault");

                // Name and phone are joined the same way as elsewhere: three spaces between them,
                // or whichever one is present.
                if (!TextUtils.isEmpty(addressId)) {
                    if (mAddressContainer != null) {
                        mAddressContainer.setVisibility(View.VISIBLE);
                    }
                    String nameAndPhone = "";
                    if (!TextUtils.isEmpty(userName)) {
                        nameAndPhone = userName;
                    }
                    if (!TextUtils.isEmpty(userPhone)) {
                        if (!TextUtils.isEmpty(nameAndPhone)) {
                            nameAndPhone = nameAndPhone + "   " + userPhone;
                        } else {
                            nameAndPhone = userPhone;
                        }
                    }
                    if (mAddressName != null) {
                        mAddressName.setText(nameAndPhone);
                    }
                    String fullAddress = "";
                    if (!TextUtils.isEmpty(city)) {
                        fullAddress = city + " ";
                    }
                    if (!TextUtils.isEmpty(address)) {
                        fullAddress = fullAddress + address;
                    }
                    if (mAddressAddress != null) {
                        mAddressAddress.setText(fullAddress);
                    }
                    if (mFlChoseContainer != null) {
                        mFlChoseContainer.setVisibility(View.GONE);
                    }
                    if (mAddressContainer != null) {
                        mAddressContainer.setOnClickListener(this);
                    }
                }
            }
        }


    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress() {
        // Called from the unclaimed "gifts" branch and from a type 1 ChosedAddressEvent.
        DialogUtils.showDialog(activity, "", true);
        RequestUtils.getDefaultAddressInfo(new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean respBean, String response) {
                // Only a DefaultAddressRespBean is handled; any other response type changes
                // nothing. When the response has no address data, setUnGetGift(null, ...) shows
                // the chooser and submit button and hides the address row.
                if (respBean instanceof DefaultAddressRespBean) {
                    DefaultAddressRespBean addressRespBean = (DefaultAddressRespBean) respBean;
                    addressManagerBean = addressRespBean.getData();
                    if (addressManagerBean != null) {
                        addressId = addressManagerBean.getId();
                        userName = addressManagerBean.getUsername();
                        // Visibility is decided from the id, name, phone and street only, before
                        // the text is filled. The displayed address below also prefixes the city.
                        setUnGetGift(addressManagerBean.getId(), addressManagerBean.getUsername(), addressManagerBean.getUserphone(), addressManagerBean.getAddress());
                        String name = "";
                        if (!TextUtils.isEmpty(addressManagerBean.getUsername())) {
                            name = addressManagerBean.getUsername();
                        }
                        if (!TextUtils.isEmpty(addressManagerBean.getUserphone())) {
                            if (!TextUtils.isEmpty(name)) {
                                name = name + "   " + addressManagerBean.getUserphone();
                            } else {
                                name = addressManagerBean.getUserphone();
                            }
                        }
                        if (mAddressName != null) {
                            mAddressName.setText(name);
                        }
                        String address = "";
                        if (!TextUtils.isEmpty(addressManagerBean.getCity())) {
                            address = addressManagerBean.getCity() + " ";
                        }
                        if (!TextUtils.isEmpty(addressManagerBean.getAddress())) {
                            address = address + addressManagerBean.getAddress();
                        }
                        if (mAddressAddress != null) {
                            mAddressAddress.setText(address);
                        }
                    } else {
                        setUnGetGift(null, null, null, null);
                    }
                }

            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * If any of the four values is empty, the user gets the chooser and the address row is hidden.
     * If all are present, the address row is shown and becomes tappable for re-choosing. The
     * submit button is visible in both cases. The gifts-layout fields are used without null
     * checks, so this relies on the "gifts" branch having inflated them.
     */
    private void setUnGetGift(String addressId, String username, String usernumber, String address) {
        if (TextUtils.isEmpty(addressId) || TextUtils.isEmpty(username) || TextUtils.isEmpty(usernumber) || TextUtils.isEmpty(address)) {
            mFlChoseContainer.setVisibility(View.VISIBLE);
            mSubmit.setVisibility(View.VISIBLE);
            mAddressContainer.setVisibility(View.GONE);
            mAddresshint.setVisibility(View.GONE);
        } else {
            mFlChoseContainer.setVisibility(View.GONE);
            mSubmit.setVisibility(View.VISIBLE);
            mAddressContainer.setVisibility(View.VISIBLE);
            mAddresshint.setVisibility(View.GONE);
            mAddressContainer.setOnClickListener(this);
        }
    }
}
