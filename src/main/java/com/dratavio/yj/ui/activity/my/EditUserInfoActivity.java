/*
 * Lets the signed-in user view and edit a profile: onCreate reads the stored UserInfo, then
 * initView wires the delete-key listeners and, only when that info exists, runs initData to fill
 * the fields, prepare the city picker and request the department list. Taps on the rows open
 * pickers that write their choice straight into the matching TextView, and those TextViews are
 * later read back as the form values. The department picker depends on departBeanList from the
 * asynchronous request and on options1Items and options2Items, which initData creates and getDatas
 * refills each time the picker opens. submitUserInfo checks each text field against blanks and the
 * "请选择" placeholder, sends them, then broadcasts page-change events and closes the screen.
 */
package com.dratavio.yj.ui.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telvanex.event.InfoChangeEvent;
import com.telvanex.util.LogUtils;
import com.telvanex.util.StringUtils;
import com.telvanex.util.select.selectBirthday.SelectPopWindowDate;
import com.telvanex.util.select.selectdata.SelectDataPopWindow;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dratavio.yj.R;
import com.dratavio.yj.base.OkHttpRequestListener;
import com.dratavio.yj.bean.UserInfo;
import com.dratavio.yj.bean.respbean.BaseRespBean;
import com.dratavio.yj.config.ConstantUrl;
import com.dratavio.yj.data.user.DepartmentListRespBean;
import com.dratavio.yj.event.PageChangeEvent;
import com.dratavio.yj.event.SelectImageChangeEvent;
import com.dratavio.yj.ui.activity.BaseInputActivity;
import com.dratavio.yj.ui.activity.contribution.ContributeWebActivity;
import com.dratavio.yj.util.DialogUtils;
import com.dratavio.yj.util.ToastUtils;
import com.dratavio.yj.util.request.RequestUtils;
import com.dratavio.yj.util.share.DeviceDataShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bigkoo.pickerview.OptionsPickerView;

public class EditUserInfoActivity extends BaseInputActivity {

