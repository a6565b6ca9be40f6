/*
 * Binds the user-info editing screen's views to EditUserInfoActivity fields and connects its
 * clickable rows and buttons to that activity. The constructor looks up each view by id under a
 * root view and casts it to the field's declared type. Every click listener forwards to the single
 * target.onViewClicked(View), which must tell the sources apart by view id. The view references
 * held here exist so unbind can later detach those listeners. unbind must run at most once, and
 * afterwards the activity's bound fields are null.
 */
package com.dratavio.yj.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the activity and the clicked views from construction until unbind. A non-null target also
 * marks that unbind has not run yet.
 */
public class EditUserInfoActivity_ViewBinding implements Unbinder {
  public EditUserInfoActivity target;

  public View ivLeftView;

  public View tvDepartmentView;

  public View birthdayItemView;

  public View sexItemView;

  public View jobItemView;

  public View educationItemView;

  public View headImgView;

  public View addressItemView;

  public View submitButtonView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have called
   * setContentView. Otherwise the required lookups below find nothing and fail.
   */
  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws when no view with that id exists under source. castView or
   * findRequiredViewAsType throws when the view is not of the requested class, and the description
   * string only feeds that error message. A layout missing any of these ids therefore fails
   * construction instead of leaving a null field.
   */
  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131296882, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, 2131296882, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap on the back icon reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298160, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, 2131296943, "field 'ivRight'", ImageView.class);
    target.sdIvUserAvatarurl = Utils.findRequiredViewAsType(source, 2131297567, "field 'sdIvUserAvatarurl'", SimpleDraweeView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, 2131296558, "field 'etNickname'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, 2131296571, "field 'etUsername'", EditText.class);
    target.etHospital = Utils.findRequiredViewAsType(source, 2131296555, "field 'etHospital'", EditText.class);
    target.tvJob = Utils.findRequiredViewAsType(source, 2131297990, "field 'tvJob'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, 2131297926, "field 'tvEducation'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, 2131298108, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, 2131297916, "field 'tvDepartment' and method 'onViewClicked'");
    target.tvDepartment = Utils.castView(view, 2131297916, "field 'tvDepartment'", TextView.class);
    tvDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, 2131297840, "field 'tvBirthday'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, 2131297791, "field 'tvAddress'", TextView.class);
    target.btnRenzhen = Utils.findRequiredViewAsType(source, 2131296387, "field 'btnRenzhen'", Button.class);
    // These two are stored as plain View with no cast, so a view of any class with these ids
    // satisfies the binding.
    target.viewHospital = Utils.findRequiredView(source, 2131298295, "field 'viewHospital'");
    target.viewDepartment = Utils.findRequiredView(source, 2131298291, "field 'viewDepartment'");
    target.tvMajorDepartment = Utils.findRequiredViewAsType(source, 2131298004, "field 'tvMajorDepartment'", TextView.class);
    target.tvSchoolHospital = Utils.findRequiredViewAsType(source, 2131298097, "field 'tvSchoolHospital'", TextView.class);
    // From here on, views are bound only for their click and no activity field receives them.
    // Fields such as birthdayItemView are the only references kept, and they exist so unbind can
    // reach the listeners.
    view = Utils.findRequiredView(source, 2131297442, "method 'onViewClicked'");
    birthdayItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297486, "method 'onViewClicked'");
    sexItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297452, "method 'onViewClicked'");
    jobItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297412, "method 'onViewClicked'");
    educationItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This row is looked up through the R class constant rather than a literal id. Lookup and
    // failure behave the same as for the other rows.
    view = Utils.findRequiredView(source, com.dratavio.yj.R.id.rl_head_img, "method 'onViewClicked'");
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297399, "method 'onViewClicked'");
    addressItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296399, "method 'onViewClicked'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call already set target to
   * null. Clearing the activity's fields lets its view references be released along with the
   * layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.sdIvUserAvatarurl = null;
    target.etNickname = null;
    target.etUsername = null;
    target.etHospital = null;
    target.tvJob = null;
    target.tvEducation = null;
    target.tvSex = null;
    target.tvDepartment = null;
    target.tvBirthday = null;
    target.tvAddress = null;
    target.btnRenzhen = null;
    target.viewHospital = null;
    target.viewDepartment = null;
    target.tvMajorDepartment = null;
    target.tvSchoolHospital = null;

    // Removes listeners from the held views, so the anonymous listeners, which capture target, no
    // longer keep the activity reachable through the view tree.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    birthdayItemView.setOnClickListener(null);
    birthdayItemView = null;
    sexItemView.setOnClickListener(null);
    sexItemView = null;
    jobItemView.setOnClickListener(null);
    jobItemView = null;
    educationItemView.setOnClickListener(null);
    educationItemView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;
    addressItemView.setOnClickListener(null);
    addressItemView = null;
  }
}
