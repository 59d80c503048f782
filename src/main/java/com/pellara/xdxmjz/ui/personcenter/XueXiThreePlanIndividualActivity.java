/*
 * Shows one plan text in tv_patriarch, taken from the intent extra "num_jihua", under the header
 * 学习计划. The text is filled only when isNet finds a network connection. Otherwise the offline panel
 * and a toast appear, and the refresh button retries both the check and the fill. No presenter is
 * created here, and the IUserFamilyView callbacks have empty bodies.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.TeachingPlanPresenter;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

/**
 * 计划详情
 */
public class XueXiThreePlanIndividualActivity extends BaseActivity implements IUserFamilyView {
    private ScrollView scrollView1;
    private Button btn_refresh;
    private Button btn_refresh_two;
    private RelativeLayout rlayout_net;
    private TeachingPlanPresenter mUserTeachingPlanPresenter;
    private String num_id = "";
    private String num_jihua = "";
    private Bundle getbundle = new Bundle();
    
    private TextView tv_money;
    private TextView tv_teacher;
    private TextView tv_grade;
    private TextView tv_patriarch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in the other screens, the layout is set before super.onCreate so the views exist
        // during base setup.
        setContentView(R.layout.activity_teaching_plan_individual);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
      
        // Only tv_patriarch is looked up. isNet must follow this lookup because getcontent writes
        // into it.
        tv_patriarch = (TextView) findViewById(R.id.tv_patriarch);
     
        isNet();
    }

    public boolean isNet() {
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(XueXiThreePlanIndividualActivity.this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(XueXiThreePlanIndividualActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            getcontent();
        }
        return true;
    }

    public void getcontent() {
        Intent intent = getIntent();
        // The key matches the one XueXiThreeFragment puts when it opens this screen;
        // getStringExtra returns null if the extra is absent.
        num_jihua = intent.getStringExtra("num_jihua");
        tv_patriarch.setText(num_jihua);
       
    }

    @Override
    public void initListeners() {
      
    }

    @Override
    public void initData() {


    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored entirely, including super.onClick.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back:

                    finish();

                    break;
              
                case R.id.btn_refresh_two:
                    try {
                        // Opens the system Wi-Fi settings; a failure to start it is printed rather
                        // than thrown.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    // Retrying reads the extra again once a connection is present.
                    isNet();
                    break;
            }
            super.onClick(v);
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("学习计划");
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSuccess(Object response) {

    }


    @Override
    public void clearEditContent() {

    }
}
