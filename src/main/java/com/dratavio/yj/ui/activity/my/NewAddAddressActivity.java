/*
 * Screen that both adds and edits a delivery address. initView reads the launching Intent: when
 * showType is "edit" it pre-fills the name, phone, area and detail rows and the default flag,
 * otherwise it shows an empty add form. Clicks on the bound views all go through onViewClicked,
 * which closes the screen, opens a province/city/district wheel picker, toggles the default flag,
 * saves or deletes. saveAddress checks the fields, sends them through RequestUtils and, on a
 * response, posts EventBus events so listening screens refresh, then closes the screen. delete
 * asks for confirmation before its request and posts similar events.
 */
package com.dratavio.yj.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.event.ChosedAddressEvent;
import com.dratavio.yj.event.CommonDialogInterface;
import com.dratavio.yj.event.ListDateChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.widget.FillandChoseContentView;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NewAddAddressActivity extends BaseActivity {
    @BindView(R.id.iv_left)         public ImageView ivLeft;
    @BindView(R.id.tv_title)        public TextView tvTitle;
    @BindView(R.id.iv_right)        public ImageView ivRight;
    @BindView(R.id.fc_name)         public FillandChoseContentView fc_nameView;
    @BindView(R.id.tv_address_hint) public TextView tvAddressHint;
    @BindView(R.id.iv_default_icon) public ImageView ivDefaultIcon;
    @BindView(R.id.fl_set_default)  public FrameLayout flSetDefault;
    @BindView(R.id.btn_address_new_add) public Button btnAddressNewAdd;
    @BindView(R.id.btn_address_del) public Button btnAddressDel;
    @BindView(R.id.rl_common_title) public RelativeLayout rlCommonTitle;
    @BindView(R.id.fc_address_contact) public FillandChoseContentView fcAddressContact;
    @BindView(R.id.fc_address_chose) public FillandChoseContentView fcAddressChose;
    @BindView(R.id.fc_address_details) public FillandChoseContentView fcAddressDetails;
    /**
     * Mode flag read from the Intent; only the exact string "edit" selects edit mode, and any
     * other value, including null, gives the add form.
     */
    public String showType;
    /**
     * Id of the address being edited; it stays null in add mode, which makes delete return at once
     * and is sent as-is by saveAddress.
     */
    public String addressId;
    /**
     * Read from the "position" extra, with -1 when the extra is absent.
     */
    public int editposition;
    /**
     * Id of the address currently chosen elsewhere; save and delete compare it with addressId to
     * decide whether to post ChosedAddressEvent.
     */
    public String choseAddressId;
    /**
     * Raw Intent values copied in edit mode; isDefault is a string, and only "1" marks the address
     * as default.
     */
    public String name,phone,city,address,isDefault;
    /**
     * Live default flag that the fl_set_default row toggles; saveAddress sends it as "1" or "0".
     */
    public boolean isdefault = false;//地址是否默认
    /**
     * Created on the first selectAddress call and reused on later ones.
     */
    public CityPickerView mCityPickerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the bound ids exist, and binding must
        // finish before initView touches the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_address);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        ivRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        showType = intent.getStringExtra("showType");
        // getIntExtra returns the fallback -1 when the launcher passes no "position".
        editposition = intent.getIntExtra("position",-1);
        //编辑情况下
        if (TextUtils.equals("edit", showType)) {
            tvTitle.setText("编辑地址");
            btnAddressDel.setVisibility(View.VISIBLE);
            choseAddressId = intent.getStringExtra("choseAddressId");
            addressId = intent.getStringExtra("addressId");
            name = intent.getStringExtra("name");
            phone = intent.getStringExtra("phone");
            city = intent.getStringExtra("city");
            address = intent.getStringExtra("address");
            isDefault = intent.getStringExtra("isDefault");

            fc_nameView.setContentText(name);
            fcAddressContact.setContentText(phone);
            fcAddressChose.setContentText(city);
            fcAddressDetails.setContentText(address);
            // A null or "0" value falls to the else branch, so the gray icon and a false flag are
            // the default.
            if (TextUtils.equals("1", isDefault)) {
                ivDefaultIcon.setImageResource(R.mipmap.green_pay);
                isdefault = true;
            } else {
                ivDefaultIcon.setImageResource(R.mipmap.gray_pay);
                isdefault = false;
            }
            //添加情况下
        } else {
            tvTitle.setText("添加地址");
            btnAddressDel.setVisibility(View.GONE);
        }
        //对地址的限制
        fcAddressContact.setPhoneModel();
        // The name row is limited to 20 characters by the widget; the detail row below is limited
        // to 80.
        fc_nameView.setContentViewLenth(20);
        // Tapping the inner text view of the area row is handled the same way as a click on the
        // row itself.
        fcAddressChose.getContextTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onViewClicked(v);
                // The click is reported to SensorsData analytics after the handler has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fcAddressDetails.setContentViewLenth(80);
        fcAddressDetails.getContextEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null or empty text skips the check, so clearing the field never shows the
                // warning.
                if (s != null&& !TextUtils.isEmpty(s.toString())) {
                // With the 80-character cap, typing the 80th character gives length 80 and shows
                // the toast; any further edit that leaves 80 characters shows it again.
                if (s.toString().length() >= 80) {
                    Toast.makeText(NewAddAddressActivity.this, "字数已达最大限制", Toast.LENGTH_LONG).show();
                }
                }
            }
        });
    }

    /**
     * 选择地址(弹框形式)
     **/
    private void selectAddress(TextView tv){
        // The wheels open at 北京市 / 北京市 / 朝阳区, show three rows each, do not wrap around, and use
        // the three-level province/city/district layout.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("地址选择")
                .confirTextColor("#F29300")
                .cancelTextColor("#696969")
                .province("北京市")
                .city("北京市")
                .district("朝阳区")
                .visibleItemsCount(3)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setShowGAT(true)
                .build();

        // Created only once per activity; init binds the picker to this activity.
        if (mCityPickerView == null) {
            mCityPickerView = new CityPickerView();
            mCityPickerView.init(this);
        }

        // Config and listener are reset on every call, so the listener always writes into the
        // TextView passed to this call.
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                StringBuilder sb = new StringBuilder();
                sb.append("选择的结果：\n");
                if (province != null) {
                    sb.append(province.getName() + " " + province.getId() + "\n");
                }
                if (city != null) {
                    sb.append(city.getName() + " " + city.getId() + "\n");
                }
                if (district != null) {
                    sb.append(district.getName() + " " + district.getId() + "\n");
                }

                    // Writes the three names separated by spaces, for example "北京市 北京市 朝阳区";
                    // saveAddress later sends this text as the area field.
                    tv.setText(province.getName() + " " + city.getName() + " " + district.getName());

            }

            @Override
            public void onCancel() {
                // Cancelling only shows a toast and leaves the TextView as it was.
                com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(NewAddAddressActivity.this, "已取消");

            }
        });
        mCityPickerView.showCityPicker();
    }

    /**
     * 收起键盘并选择地址
     **/
    @Override
    public void chooseArea(TextView text) {
        // The soft keyboard is hidden before the picker opens; isActive guards the call when no
        // input method is attached.
        InputMethodManager inputMethodManager=(InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(text.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        selectAddress(text);

    }

    /**
     * One handler serves all five ids bound through ButterKnife, including the back arrow, which
     * just finishes the activity.
     */
    @OnClick({R.id.iv_left,R.id.fc_address_chose,R.id.fl_set_default,R.id.btn_address_new_add,R.id.btn_address_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            //退出键盘
            case R.id.tg_sex:
            case R.id.fc_address_chose:
                chooseArea(fcAddressChose.getContextTextView());
                break;
            // The icon is switched first from the old value, then the flag is flipped, so the icon
            // always shows the new state.
            case R.id.fl_set_default:
                if (isdefault) {
                    ivDefaultIcon.setImageResource(R.mipmap.gray_pay);
                } else {
                    ivDefaultIcon.setImageResource(R.mipmap.green_pay);
                }
                isdefault = !isdefault;
                break;
            case R.id.btn_address_new_add:
                saveAddress();
                break;
            case R.id.btn_address_del:
                delete();
                break;
        }

    }

    /**
     * 保存地址
     **/
    private void saveAddress(){
        // Edit mode without an addressId is rejected before any field checks, because the request
        // would have no record to update.
        if (TextUtils.equals("edit", showType) && TextUtils.isEmpty(addressId)) {
            ToastUtils.showToastPass("数据有误请尝试返回上一页，重新打开，谢谢");
            return;
        }
        // Name, area and details must be non-empty; the phone row is not checked here.
        if (TextUtils.isEmpty(fc_nameView.getContentText())){
            ToastUtils.showToastPass("请填写收货人的名字");
            return;
        }
        if (TextUtils.isEmpty(fcAddressChose.getContentText())){
            ToastUtils.showToastPass("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(fcAddressDetails.getContentText())){
            ToastUtils.showToastPass("请填写详细的地址");
            return;
        }
        DialogUtils.showDialog(activity, "", true);
        // The mode and the id are sent unchanged (the id is null when adding), and the default
        // flag goes as "1" for true and "0" for false.
        RequestUtils.newAddressInfo(showType, addressId, fc_nameView.getContentText(), fcAddressContact.getContentText(), fcAddressChose.getContentText(), fcAddressDetails.getContentText(), isdefault ? "1" : "0", new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean response, String result) {
                if (TextUtils.equals("edit", showType)) {
                    ToastUtils.showToastPass("地址编辑成功");
                }else{
                    ToastUtils.showToastPass("地址添加成功");
                }
                // ChosedAddressEvent with code 2 carries the saved fields when the address is now
                // default or is the one currently chosen, so that selection shows the new values.
                if (isdefault||TextUtils.equals(choseAddressId,addressId)) {
                    EventBus.getDefault().post(new ChosedAddressEvent(2,fc_nameView.getContentText(),fcAddressContact.getContentText(),fcAddressDetails.getContentText(),addressId,fcAddressChose.getContentText()));
                }
                // The list refresh event is posted after every successful save, whichever mode was
                // used.
                EventBus.getDefault().post(new ListDateChangeEvent("address"));
                // The screen closes 800 ms after the response; the Handler uses the looper of the
                // thread running this callback.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },800);
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }
    /**
     * 删除地址
     **/
    private void delete(){
        // In add mode there is no id, so the delete button does nothing.
        if (TextUtils.isEmpty(addressId)){
            return;
        }
        // The delete request is sent only from the confirming button; the other button does
        // nothing.
        DialogUtils.showAlertDialog(this, "删除提示", "您确认要删除该地址吗?", new CommonDialogInterface() {
            @Override
            public void onBottonYesClick() {
                RequestUtils.deleteAddressInfo(addressId, new OkHttpRequestListener() {
                    @Override
                    public void onResponse(Call call, BaseRespBean response, String result) {
                        ToastUtils.showToastPass("删除成功");
                        // When the deleted address was the chosen one, ChosedAddressEvent with
                        // code 1 is posted.
                        if (TextUtils.equals(choseAddressId,addressId)){
                            EventBus.getDefault().post(new ChosedAddressEvent(1));
                        }
                        EventBus.getDefault().post(new ListDateChangeEvent("address"));
                        // Unlike saving, the screen closes at once after a delete.
                        finish();
                    }

                    @Override
                    public void onFail(Call call, Exception e) {

                    }
                });
            }

            @Override
            public void onBottonNoClick() {

            }
        });
    }

}
