/*
 * Binds the personal-detail screen's views to a PersonalDetailActivity and routes its clicks to
 * the activity. The constructor looks up each required view under the source root and stores it in
 * a field of the activity. It gives seven clickable views a debouncing listener that forwards to
 * the activity's OnClick. It also keeps its own references to those seven views, so that unbind
 * can detach their listeners after the activity's fields are cleared. One instance can be unbound
 * once; a second unbind throws.
 */
package com.melreza.xch.view.mine;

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

/**
 * The target is held only until unbind, which sets it to null and so marks the bindings as
 * cleared.
 */
public class PersonalDetailActivity_ViewBinding implements Unbinder {
  private PersonalDetailActivity target;

  /**
   * This and the six View fields below are kept only so unbind can remove the click listeners it
   * installed, including on views the activity has no field for.
   */
  private View ivUserBirthdayDropdownView;

  private View ivUserAddressDropdownView;

  private View ivUserCertificateTypeDropdownView;

  private View btnSaveView;

  private View ivUserCertificateStarttimeDropdownView;

  private View ivUserCertificateEndtimeDropdownView;

  private View btnEditPhoneView;

  /**
   * Searches from the window's decor view, so the layout must already be set before this runs, or
   * the required lookups fail.
   */
  public PersonalDetailActivity_ViewBinding(PersonalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the target's fields and installs listeners in layout-independent order; each
   * findRequiredView call throws if its id is missing from source, so a layout without any of
   * these ids fails here rather than later with a null field.
   */
  public PersonalDetailActivity_ViewBinding(final PersonalDetailActivity target, View source) {
    this.target = target;

    View view;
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
    // The description string names both the field and the method, so a missing-view error says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_user_birthday_dropdown, "field 'ivUserBirthdayDropdown' and method 'OnClick'");
    // castView checks the found view is an ImageView and throws if the layout uses another type
    // for this id.
    target.ivUserBirthdayDropdown = Utils.castView(view, R.id.iv_user_birthday_dropdown, "field 'ivUserBirthdayDropdown'", ImageView.class);
    ivUserBirthdayDropdownView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before it re-enables itself, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etUserAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'etUserAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_user_address_dropdown, "field 'ivUserAddressDropdown' and method 'OnClick'");
    target.ivUserAddressDropdown = Utils.castView(view, R.id.iv_user_address_dropdown, "field 'ivUserAddressDropdown'", ImageView.class);
    ivUserAddressDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etUserCertificatetype = Utils.findRequiredViewAsType(source, R.id.et_user_certificate_type, "field 'etUserCertificatetype'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_user_certificate_type_dropdown, "field 'ivUserCertificateTypeDropdown' and method 'OnClick'");
    target.ivUserCertificateTypeDropdown = Utils.castView(view, R.id.iv_user_certificate_type_dropdown, "field 'ivUserCertificateTypeDropdown'", ImageView.class);
    ivUserCertificateTypeDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etUserCertificateStarttime = Utils.findRequiredViewAsType(source, R.id.et_user_certificate_starttime, "field 'etUserCertificateStarttime'", EditText.class);
    target.etUserCertificateEndtime = Utils.findRequiredViewAsType(source, R.id.et_user_certificate_endtime, "field 'etUserCertificateEndtime'", EditText.class);
    // The save button, the two certificate date icons and the edit-phone button have no activity
    // field; they are looked up only to attach the click handler, and OnClick tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'OnClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_certificate_starttime_dropdowm, "method 'OnClick'");
    ivUserCertificateStarttimeDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Its id uses the spelling dropdown, unlike the start-time icon's id above; the layout must
    // match both spellings exactly.
    view = Utils.findRequiredView(source, R.id.iv_user_certificate_endtime_dropdown, "method 'OnClick'");
    ivUserCertificateEndtimeDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_phone, "method 'OnClick'");
    btnEditPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and the listeners it set; the order matters only in that
   * target is read into a local before the field is nulled.
   */
  @Override
  public void unbind() {
    PersonalDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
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

    // Listeners are set to null so the views no longer hold anonymous classes that reference the
    // activity.
    ivUserBirthdayDropdownView.setOnClickListener(null);
    ivUserBirthdayDropdownView = null;
    ivUserAddressDropdownView.setOnClickListener(null);
    ivUserAddressDropdownView = null;
    ivUserCertificateTypeDropdownView.setOnClickListener(null);
    ivUserCertificateTypeDropdownView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivUserCertificateStarttimeDropdownView.setOnClickListener(null);
    ivUserCertificateStarttimeDropdownView = null;
    ivUserCertificateEndtimeDropdownView.setOnClickListener(null);
    ivUserCertificateEndtimeDropdownView = null;
    btnEditPhoneView.setOnClickListener(null);
    btnEditPhoneView = null;
  }
}
