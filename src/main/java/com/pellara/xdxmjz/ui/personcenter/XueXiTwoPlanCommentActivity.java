/*
 * Lets the user write the free-text part of the class feedback and hands it back to
 * XueXiTwoPlanActivity. When the network is up, the editor is filled from the "fk_jiaozhang"
 * Intent extra. Submit cleans the text and checks its length and emptiness. It then posts the text
 * on EventBus under the id "XueXiTwoPlanCommentActivity", and the other screen keeps it until its
 * own submit.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import de.greenrobot.event.EventBus;

/*
 * 功能简介：课堂反馈   发表评论界面
 */
public class XueXiTwoPlanCommentActivity extends BaseActivity {
	private LinearLayout ll_back;
	private Button btn_regist;
	private EditText et_personal;
	private RelativeLayout rlayout_net;
    private Button btn_refresh,btn_refresh_two;
    private String personal = "";
	private Bundle getbundle = new Bundle();
	private String fk_jiaozhang = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_xuexi_comment_two);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		ll_back = (LinearLayout) this.findViewById(R.id.ll_back);
		btn_regist = (Button) findViewById(R.id.btn_regist);
		et_personal = (EditText) findViewById(R.id.et_personal);
		isNet();
	}
	
	/**
	 * When offline, the editor is left empty, since getcontent runs only on the online branch; the
	 * refresh button reruns this check and fills the editor once the network is back.
	 */
	public boolean isNet(){   //判断网络连接状态
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
		btn_refresh = (Button) findViewById(R.id.btn_refresh); //刷新按钮
		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two); //设置按钮
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		boolean isNet=true;
		if (!NetWorkState.netIsEnable(XueXiTwoPlanCommentActivity.this)) {
			rlayout_net.setVisibility(View.VISIBLE);
	        isNet=false;
			ToastHelper.showToast(XueXiTwoPlanCommentActivity.this, "当前没有网络", Toast.LENGTH_LONG);
		} else {
			rlayout_net.setVisibility(View.GONE);
			getcontent();
		}
		return isNet;
	}
	/**
	 * 方法名称：getcontent
	 * 功能简介：获取意见反馈内容
	 * 参数：无
	 * 返回值：void  
	 * 
	 */
	public void getcontent(){
		// Missing extras give null here; the text passed back from XueXiTwoPlanActivity is its
		// latest stored comment.
		fk_jiaozhang = getIntent().getStringExtra("fk_jiaozhang");
		et_personal.setText(fk_jiaozhang);
	}

	@Override
	public void initListeners() {
		ll_back.setOnClickListener(this);
		btn_regist.setOnClickListener(this);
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
		if (!Utils.isFastDoubleClick()) {
			Intent intent;
			switch (v.getId()) {
			case R.id.ll_back:
				InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm1 != null){
					imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				finish();
				break;
			case R.id.btn_regist:  //发送个人反馈
				// The text is trimmed and passed through StringUtil.splitSpace before either
				// check.
				fk_jiaozhang = StringUtil.splitSpace(et_personal.getText().toString().trim());				
				// Any result of 200 characters or more is refused, so at most 199 are accepted;
				// this branch returns before the keyboard is hidden and before super.onClick.
				if(200 <= fk_jiaozhang.length()){
					showToast("字数不得多于200字!");
					return;
				}else{
					if(!("".equals(fk_jiaozhang))){
						// The posted text replaces fk_jiaozhang in XueXiTwoPlanActivity; empty
						// text is never posted, and the screen stays open with a prompt instead.
						EventBus.getDefault().post(new MessageEvent("XueXiTwoPlanCommentActivity", fk_jiaozhang));
						finish();
					}else{
						showToast("请填写您的详细需求!");
					}
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm != null){
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				break;
			case R.id.btn_refresh_two:  //设置
				try {
					intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.btn_refresh:  //刷新按钮
				isNet();
				break;
			default:
				break;
			}
			super.onClick(v);
		}
	}
	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("反馈");
	}
	@Override
	public void onError(String errorMsg, String code) {
		
	}
	@Override
	public void onSuccess(Object response) {
	}
	
	@Override
	public void showLoading() {
		
	}
	
	@Override
	public void hideLoading() {

	}
	@Override
	public void onBackPressed() {
		// Uses btn_regist's window token to hide the keyboard before the normal back handling
		// closes the screen.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null){
			imm.hideSoftInputFromWindow(btn_regist.getWindowToken(), 0);
		}
		super.onBackPressed();
	}
	
}
