/*
 * Builds a redeem-code form at runtime from the field list the server returns for the code passed
 * in the "RedeemCode" extra, then posts the filled values back. onCreate binds the views and calls
 * initData, whose request callback hands the list to createFillParams. That method adds a row per
 * entry to mLlContent and records each added entry in viewListData, which text watchers update as
 * the user types. Picture entries get dedicated ID-card and certificate views; taps on them set
 * selectType, and onEventMainThread uses it to place an image delivered by a
 * SelectImageChangeEvent. submitInfo walks viewListData, reads the picture views directly, adds
 * remarks, code and build_id, and on a response closes the page with result 121.
 */
package com.dratavio.yj.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.gk.mediaselector.LocalMedia;
import com.gk.mediaselector.PictureExternalPreviewActivity;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.CodeCertificatePictureBean;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.bean.respbean.RedeemCodeFillinfoParamsRespBean;
import com.dratavio.yj.event.SelectImageChangeEvent;
import com.dratavio.yj.ui.activity.BaseActivity;
import com.dratavio.yj.ui.widget.FillandChoseContentView;
import com.dratavio.yj.ui.widget.redeemcode.CertificatePicturesView;
import com.dratavio.yj.ui.widget.redeemcode.IdCardPicturesView;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 兑换码用户信息填写页面
 */
public class RedeemCodeFillInfoActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.mLlContent)
    public LinearLayout mLlContent;
    @BindView(R.id.et_remarks)
    public EditText etRemarks;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.mFlRemarks)
    public FrameLayout mFlRemarks;
    /**
     * Read only by the initializer of isShowNewInf0 below; Java runs field initializers in textual
     * order, so that field starts out true.
     */
    public boolean isDeBug = true;
    /**
     * Beans of the rows actually added to mLlContent, in add order; row watchers write edits into
     * it by index and submitInfo reads it. Stays null until a non-empty field list arrives.
     */
    public List<RedeemCodeFillinfoParamsRespBean.DataBean> viewListData;
    /**
     * Code from the launching intent's "RedeemCode" extra; sent when requesting the field list and
     * again as the "code" value on submit.
     */
    public String redeemCode;
    /**
     * Set only when a "请上传医师资格证" entry is built; submitInfo and the image event handler check it
     * for null before use.
     */
    public CertificatePicturesView certificatePicturesView;
    /**
     * Set only when a "请上传身份证" entry is built; null otherwise, which the click callbacks,
     * submitInfo and the event handler must allow for.
     */
    public IdCardPicturesView idCardPicturesView;
    /**
     * Target of the next picked image: 1 is the ID-card front, 2 the back, 3 a certificate. It is
     * 0 until the first picture tap and is not reset after an image is placed, so a later image
     * event goes to the last target.
     */
    public int selectType = 0;
    /**
     * Obtained in onCreate before initData runs, so choice rows built later can hide the keyboard
     * before opening the selector.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Chooses the string arrays shown by the "科室", "职称" and "职位" selectors: true picks keshis_new
     * and ZhiWei, false picks keshis and ZhiCheng.
     */
    public boolean isShowNewInf0 = isDeBug;
    //姓名
    @BindView(R.id.fc_redeem_code_name)
    public FillandChoseContentView fcRedeemCodeName;
    //手机号
    @BindView(R.id.fc_redeem_code_phone)
    public FillandChoseContentView fcRedeemCodePhone;
    //地址
    @BindView(R.id.fc_redeem_code_area)
    public FillandChoseContentView fcRedeemCodeArea;
    //医院
    @BindView(R.id.fc_redeem_code_hospital)
    public FillandChoseContentView fcRedeemCodeHospital;
    //科室
    @BindView(R.id.fc_redeem_code_department)
    public FillandChoseContentView fcRedeemCodeDepartment;
    //职称
    @BindView(R.id.fc_redeem_code_job_title)
    public FillandChoseContentView fcRedeemCodeJobTitle;
    //爱好
    @BindView(R.id.fc_redeem_code_hobby)
    public FillandChoseContentView fcRedeemCodeHobby;
    //邮箱
    @BindView(R.id.fc_redeem_code_email)
    public FillandChoseContentView fcRedeemCodeEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks the IDs up in
        // the inflated layout; every @BindView field is null until then.
        setContentView(R.layout.activity_redeem_code_fill_information);
        ButterKnife.bind(this);
        tvTitle.setText("兑换码");
        ivRight.setVisibility(View.INVISIBLE);
        // Read before initData, which sends it; a missing extra leaves it null.
        redeemCode = getIntent().getStringExtra("RedeemCode");
        // Caps the entry length of the layout's fixed fields; rows built from the server list get
        // their own caps in createFillParams.
        fcRedeemCodeName.setContentLength(20);
        fcRedeemCodeName.setContentLength(20);
        fcRedeemCodePhone.setPhoneModel();
        fcRedeemCodeArea.setContentLength(50);
        fcRedeemCodeHospital.setContentLength(20);
        fcRedeemCodeDepartment.setContentLength(20);
        fcRedeemCodeJobTitle.setContentLength(20);
        fcRedeemCodeHobby.setContentLength(20);
        fcRedeemCodeEmail.setContentLength(40);
        fcRedeemCodeEmail.setEmailModel();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Starts the field-list request; the form itself is built later, inside the request
        // callback.
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        //功能:获取兑换码信息用户填写字段
        RequestUtils.getCodeInfoParamsList(redeemCode, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String respStr) {
                LogUtils.D(TAG, "getCodeInfoParamsList：" + respStr);
                if (baseRespBean != null && baseRespBean instanceof RedeemCodeFillinfoParamsRespBean) {
                    RedeemCodeFillinfoParamsRespBean fillinfoParamsBean = (RedeemCodeFillinfoParamsRespBean) baseRespBean;
                    if (fillinfoParamsBean != null) {
                        List<RedeemCodeFillinfoParamsRespBean.DataBean> listData = fillinfoParamsBean.getData();
                        createFillParams(listData);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Turns the server's field list into form rows, matching each entry on its display name.
     * Picture labels get an IdCardPicturesView or CertificatePicturesView and skip the rest of the
     * loop; every other entry becomes a FillandChoseContentView row with a hint, a watcher that
     * mirrors its text into viewListData, and the remarks handling. A null or empty list does
     * nothing.
     */
    private void createFillParams(List<RedeemCodeFillinfoParamsRespBean.DataBean> listData) {
        if (listData != null && listData.size() > 0) {
            viewListData = new ArrayList<>();
            viewListData.clear();
            //填写字段
            for (int i = 0; i < listData.size(); i++) {
                RedeemCodeFillinfoParamsRespBean.DataBean dataBean = listData.get(i);
                if (dataBean != null) {
                    // Data of exactly one space is treated as no value: it becomes empty, so the
                    // row shows its hint instead of a blank and submitInfo leaves the field out.
                    if (!TextUtils.isEmpty(dataBean.getData()) && TextUtils.equals(" ", dataBean.getData())) {
                        dataBean.setData("");
                    }
                    // Without the content container no row is built and the entry is not recorded
                    // in viewListData.
                    if (mLlContent != null) {
                        // Inflated without a parent, so the item root's layout_ attributes are not
                        // turned into LayoutParams; addView later gives it the LinearLayout's
                        // default params.
                        FillandChoseContentView itemView = (FillandChoseContentView) LayoutInflater.from(this).inflate(R.layout.fill_and_chose_content_item_view, null, false);
                        // Default cap of 20 characters; several label branches below change it.
                        itemView.setContentLength(20);
                        itemView.setTitleText(dataBean.getName());
                        if (!TextUtils.isEmpty(dataBean.getData())) {
                            itemView.setContentText(dataBean.getData());
                        }
                        // The first matching label decides the row's behaviour; a label matching
                        // none, such as "备注" or one the app does not list, stays a plain text row
                        // with the 20-character cap.
                        if (TextUtils.equals("姓名", dataBean.getName())) {
                            itemView.setContentLength(20);
                            itemView.setEditTextNo();
                        } else if (TextUtils.equals("地址", dataBean.getName())) {
                            itemView.setContentLength(50);
                            itemView.setEditTextNo();
                        } else if (TextUtils.equals("邮箱", dataBean.getName())) {
                            itemView.setContentLength(50);
                            itemView.setEmailModel();
                        } else if (TextUtils.equals("手机号", dataBean.getName())) {
                            itemView.setPhoneModel();
                        } else if (TextUtils.equals("爱好", dataBean.getName())) {
                            itemView.setContentLength(100);
                            itemView.setEditTextNo();
                        } else if (TextUtils.equals("科室", dataBean.getName())) {
                            // Shown as a choice row: a tap opens a list of values instead of
                            // typing.
                            itemView.setShowMode(FillandChoseContentView.SHOWMODE_CHOSE);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Hides the soft keyboard before the selector opens over the
                                    // form.
                                    if (inputMethodManager != null) {
                                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                    String[] array;
                                    if (isShowNewInf0) {
                                        array = getResources().getStringArray(R.array.keshis_new);
                                    } else {
                                        array = getResources().getStringArray(R.array.keshis);
                                    }
                                    // Hands the label list and this row's text view to
                                    // showSelectData, with null as the middle argument.
                                    activity.showSelectData(Arrays.asList(array), null, itemView.getContextTextView());
                                }
                            });
                        } else if (TextUtils.equals("职称", dataBean.getName())) {
                            // Uses the same arrays as the "职位" row below, ZhiWei or ZhiCheng
                            // depending on isShowNewInf0.
                            itemView.setShowMode(FillandChoseContentView.SHOWMODE_CHOSE);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (inputMethodManager != null) {
                                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                    String[] array;
                                    if (isShowNewInf0) {
                                        array = getResources().getStringArray(R.array.ZhiWei);
                                    } else {
                                        array = getResources().getStringArray(R.array.ZhiCheng);
                                    }
                                    activity.showSelectData(Arrays.asList(array), null, itemView.getContextTextView());
                                }
                            });
                        } else if (TextUtils.equals("请上传身份证", dataBean.getName())) {
                            // Created per matching entry; a second entry with this label replaces
                            // the field, so only the latest view is reached by the callbacks, the
                            // event handler and submitInfo.
                            idCardPicturesView = new IdCardPicturesView(this);
                            idCardPicturesView.setCallBack(new IdCardPicturesView.OnViewClickCallBack() {
                                @Override
                                public void onViewClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.img_one:
                                            // selectType is set before either preview or picking,
                                            // so an image delivered later by
                                            // SelectImageChangeEvent lands in the front slot.
                                            selectType = 1;
                                            // With an image already present, a tap previews it as
                                            // a one-item list at position 0; otherwise it opens
                                            // the image picker.
                                            if (!TextUtils.isEmpty(idCardPicturesView.getImageOneUrl())) {
                                                List<LocalMedia> mSelectedImageList = new ArrayList<>();
                                                LocalMedia localMedia = new LocalMedia();
                                                localMedia.setCutPath(idCardPicturesView.getImageOneUrl());
                                                localMedia.setPath(idCardPicturesView.getImageOneUrl());
                                                localMedia.setCompressPath(idCardPicturesView.getImageOneUrl());
                                                mSelectedImageList.add(localMedia);
                                                Intent imagePreviewIntent = new Intent(RedeemCodeFillInfoActivity.this, PictureExternalPreviewActivity.class);
                                                // The preview screen receives the list as
                                                // Serializable under "previewSelectList"; path, cut
                                                // path and compress path all point to the same url.
                                                imagePreviewIntent.putExtra("previewSelectList", (Serializable) mSelectedImageList);
                                                imagePreviewIntent.putExtra("position", 0);
                                                RedeemCodeFillInfoActivity.this.startActivity(imagePreviewIntent);
                                            } else {
                                                if (activity != null) {
                                                    activity.startSelectImage();
                                                }
                                            }
                                            break;
                                        case R.id.img_delete_one:
                                            idCardPicturesView.clearImgPositivePicture();
                                            break;
                                        case R.id.img_two:
                                            // Back-side counterpart of the front branch;
                                            // selectType 2 routes the next picked image to the
                                            // back slot.
                                            selectType = 2;
                                            if (!TextUtils.isEmpty(idCardPicturesView.getImageTwoUrl())) {
                                                List<LocalMedia> mSelectedImageList = new ArrayList<>();
                                                LocalMedia localMedia = new LocalMedia();
                                                localMedia.setCutPath(idCardPicturesView.getImageTwoUrl());
                                                localMedia.setPath(idCardPicturesView.getImageTwoUrl());
                                                localMedia.setCompressPath(idCardPicturesView.getImageTwoUrl());
                                                mSelectedImageList.add(localMedia);
                                                Intent imagePreviewIntent = new Intent(RedeemCodeFillInfoActivity.this, PictureExternalPreviewActivity.class);
                                                imagePreviewIntent.putExtra("previewSelectList", (Serializable) mSelectedImageList);
                                                imagePreviewIntent.putExtra("position", 0);
                                                RedeemCodeFillInfoActivity.this.startActivity(imagePreviewIntent);
                                            } else {
                                                if (activity != null) {
                                                    activity.startSelectImage();
                                                }
                                            }
                                            break;
                                        case R.id.img_delete_two:
                                            idCardPicturesView.clearImgNegetivePicture();
                                            break;
                                    }
                                }
                            });
                            // Stored data "front,back" splits into two urls: index 0 goes to the
                            // front slot, index 1 to the back, and any further parts are ignored.
                            // ",back" yields an empty first part that is skipped, so only the back
                            // is set; "front," splits into one part because String.split drops
                            // trailing empty strings.
                            if (!TextUtils.isEmpty(dataBean.getData()) && dataBean.getData().contains(",")) {
                                String[] imageArray = dataBean.getData().split(",");
                                if (imageArray != null && imageArray.length > 0) {
                                    for (int i2 = 0; i2 < imageArray.length; i2++) {
                                        String url = imageArray[i2];
                                        if (!TextUtils.isEmpty(url)) {
                                            if (i2 == 0) {
                                                idCardPicturesView.setImgPositivePicture(url);
                                            }
                                            if (i2 == 1) {
                                                idCardPicturesView.setImgNegetivePicture(url);
                                            }
                                        }
                                    }
                                }
                            } else if (!TextUtils.isEmpty(dataBean.getData())) {
                                // A value without a comma is taken as the front image only.
                                idCardPicturesView.setImgPositivePicture(dataBean.getData());
                            }
                            // Added without a hint or text watcher but recorded in viewListData so
                            // submitInfo finds its parameter; the continue leaves the inflated
                            // itemView unused for this entry.
                            mLlContent.addView(idCardPicturesView);
                            viewListData.add(dataBean);
                            continue;
                        } else if (TextUtils.equals("请上传医师资格证", dataBean.getName())) {
                            // One view per matching entry, as with the ID card; a second entry
                            // with this label replaces the field.
                            certificatePicturesView = new CertificatePicturesView(this);
                            certificatePicturesView.setCallBack(new CertificatePicturesView.OnViewClickCallBack() {
                                @Override
                                public void onViewClick(View v, CodeCertificatePictureBean bean, int position, int imgClickType) {
                                    switch (v.getId()) {
                                        case R.id.upgrade_certificat://图片
                                            // imgClickType 1 is the add tile: it opens the picker
                                            // and sets selectType 3 so the event handler treats
                                            // the next picked image as a certificate.
                                            if (imgClickType == 1) {//添加
                                                if (activity != null) {
                                                    activity.startSelectImage();
                                                }
                                                selectType = 3;
                                            } else if (imgClickType == 2) {//图片点击
                                                List<LocalMedia> mSelectedImageList = new ArrayList<>();
                                                List<CodeCertificatePictureBean> mImgList = certificatePicturesView.getDataList();
                                                if (mImgList != null && !mImgList.isEmpty()) {
                                                    for (CodeCertificatePictureBean codeCertificatePictureBean : mImgList) {
                                                        LocalMedia localMedia = new LocalMedia();
                                                        localMedia.setCutPath(codeCertificatePictureBean.getUrl());
                                                        localMedia.setPath(codeCertificatePictureBean.getUrl());
                                                        localMedia.setCompressPath(codeCertificatePictureBean.getUrl());
                                                        mSelectedImageList.add(localMedia);
                                                    }
                                                    Intent imagePreviewIntent = new Intent(RedeemCodeFillInfoActivity.this, PictureExternalPreviewActivity.class);
                                                    imagePreviewIntent.putExtra("previewSelectList", (Serializable) mSelectedImageList);
                                                    imagePreviewIntent.putExtra("position", position);
                                                    RedeemCodeFillInfoActivity.this.startActivity(imagePreviewIntent);
                                                }
                                            }
                                            break;
                                        case R.id.img_close://删除
                                            // Deletion is ignored when the list is empty, the
                                            // position is out of range or the view's getType() is
                                            // not 3; otherwise the entry is removed from the
                                            // view's own list and that list is passed back to
                                            // setDataList.
                                            if (certificatePicturesView.getDataList() == null || certificatePicturesView.getDataList().isEmpty()) {
                                                return;
                                            }
                                            if (position < 0 || position >= certificatePicturesView.getDataList().size()) {
                                                return;
                                            }
                                            if (certificatePicturesView.getType() != 3) {
                                                return;
                                            }
                                            List<CodeCertificatePictureBean> currentImageList = certificatePicturesView.getDataList();
                                            currentImageList.remove(position);
                                            certificatePicturesView.setDataList(currentImageList);
                                            break;
                                    }
                                }
                            });
                            // Every non-empty comma-separated part becomes one certificate bean,
                            // so "a,,b" gives two beans, a and b. With no stored data the view
                            // keeps whatever list it starts with.
                            List<CodeCertificatePictureBean> codeCertificatePictureBeans = new ArrayList<>();
                            if (!TextUtils.isEmpty(dataBean.getData()) && dataBean.getData().contains(",")) {
                                String[] imageArray = dataBean.getData().split(",");
                                if (imageArray != null && imageArray.length > 0) {
                                    for (int i2 = 0; i2 < imageArray.length; i2++) {
                                        String url = imageArray[i2];
                                        if (!TextUtils.isEmpty(url)) {
                                            CodeCertificatePictureBean bean = new CodeCertificatePictureBean();
                                            bean.setUrl(url);
                                            codeCertificatePictureBeans.add(bean);
                                        }
                                    }
                                    certificatePicturesView.setDataList(codeCertificatePictureBeans);
                                }
                            } else if (!TextUtils.isEmpty(dataBean.getData())) {
                                CodeCertificatePictureBean bean = new CodeCertificatePictureBean();
                                bean.setUrl(dataBean.getData());
                                codeCertificatePictureBeans.add(bean);
                                certificatePicturesView.setDataList(codeCertificatePictureBeans);
                            }
                            // As with the ID-card view, recorded in viewListData and kept out of
                            // the text-row steps below.
                            mLlContent.addView(certificatePicturesView);
                            viewListData.add(dataBean);
                            continue;
                        } else if (TextUtils.equals("职位", dataBean.getName())) {
                            // Shares the "职称" arrays, so both labels offer the same values.
                            itemView.setShowMode(FillandChoseContentView.SHOWMODE_CHOSE);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (inputMethodManager != null) {
                                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                    String[] array;
                                    if (isShowNewInf0) {
                                        array = getResources().getStringArray(R.array.ZhiWei);
                                    } else {
                                        array = getResources().getStringArray(R.array.ZhiCheng);
                                    }
                                    activity.showSelectData(Arrays.asList(array), null, itemView.getContextTextView());
                                }
                            });
                        }
                        // The server's tips become the row's hint; rows with empty tips keep the
                        // item layout's own hint.
                        if (itemView != null && !TextUtils.isEmpty(dataBean.getTips()) && !TextUtils.equals("请上传医师资格证", dataBean.getName()) && !TextUtils.equals("请上传身份证", dataBean.getName())) {
                            itemView.setContentTextHint(dataBean.getTips());
                        }
                        mLlContent.addView(itemView);
                        viewListData.add(dataBean);
                        // Records this row's position in viewListData so each row's watcher keeps
                        // its own index. The size check below keeps an edit from reading past
                        // viewListData.
                        int index = viewListData.size() - 1;
                        // Example: entries 姓名, 请上传身份证, 手机号 are stored at 0, 1 and 2, so the 手机号
                        // watcher captures index 2 even though the picture entry has no watcher.
                        itemView.getContextEditTextView().addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                if (viewListData != null && viewListData.size() > index && editable != null) {
                                    // Each edit overwrites the bean's data with the full current
                                    // text, which submitInfo later sends under the bean's
                                    // parameter.
                                    viewListData.get(index).setData(editable.toString());
                                    LogUtils.D(TAG, "afterTextChanged:index=" + index + "--name=" + viewListData.get(index).getName() + "值：" +
                                            viewListData.get(index).getData());
                                }
                            }
                        });
                        // The "备注" row is hidden; remarks are typed into etRemarks instead, which
                        // submitInfo sends as "desc" while skipping this bean.
                        if (TextUtils.equals("备注", dataBean.getName())) {
                            itemView.setVisibility(View.GONE);
                        } else {
                            itemView.setVisibility(View.VISIBLE);
                        }
                        // Prefills etRemarks with the stored remark so it is sent again on submit
                        // unless the user changes it.
                        if (TextUtils.equals("备注", dataBean.getName()) && !TextUtils.isEmpty(dataBean.getData())) {
                            etRemarks.setText(dataBean.getData());
                        }
                        // Focus goes to the first entry only when it is a text row; a null entry
                        // or a picture entry at index 0 never reaches this step.
                        if (i == 0) {
                            if(itemView.getContextEditTextView()!=null){
                                itemView.getContextEditTextView().requestFocus();
                            }
                        }
                    }
                }

            }
            if (etRemarks != null) {
            }
        }

    }

    /**
     * ButterKnife routes taps on the back arrow and the submit button to this method.
     */
    @OnClick({R.id.iv_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_submit://提交信息
                submitInfo();
                break;
        }
    }

    /**
     * Builds the submit parameters from viewListData in row order, keyed by each bean's parameter
     * name, and posts them. The LinkedHashMap keeps insertion order, and a later put with the same
     * key replaces the earlier value, so the fixed desc, code and build_id entries win over any
     * field whose parameter has one of those names.
     */
    private void submitInfo() {
        Map<String, String> pamars = new LinkedHashMap<>();
        // A null viewListData, as when the field list never arrived, iterates an empty list, so
        // only desc, code and build_id are sent.
        for (RedeemCodeFillinfoParamsRespBean.DataBean dataBean : viewListData != null ? viewListData : new ArrayList<RedeemCodeFillinfoParamsRespBean.DataBean>()) {
            if (dataBean != null) {
                if (TextUtils.equals("备注", dataBean.getName())) {
                    continue;
                }
                // Choice rows whose data is still the "请选择" placeholder are left out rather than
                // sent.
                if (TextUtils.equals("科室", dataBean.getName()) && TextUtils.equals("请选择", dataBean.getData())) {
                    continue;
                }
                if (TextUtils.equals("职称", dataBean.getName()) && TextUtils.equals("请选择", dataBean.getData())) {
                    continue;
                }
                if (TextUtils.equals("职位", dataBean.getName()) && TextUtils.equals("请选择", dataBean.getData())) {
                    continue;
                }
                // The two slots are joined as "front,back"; with one image this gives "front," or
                // ",back", and with none an empty string.
                if (TextUtils.equals("请上传身份证", dataBean.getName())) {
                    if (idCardPicturesView != null) {
                        String idCardPicture = "";
                        if (!TextUtils.isEmpty(idCardPicturesView.getImageOneUrl())) {
                            idCardPicture = idCardPicturesView.getImageOneUrl() + ",";
                        }
                        if (!TextUtils.isEmpty(idCardPicture)) {
                            if (!TextUtils.isEmpty(idCardPicturesView.getImageTwoUrl())) {
                                idCardPicture = idCardPicture + idCardPicturesView.getImageTwoUrl();
                            }
                        } else {
                            if (!TextUtils.isEmpty(idCardPicturesView.getImageTwoUrl())) {
                                idCardPicture = "," + idCardPicturesView.getImageTwoUrl();
                            }
                        }
                        // The continue sits inside the null check: without the view, the entry
                        // falls through to the generic rule and its stored data is sent if
                        // non-empty.
                        pamars.put(dataBean.getParameter(), idCardPicture);
                        continue;
                    }
                }
                if (TextUtils.equals("请上传医师资格证", dataBean.getName())) {
                    // With no certificate view or no images the key is still sent, holding an
                    // empty string.
                    if (certificatePicturesView == null || certificatePicturesView.getDataList() == null || certificatePicturesView.getDataList().isEmpty()) {
                        pamars.put(dataBean.getParameter(), "");
                    } else {
                        String idCardPicture = "";
                        List<CodeCertificatePictureBean> codeCertificatePictureBeans = certificatePicturesView.getDataList();
                        // Urls are joined with commas in list order, e.g. a, b, c gives "a,b,c";
                        // null beans and empty urls are skipped.
                        for (int i = 0; i < codeCertificatePictureBeans.size(); i++) {
                            if (codeCertificatePictureBeans.get(i) != null && !TextUtils.isEmpty(codeCertificatePictureBeans.get(i).getUrl())) {
                                if (i == codeCertificatePictureBeans.size() - 1) {
                                    idCardPicture = idCardPicture + codeCertificatePictureBeans.get(i).getUrl();
                                } else {
                                    idCardPicture = idCardPicture + codeCertificatePictureBeans.get(i).getUrl() + ",";
                                }
                            }
                        }
                        pamars.put(dataBean.getParameter(), idCardPicture);
                    }
                    continue;
                }
                // Every other field is sent only with a non-empty value, so untouched text rows
                // are left out.
                if (!TextUtils.isEmpty(dataBean.getData())) {
                    pamars.put(dataBean.getParameter(), dataBean.getData());
                }
            }
        }
        // Remarks come from etRemarks, not the hidden "备注" row; an empty box still sends "desc" as
        // an empty string.
        if (!TextUtils.isEmpty(etRemarks.getText().toString())) {
            pamars.put("desc", etRemarks.getText().toString());
        } else {
            pamars.put("desc", "");
        }
        pamars.put("code", redeemCode);
        pamars.put("build_id", "1");
        LogUtils.D(TAG, "submitInfo:params=" + pamars);
        //功能:提交信息
        RequestUtils.submitCodeInfo(pamars, new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, BaseRespBean baseRespBean, String respStr) {
                ToastUtils.showToastPass("信息提交成功");
                Intent intent = new Intent();
                intent.putExtra("", "");
                // The launching screen receives result code 121; the intent's only extra has an
                // empty key and value.
                setResult(121, intent);
                // finish() is delayed 800 ms through a Handler on the looper of the thread
                // delivering the response.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 800);
            }

            @Override
            public void onFail(Call call, Exception e) {

            }
        });
    }

    /**
     * Of the InfoChangeEvent posts, only SelectImageChangeEvent is acted on, and selectType picks
     * where its file url goes. An empty url is ignored in every branch, and selectType 0 matches
     * no case.
     */
    @Override
    @Subscribe
    public void onEventMainThread(InfoChangeEvent event) {
        if (event instanceof SelectImageChangeEvent) {
            SelectImageChangeEvent dataChangeEvent = (SelectImageChangeEvent) event;
            if (dataChangeEvent == null) {
                return;
            }
            switch (selectType) {
                case 1: //选择身份证正面 图片
                    if (idCardPicturesView != null) {
                        if (!TextUtils.isEmpty(dataChangeEvent.getFileUrl())) {
                            idCardPicturesView.setImgPositivePicture(dataChangeEvent.getFileUrl());
                        }
                    }
                    break;
                case 2: //选择身份证反面图片
                    if (idCardPicturesView != null) {
                        if (!TextUtils.isEmpty(dataChangeEvent.getFileUrl())) {
                            idCardPicturesView.setImgNegetivePicture(dataChangeEvent.getFileUrl());
                        }
                    }
                    break;
                case 3: //医师资格证图片
                    // A certificate image needs the view and its list; view type 1 appends, type 2
                    // replaces the selected entry, and any other type drops the image.
                    if (certificatePicturesView == null || certificatePicturesView.getDataList() == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(dataChangeEvent.getFileUrl())) {
                        return;
                    }
                    if (certificatePicturesView.getType() == 1) {
                        // 追加一张图片
                        List<CodeCertificatePictureBean> currentImageList = certificatePicturesView.getDataList();
                        CodeCertificatePictureBean bean = new CodeCertificatePictureBean();
                        bean.setUrl(dataChangeEvent.getFileUrl());
                        currentImageList.add(bean);
                        certificatePicturesView.setDataList(currentImageList);
                    } else if (certificatePicturesView.getType() == 2) {
                        // 替换选中位置的图片
                        List<CodeCertificatePictureBean> currentImageList = certificatePicturesView.getDataList();
                        int postion = certificatePicturesView.getSelectPostiion();
                        // The bean at the view's selected position is updated in place and set
                        // back at the same index before the list is passed to setDataList.
                        CodeCertificatePictureBean bean = currentImageList.get(postion);
                        bean.setUrl(dataChangeEvent.getFileUrl());
                        currentImageList.set(postion, bean);
                        certificatePicturesView.setDataList(currentImageList);
                    }
                    break;
            }
        }
    }

    private void imageUpload(String imgPath) {
    }

}
