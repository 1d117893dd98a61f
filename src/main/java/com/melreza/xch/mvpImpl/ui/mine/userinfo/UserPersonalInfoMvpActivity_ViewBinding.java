/*
 * Connects the personal-info screen's layout views to fields of UserPersonalInfoMvpActivity and
 * sends clicks from seven views to its OnClick method, then undoes both on unbind. The constructor
 * looks up each view by id under a root view, casts it and stores it in the activity. For each
 * clickable view it also keeps a private reference and installs a debouncing listener. unbind may
 * run once after construction: it clears the activity's fields and detaches every listener through
 * those saved references. Three dropdown icons are both activity fields and clickable; the save,
 * start-time, end-time and edit-phone views are only clickable.
 */
package com.melreza.xch.mvpImpl.ui.mine.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.xch.R;

import widget.xch.titlebar.MainTitleBar;

public class UserPersonalInfoMvpActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private UserPersonalInfoMvpActivity target;

  /**
   * References to every view that gets a click listener, kept only so unbind can remove the
   * listeners; the activity holds no field for four of them.
   */
  private View birthdayDropdownView;

  private View addressDropdownView;

  private View certificateTypeDropdownView;

  private View saveView;

  private View startTimeDropdownView;

  private View endTimeDropdownView;

  private View editPhoneView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view or the required lookups throw.
   */
  public UserPersonalInfoMvpActivity_ViewBinding(UserPersonalInfoMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPersonalInfoMvpActivity_ViewBinding(final UserPersonalInfoMvpActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, so the same instance can get a
    // listener and, where the activity has a field for it, be cast and stored.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tbTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_titlebar, "field 'tbTitlebar'", MainTitleBar.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgSexual = Utils.findRequiredViewAsType(source, R.id.rg_sexual, "field 'rgSexual'", RadioGroup.class);
    target.etUserEthnic = Utils.findRequiredViewAsType(source, R.id.et_user_ethnic, "field 'etUserEthnic'", EditText.class);
    target.etUserCertificateNum = Utils.findRequiredViewAsType(source, R.id.et_user_certificate_num, "field 'etUserCertificateNum'", EditText.class);
    target.etUserBirthday = Utils.findRequiredViewAsType(source, R.id.et_user_birthday, "field 'etUserBirthday'", EditText.class);
    target.etUserCertificateAddress = Utils.findRequiredViewAsType(source, R.id.et_user_certificate_address, "field 'etUserCertificateAddress'", EditText.class);
    target.etIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.et_issuing_authority, "field 'etIssuingAuthority'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_user_birthday_dropdown, "field 'ivUserBirthdayDropdown' and method 'OnClick'");
    target.ivUserBirthdayDropdown = Utils.castView(view, R.id.iv_user_birthday_dropdown, "field 'ivUserBirthdayDropdown'", ImageView.class);
    birthdayDropdownView = view;
    // The debouncing listener suppresses a second click that arrives before the first has finished
    // its pass on the main thread. All seven listeners call the one target.OnClick, which gets the
    // clicked View as its only clue to which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'etUserAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_user_address_dropdown, "field 'ivUserAddressDropdown' and method 'OnClick'");
    target.ivUserAddressDropdown = Utils.castView(view, R.id.iv_user_address_dropdown, "field 'ivUserAddressDropdown'", ImageView.class);
    addressDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etUserCertificatetype = Utils.findRequiredViewAsType(source, R.id.et_user_certificate_type, "field 'etUserCertificatetype'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_user_certificate_type_dropdown, "field 'ivUserCertificateTypeDropdown' and method 'OnClick'");
    target.ivUserCertificateTypeDropdown = Utils.castView(view, R.id.iv_user_certificate_type_dropdown, "field 'ivUserCertificateTypeDropdown'", ImageView.class);
    certificateTypeDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etUserCertificateStarttime = Utils.findRequiredViewAsType(source, R.id.et_user_certificate_starttime, "field 'etUserCertificateStarttime'", EditText.class);
    target.etUserCertificateEndtime = Utils.findRequiredViewAsType(source, R.id.et_user_certificate_endtime, "field 'etUserCertificateEndtime'", EditText.class);
    // The save, start-time, end-time and edit-phone views are looked up only for their clicks; the
    // activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'OnClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_certificate_starttime_dropdowm, "method 'OnClick'");
    startTimeDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_certificate_endtime_dropdown, "method 'OnClick'");
    endTimeDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_phone, "method 'OnClick'");
    editPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserPersonalInfoMvpActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitlebar = null;
    target.etUserName = null;
    target.tvUserPhone = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgSexual = null;
    target.etUserEthnic = null;
    target.etUserCertificateNum = null;
    target.etUserBirthday = null;
    target.etUserCertificateAddress = null;
    target.etIssuingAuthority = null;
    target.ivUserBirthdayDropdown = null;
    target.etUserAddress = null;
    target.ivUserAddressDropdown = null;
    target.etUserCertificatetype = null;
    target.ivUserCertificateTypeDropdown = null;
    target.etUserCertificateStarttime = null;
    target.etUserCertificateEndtime = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the activity; each saved reference is then dropped.
    birthdayDropdownView.setOnClickListener(null);
    birthdayDropdownView = null;
    addressDropdownView.setOnClickListener(null);
    addressDropdownView = null;
    certificateTypeDropdownView.setOnClickListener(null);
    certificateTypeDropdownView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    startTimeDropdownView.setOnClickListener(null);
    startTimeDropdownView = null;
    endTimeDropdownView.setOnClickListener(null);
    endTimeDropdownView = null;
    editPhoneView.setOnClickListener(null);
    editPhoneView = null;
  }
}
