/*
 * Shows one house's details, taken from a serialized HouseBean that the intent carries under the
 * key house: region, community, building and unit, house number, floor area, the user's relation
 * to the house, and its phone number. Tapping the phone opens EditHousePhoneDialog for the house
 * id, but only when the remark equals the string "1". The dialog reports a saved number back
 * through onSuccess, which updates the text. A presenter is supplied through initPresenter, but
 * this class makes no presenter calls.
 */
package com.melreza.xch.mvpImpl.ui.mine.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.bean.house.UserHousesNewResponse;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.mine.menu.UserHouseInfoContact;
import com.melreza.xch.mvpImpl.presenter.mine.menu.UserHouseInfoPresenter;
import com.melreza.xch.mvpImpl.ui.mine.widget.EditHousePhoneDialog;

import java.text.MessageFormat;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class UserHouseInfoMvpActivity extends LifecycleBaseActivity<UserHouseInfoContact.presenter> implements UserHouseInfoContact.view,EditHousePhoneDialog.EditHousePhoneCallback,OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.tv_building)
    TextView tvBuilding;
    @BindView(R.id.tv_house_no)
    TextView tvHouseNo;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Set once in init from the intent extra; the click handler and the dialog setup read it
     * later.
     */
    private UserHousesNewResponse.HouseBean house;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields back to null.
        unbinder.unbind();
    }

    @Override
    public UserHouseInfoContact.presenter initPresenter() {
        return new UserHouseInfoPresenter(this,this);
    }

    private void init() {
        // Callers must put a HouseBean extra under house, because every line below dereferences
        // it.
        house  = (UserHousesNewResponse.HouseBean) getIntent().getSerializableExtra("house");
        // MessageFormat fills the placeholders in order, so province A, city B and area C give
        // A-B-C; a null argument prints as "null".
        tvArea.setText(MessageFormat.format("{0}-{1}-{2}", house.getProvince(), house.getCity(), house.getArea()));
        tvCommunity.setText(house.getHousingName());
        tvBuilding.setText(MessageFormat.format("{0}{1}", house.getFacilitiesName(), house.getFacilitiesUnitName()));
        tvHouseNo.setText(house.getHouseName());
        // If the size is numeric, MessageFormat applies locale number formatting, so 1234.5 shows
        // as 1,234.5㎡ in an English locale.
        tvSquare.setText(MessageFormat.format("{0}㎡", house.getHouseSpaceSize()));
        //Homeowners:1,Family:2,Relative:3,Friends:4,Tenants:5
        switch (String.valueOf(house.getRemark())){
            // The remark is passed through String.valueOf before matching, so a null remark
            // becomes "null" and, like any value outside 1 to 5, gets the default label.
            case "1":
                tvRelation.setText("房主");
                break;
            case "2":
                tvRelation.setText("家人");
                break;
            case "3":
                tvRelation.setText("亲戚");
                break;
            case "4":
                tvRelation.setText("朋友");
                break;
            case "5":
                tvRelation.setText("租客");
                break;
            default:
                tvRelation.setText("其他身份");
                break;
        }
        tvPhone.setText(house.getHomeTelphone());
    }

    @OnClick(R.id.tv_phone)
    public void onViewClicked(View view) {
        switch (view.getId()){
            // Only the homeowner code opens the editor. Here the remark is compared with the
            // literal string "1", and taps under any other relation do nothing.
            case R.id.tv_phone:
                //Homeowners:1,Family:2,Relative:3,Friends:4,Tenants:5
                if("1".equals(house.getRemark())){
                    //房主才能编辑
                    showEditHousePhone();
                }
                break;
        }
    }

    private void showEditHousePhone(){
        // The dialog receives only the house id and is shown under the tag edit; this activity
        // registers itself as the callback, so the outcome arrives in onSuccess or onCancel.
        EditHousePhoneDialog dialog = EditHousePhoneDialog.newInstance(house.getHouseId());
        dialog.setCallback(this);
        dialog.show(getSupportFragmentManager(),"edit");
    }

    @Override
    public void onSuccess(String phone) {
        // Shows the new number directly without reloading; the house object's own phone value is
        // left as it was.
        tvPhone.setText(phone);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void errorData(String err, String tag) {

    }
}
