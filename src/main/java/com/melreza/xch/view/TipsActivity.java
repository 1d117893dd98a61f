/*
 * Shows a tips screen. Its back button opens HomepageMvpActivity with clear-top and new-task
 * flags, while the title bar's left action just finishes the activity. The views and the click
 * handler are bound through ButterKnife in onCreate and released in onDestroy.
 */
package com.melreza.xch.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.mvpImpl.ui.guide.HomepageMvpActivity;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class TipsActivity extends BaseActivity implements OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.btn_back)
    Button btn_back;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);


    }
    @OnClick({R.id.btn_back})
    public void onClick(View view){
        // Only btn_back is routed to this handler, so the default branch never runs from the shown
        // bindings.
        switch (view.getId()){
            case R.id.btn_back:
                toHomePage();
                break;
            default:
                break;
        }
    }

    private void toHomePage() {
        Intent intent = new Intent(this, HomepageMvpActivity.class);
        // CLEAR_TOP removes the activities above an existing home page in the task, including this
        // one, instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears both view fields and removes the back button's listener.
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View v) {
        //返回
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

}