  public final String TAG = getClass().getSimpleName();
  @BindView(R.id.iv_right) public ImageView ivRight;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.tv_job) public TextView tvJob;
  @BindView(R.id.tv_sex) public TextView tvSex;
  @BindView(R.id.tv_address) public TextView tvAddress;
  @BindView(R.id.et_nickname) public EditText etNickname;
  @BindView(R.id.et_username) public EditText etUsername;
  @BindView(R.id.tv_education) public TextView tvEducation;
  @BindView(R.id.et_hospital) public EditText etHospital;
  @BindView(R.id.tv_department) public TextView tvDepartment;
  @BindView(R.id.sd_iv_user_avatarurl) public SimpleDraweeView sdIvUserAvatarurl;
  @BindView(R.id.tv_birthday) public TextView tvBirthday;
  @BindView(R.id.btn_renzhen) public Button btnRenzhen;
  @BindView(R.id.view_hospital) public View viewHospital;
  @BindView(R.id.view_department) public View viewDepartment;
  @BindView(R.id.iv_left) public ImageView ivLeft;
  @BindView(R.id.tv_school_hospital) public TextView tvSchoolHospital;
  @BindView(R.id.tv_Major_department) public TextView tvMajorDepartment;
  /**
   * Per-field counts of delete-key events seen by initListener; only their parity matters, so a
   * character is removed on every other event.
   */
  public int etNicknamenum = 0;
  public int etUsernamenum = 0;
  public int etHospitalnum = 0;
  public UserInfo.DataBean userData;
  public List<String> sexList;
  public List<DepartmentListRespBean.ListBean> departBeanList;
  public String[] departmentList;
  /**
   * Id of the last department chosen in showDepart: the child's id when a sub-department was
   * picked, otherwise the parent's.
   */
  public String departmentId;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_user_info);
    ButterKnife.bind(this);
    UserInfo userInfo = DeviceDataShare.getInstance().getUserInfo();
    // userData stays null when nothing is stored, and initView then skips initData, so the form is
    // not filled.
    userData = userInfo == null ? null : userInfo.getData();
    initView();
  }

  @Override public void initView() {
    tvTitle.setText("个人信息");
    ivRight.setVisibility(View.GONE);

    initListener();
    if (userData != null) {
      initData();
    }
  }

  @Override public void initData() {
    // An auth value of "1" hides the certification button. Any other value, including null, shows
    // it, and a tap opens the contribution web page with the access token appended as the token
    // query parameter.
    if (TextUtils.equals("1", userData.getAuth())) {
      btnRenzhen.setVisibility(View.GONE);
    } else {
      btnRenzhen.setVisibility(View.VISIBLE);
      btnRenzhen.setOnClickListener(v -> {
        String url = ConstantUrl.CONTRIBUTE_WEV_URL
                + "?token="
                + DeviceDataShare.getInstance().getAccessToken();
        ContributeWebActivity.startActivity(activity,url,"身份认证");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
    }
    sexList = Arrays.asList(getResources().getStringArray(R.array.gender));
    sdIvUserAvatarurl.setImageURI(userData.getHead_img());
    tvJob.setText(userData.getJob());
    tvEducation.setText(userData.getEducation());
    try {
      // Gender is stored as an index into the gender array, so "1" shows sexList.get(1). A
      // non-numeric or out-of-range value throws, and the raw text is shown instead.
      tvSex.setText(sexList.get((Integer.parseInt(userData.getGender()))));
    } catch (Exception e) {
      tvSex.setText(userData.getGender());
    }
    tvBirthday.setText(userData.getBirthday());
    tvAddress.setText(userData.getAddress());

    // Handler() binds to the current main-thread looper, so the city picker is created on the main
    // thread 150 ms after initData runs, not during it.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        activity.mCityPickerView = new CityPickerView();
        activity.mCityPickerView.init(activity);
      }
    }, 150);

    // Blank stored values are skipped, so each field keeps whatever text it already has.
    if (!StringUtils.isBlank(userData.getNickName())) {
      etNickname.setText(userData.getNickName());
    }

    if (!StringUtils.isBlank(userData.getUserName())) {
      etUsername.setText(userData.getUserName());
    }

    if (!StringUtils.isBlank(userData.getHospital())) {
      etHospital.setText(userData.getHospital());
    }
    if (!StringUtils.isBlank(userData.getDepartment())) {
      tvDepartment.setText(userData.getDepartment());
    }

    moveCursorEnd(etNickname, etUsername, etHospital);
    // getDatas clears and refills these lists, so they must exist before the department picker can
    // open.
    options1Items = new ArrayList<>();
    options2Items = new ArrayList<>();
    getDepartMentList();
  }

  /**
   * Only SelectImageChangeEvent is handled. The new file URL is shown at once and also stored in
   * userData, which is where submitUserInfo reads the avatar from.
   */
  @Override @Subscribe public void onEventMainThread(InfoChangeEvent event) {
    if (event instanceof SelectImageChangeEvent) {
      SelectImageChangeEvent selectImageChangeEvent = (SelectImageChangeEvent) event;
      sdIvUserAvatarurl.setImageURI(selectImageChangeEvent.getFileUrl());
      if (userData != null) {
        userData.setHead_img(selectImageChangeEvent.getFileUrl());
      }
    }
  }

  @OnClick({
          R.id.iv_left, R.id.rl_address, R.id.rl_birthday, R.id.rl_education, R.id.rl_job,
          R.id.tv_department, R.id.rl_sex, R.id.btn_submit, R.id.rl_head_img
  }) public void onViewClicked(View view) {
    // Each row hands its TextView to a picker that writes the choice into it, and submitUserInfo
    // later reads those TextViews back.
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.rl_address:
        activity.chooseArea(tvAddress);
        break;
      case R.id.rl_birthday:
        SelectPopWindowDate.selectPopWindowByBirthday(activity, tvBirthday);
        break;
      case R.id.rl_education:
        String[] data_education =
                getResources().getStringArray(R.array.disc_frag_study_educational_background);
        activity.showSelectData(Arrays.asList(data_education), null, tvEducation);
        break;
      case R.id.rl_job:
        String[] data_job = getResources().getStringArray(R.array.disc_frag_study_identity);
        // Job uses the local two-argument showSelectData, which also resets hospital and
        // department, unlike education and sex.
        showSelectData(Arrays.asList(data_job), tvJob);
        break;
      case R.id.tv_department:
        showDepart();
        break;
      case R.id.rl_sex:
        activity.showSelectData(sexList, null, tvSex);
        break;
      case R.id.btn_submit:
        submitUserInfo();
        break;
      case R.id.rl_head_img:
        activity.startSelectImage();
        break;
      default:
        break;
    }
  }

  private void submitUserInfo() {
    String nickName = getStringText(etNickname);
    String userName = getStringText(etUsername);
    String job = getStringText(tvJob);
    String Education = getStringText(tvEducation);
    String hospital = getStringText(etHospital);
    String gender = getStringText(tvSex);
    String department = getStringText(tvDepartment);
    String birthday = getStringText(tvBirthday);
    String addressID = getStringText(tvAddress);

    // Edit texts are tested for blank and picker TextViews for the "请选择" placeholder. The first
    // failing check shows its toast and stops the submit.
    if (StringUtils.isBlank(nickName)) {
      ToastUtils.showToastPass("请输入昵称");
      return;
    }

    if (StringUtils.isBlank(userName)) {
      ToastUtils.showToastPass("请输入真实姓名");
      return;
    }

    if ("请选择".equals(job)) {
      ToastUtils.showToastPass("请选择所属职业");
      return;
    }

    if ("请选择".equals(Education)) {
      ToastUtils.showToastPass("请选择最高学历");
      return;
    }

    if (StringUtils.isBlank(hospital)) {
      ToastUtils.showToastPass("请输入所在医院");
      return;
    }

    if ("请选择".equals(gender)) {
      ToastUtils.showToastPass("请选择您的性别");
      return;
    }

    if ("请选择".equals(department)) {
      ToastUtils.showToastPass("请选择您所在的科室");
      return;
    }

    if ("请选择".equals(birthday)) {
      ToastUtils.showToastPass("请选择您的生日");
      return;
    }

    if ("请选择".equals(addressID)) {
      ToastUtils.showToastPass("请选择您的地址");
      return;
    }

    // Maps the shown gender back to its index in sexList, the same form initData reads; for
    // example, the second entry sends "1". Text that matches no entry falls back to 1.
    int SexPosition = 1;
    for (int i = 0; i < sexList.size(); i++) {
      if (gender.equals(sexList.get(i))) {
        SexPosition = i;
        break;
      }
    }

    DialogUtils.showDialog(activity, "正在保存....");
    // The avatar comes from userData, which onEventMainThread updates when a new image is chosen.
    RequestUtils.submitUserInfo(userData.getHead_img(), nickName, userName, job, Education,
            hospital, SexPosition + "", department, birthday, addressID, new OkHttpRequestListener() {
              @Override public void onResponse(Call call, BaseRespBean response, String json) {
                ToastUtils.showToastPass(response.getToastErrmsg());
                // When a response arrives, the toast shows the server message, the personal centre
                // and integral pages are told to change or refresh, and the screen closes.
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.GOTO_PERSONAL_CENTER_PAGE, ""));
                EventBus.getDefault().post(new PageChangeEvent(PageChangeEvent.CHILD_INTEGRAL_REFRESH_PAGE_user, ""));
                finish();
              }

              @Override public void onFail(Call call, Exception e) {
              }
            });
  }

  public void showSelectData(final List<String> dataItems,
                             final TextView view) {
    // A null or empty list opens nothing.
    if (dataItems == null || dataItems.isEmpty()) {
      return;
    }

    SelectDataPopWindow selectDataPopWindow = new SelectDataPopWindow(this, dataItems, null);
    selectDataPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    selectDataPopWindow.setOnClickButtonListener(new SelectDataPopWindow.OnClickButtonListener() {
      @Override public void onClick(String result, String department) {
        LogUtils.D(TAG, "showSelectData(),result=" + result);
        // A non-blank second value from the popup is appended with no separator, so "A" and "B"
        // give "AB".
        if(!StringUtils.isBlank(department))
          result = result + department;
        view.setText(result);
        // Changing the job clears hospital and department. "学生" switches the labels to school and
        // major, and any other value sets them back to hospital and department.
        etHospital.setText("");
        tvDepartment.setText("");
        tvSchoolHospital.setText(result.equals("学生") ? "学校" : "医院");
        tvMajorDepartment.setText(result.equals("学生") ? "专业" : "科室");
      }
    }, view);
  }

  /**
   * 获取科室列表
   */
  private void getDepartMentList() {
    // Only a DepartmentListRespBean response is kept, stored whole in departBeanList for
    // showDepart; any other response leaves the list unchanged. A failure shows a toast and leaves
    // the list as it was, so the next department tap asks again.
    RequestUtils.getDepartmentList(new OkHttpRequestListener() {
      @Override public void onResponse(Call call, BaseRespBean response, String json) {
        if (response instanceof DepartmentListRespBean) {
          DepartmentListRespBean departmentResp = (DepartmentListRespBean) response;
          LogUtils.D(TAG, "setDepartemntS=get=" + departmentResp.getData());
          departBeanList = departmentResp.getData();
        }
      }

      @Override public void onFail(Call call, Exception e) {
        ToastUtils.showToastPass("获取科室列表失败");
      }
    });
  }

  private List<String> getDepartList(List<DepartmentListRespBean.ListBean> list) {
    if (list == null || list.isEmpty()) {
      return null;
    }
    List<String> result = new ArrayList<>();
    for (DepartmentListRespBean.ListBean bean : list) {
      result.add(bean.getName());
    }
    return result;
  }

  private void initListener() {
    etNickname.setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Each delete press arrives as a down and an up event, and the counter lets only the
        // odd-numbered ones trim a character, so one press removes one. Returning true for both
        // events consumes the key, so the field's own deletion never runs. Removal is therefore
        // always from the end, and the cursor is moved there.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
          etNicknamenum++;
          if (etNicknamenum % 2 != 0) {
            String result = etNickname.getText().toString();
            if (!TextUtils.isEmpty(result)) {
              etNickname.setText(result.substring(0, result.length() - 1) + "");
              etNickname.setSelection(etNickname.getText().length());
            }
          }
          return true;
        }
        return false;
      }
    });
    // Same delete handling as the nickname field, with its own counter.
    etUsername.setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
          etUsernamenum++;
          if (etUsernamenum % 2 != 0) {
            String result = etUsername.getText().toString();
            if (!TextUtils.isEmpty(result)) {
              etUsername.setText(result.substring(0, result.length() - 1) + "");
              etUsername.setSelection(etUsername.getText().length());
            }
          }
          return true;
        }
        return false;
      }
    });
    // Same delete handling as the nickname field, with its own counter.
    etHospital.setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
          etHospitalnum++;
          if (etHospitalnum % 2 != 0) {
            String result = etHospital.getText().toString();
            if (!TextUtils.isEmpty(result)) {
              etHospital.setText(result.substring(0, result.length() - 1) + "");
              etHospital.setSelection(etHospital.getText().length());
            }
          }
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Builds the two-level department picker from departBeanList and writes the choice into
   * tvDepartment as "parent" or "parent-child".
   */
  private void showDepart() {
    // departBeanList stays null until the department request answers, so a tap before that opens
    // nothing and asks for the list again. Because that request only starts once initData has run,
    // options1Items and options2Items always exist by the time getDatas runs.
    if (departBeanList == null || departBeanList.isEmpty()) {
      if (options1Items != null) {
        getDepartMentList();
      }
      return;
    }

    // 加载部门与科室级联数据
    getDatas(departBeanList);
    //条件选择器
    OptionsPickerView.Builder pvOptions =
            new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
              // A first-wheel index outside departBeanList is ignored.
              if (options1 < 0 || options1 >= departBeanList.size()) {
                return;
              }
              String departmentName = "";
              DepartmentListRespBean.ListBean bigDepartment = departBeanList.get(options1);
              if (bigDepartment != null) {
                List<DepartmentListRespBean.ListBean> smallDepartmentList =
                        bigDepartment.getChildren();
                departmentName = bigDepartment.getName();
                departmentId = bigDepartment.getId();
                // A child is added only when the parent has children and option2 is in range; the
                // id then becomes the child's, otherwise it stays the parent's. For example,
                // parent "A" with child "B" gives "A-B".
                if (smallDepartmentList != null && !smallDepartmentList.isEmpty()
                        && option2 >= 0 && option2 < smallDepartmentList.size()) {
                  //当有科室时
                  DepartmentListRespBean.ListBean small = getShownChild(smallDepartmentList, option2);
                  if (small != null) {
                    departmentName += "-" + small.getName();
                    departmentId = small.getId();
                  }
                }
                if (tvDepartment != null) {
                  tvDepartment.setText(departmentName);
                }
              }
            });

    // No title, black divider and centre text, and content text size 20.
    pvOptions.setTitleText("").setDividerColor(0xFF000000).setTextColorCenter(0xFF000000).setContentTextSize(20).build();
    OptionsPickerView pvOption = new OptionsPickerView<>(pvOptions);
    // options2Items.get(i) holds the named children of options1Items.get(i), so the second wheel
    // follows the first.
    pvOption.setPicker(options1Items, options2Items);
    pvOption.show();
  }

  public List<String> options1Items ;
  public List<List<String>> options2Items ;

  /**
   * Counts only non-null children that have a name, matching the list getDatas builds for the
   * second wheel. For example, children A, unnamed, B with position 1 return B. Returns null when
   * position is past the named children.
   */
  private DepartmentListRespBean.ListBean getShownChild(
          List<DepartmentListRespBean.ListBean> children, int position) {
    int shown = 0;
    for (DepartmentListRespBean.ListBean child : children) {
      if (child != null && !TextUtils.isEmpty(child.getName())) {
        if (shown == position) {
          return child;
        }
        shown++;
      }
    }
    return null;
  }

  private void getDatas(List<DepartmentListRespBean.ListBean> Departbean_list) {
    if (Departbean_list == null || Departbean_list.isEmpty()) return;
    // 重新打开选择器时不重复添加
    options1Items.clear();
    options2Items.clear();
    // Null parents are skipped in both lists, so options1Items and options2Items keep the same
    // length. A parent without children still gets an empty list, so its second wheel is empty.
    for (int i = 0; i < Departbean_list.size(); i++) {//遍历大部门
      if (Departbean_list.get(i) != null) {
        options1Items.add(Departbean_list.get(i).getName());//添加部门
        List<String> Departbean_children_list = new ArrayList<>();
        if (Departbean_list.get(i).getChildren() == null
                || Departbean_list.get(i).getChildren().isEmpty()) {
        } else {
          for (int j = 0; j < Departbean_list.get(i).getChildren().size(); j++) {//遍历科室
            String sVisitName =
                    Departbean_list.get(i).getChildren().get(j).getName();//保存科室名称
            // Unnamed children are left out, which is why getShownChild counts only named ones
            // when mapping option2 back to a child.
            if (!TextUtils.isEmpty(sVisitName)) {
              Departbean_children_list.add(sVisitName);//保存科室列表数组
            }
          }
        }
        options2Items.add(Departbean_children_list);//添加的科室数据
      }
    }
  }
}
