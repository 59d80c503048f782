/*
 * Shows a class feedback form where each fetched row gets a score from 0 to 10, picked in a popup
 * list, and then submits all the scores. Several string extras from the launching Intent feed both
 * requests. Both requests are queued on mHandler: message 1 fetches the rows and message 2
 * submits. Each one sets tag so that onSuccess knows whether to expect a XueXiTwoPlanResp or an
 * EmptyResp. The written comment comes back from XueXiTwoPlanCommentActivity over EventBus into
 * fk_jiaozhang. A successful submit posts its own event and closes the screen.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.EBApplication;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.RersonalPopGroupAdapter;
import com.pellara.xdxmjz.adapter.XueXiTwoPlanAdapter;
import com.pellara.xdxmjz.bean.home.EmptyResp;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.bean.home.XueXiTwoPlanResp;
import com.pellara.xdxmjz.bean.home.XueXiTwoPlanResp.Entitis.Rows;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.XueXiTwoPlanPresenter;
import com.pellara.xdxmjz.biz.personcenter.XueXiTwoPlanTwoPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;
import com.pellara.xdxmjz.view.AutoListView.OnLoadListener;
import com.pellara.xdxmjz.view.AutoListView.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

/*
 * 功能简介：课堂反馈
 */
public class XueXiTwoPlanActivity extends BaseActivity implements IUserFamilyView{

	private LinearLayout ll_back;
	private TextView tv_right,tv_rule;
	private AutoListView listView;
	/**
	 * Screen size in pixels, read in initViews and used as the popup's width and height.
	 */
	private int heightScreen;
	private int widthScreen;
	private RersonalPopGroupAdapter groupAdapterEducation;
	private ListView lv_group;
	private PopupWindow popupWindow;
	private View view;
	private XueXiTwoPlanAdapter mAdapter;
	/**
	 * Page size handed to the AutoListView; the rows still all come from the single fetch in
	 * mHandler.
	 */
	private int count = 8;
	private int page=1;
	private int currentPage=1;
	private TextView tv_comment;
	private RelativeLayout rlayout_net;
	private Button btn_refresh,btn_refresh_two;
	public boolean isfresh = false;
	public boolean isfreshListView=false;
	
	private String row_id = "";
	private String row_laoshi = "";

	private Bundle getbundle = new Bundle();
	private PersonalSexResp respTwo;
	/**
	 * Set to 1 after the first score is picked in the popup; from then on, row clicks reuse
	 * list_year as it stands instead of rebuilding it.
	 */
	private int i=0;
	/**
	 * Score choices shown in the popup, eleven entries named 0 through 10.
	 */
	private ArrayList<PersonalSexResp> list_year = new ArrayList<PersonalSexResp>();
	
	private String grade = "";
	private String fk_pingfen = "";//评分
	private String fk_laoshi = "";//老师评分
	private String fk_jiaozhang = "";//意见反馈
	private String fk_id = "";
	private String fk_gsid = "";
	private String fk_odid = "";
	/**
	 * Rows from the fetch; the popup changes their pf_pingfen values in place, and getData sums
	 * them.
	 */
	private ArrayList<Rows> arrayList = new ArrayList<Rows>();
	/**
	 * Index into arrayList of the row whose score the next popup pick will set.
	 */
	private int position_one=0;
	private XueXiTwoPlanPresenter mUserXueXiTwoPlanPresenter;
	private XueXiTwoPlanTwoPresenter mUserXueXiTwoPlanTwoPresenter;
	private ArrayList<String> aStrings = new ArrayList<String>();//上传各项分数String集合
	private int currentScore = 0;
	private int totalScore = 0;
	
	/**
	 * Which request was queued last: 1 for the row fetch, 2 for the submit. onSuccess ignores
	 * replies of the other kind.
	 */
	int tag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_xuexi_two_plan);
		super.onCreate(savedInstanceState);
		// Both presenters are attached to this view, so either request reports back through the
		// same onSuccess and onError; the inherited presenter field ends up holding the second
		// one.
		presenter = mUserXueXiTwoPlanPresenter = new XueXiTwoPlanPresenter();
		mUserXueXiTwoPlanPresenter.attachView(this);
		presenter = mUserXueXiTwoPlanTwoPresenter = new XueXiTwoPlanTwoPresenter();
		mUserXueXiTwoPlanTwoPresenter.attachView(this);
	}

	@Override
	public void initViews() {		
		heightScreen = EBApplication.metrics.heightPixels;
		widthScreen = EBApplication.metrics.widthPixels;
		ll_back = (LinearLayout) this.findViewById(R.id.ll_back);
		tv_rule = (TextView) this.findViewById(R.id.tv_rule);
		tv_right = (TextView) this.findViewById(R.id.tv_right);
		listView = (AutoListView) findViewById(R.id.listView);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		isNet();		
	}
	/**
	 * With no network it shows the offline panel and returns false; otherwise it hides the panel
	 * and starts loading, which lets the refresh button call it again to retry.
	 */
	public boolean isNet(){   //判断网络连接状态
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
		btn_refresh = (Button) findViewById(R.id.btn_refresh); //刷新按钮
		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two); //设置按钮
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		boolean isNet=true;
		if (!NetWorkState.netIsEnable(XueXiTwoPlanActivity.this)) {
			rlayout_net.setVisibility(View.VISIBLE);
			isNet=false;
			ToastHelper.showToast(XueXiTwoPlanActivity.this, "当前没有网络", Toast.LENGTH_LONG);
		} else {
			rlayout_net.setVisibility(View.GONE);
			getcontent();
		}
		return isNet;
	}
	/**
	 * 方法名称：getcontent
	 * 功能简介：获取传值数据
	 * 参数：无
	 * 返回值：void
	 * 
	 */
	public void getcontent(){
		// An extra missing from the Intent comes back null and is passed on to the presenters as
		// it is.
		fk_id = getIntent().getStringExtra("fk_id");
		fk_laoshi = getIntent().getStringExtra("fk_laoshi");
		fk_jiaozhang = getIntent().getStringExtra("fk_jiaozhang");
		fk_pingfen = getIntent().getStringExtra("fk_pingfen");
		fk_gsid = getIntent().getStringExtra("fk_gsid");
		fk_odid = getIntent().getStringExtra("fk_odid");
		EBLog.i("==", "fk_id=="+fk_id+"fk_gsid=="+fk_gsid+"fk_pingfen=="+totalScore+"fk_jiazhang=="+fk_jiaozhang+"fk_total=="+aStrings.toString());
// 首先请求表一			
		Message message = new Message();
		message.what = 1;
		// Because the fetch is queued on mHandler instead of calling the presenter directly, the
		// presenter call runs on a later pass of the main message loop.
		mHandler.sendMessage(message);
	}

	@Override
	public void initListeners() {
		ll_back.setOnClickListener(this);
		tv_rule.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		tv_comment.setOnClickListener(this);
	}

	@Override
	public void initData() {
		
	}
	
	@Override
	public void onEventMainThread(MessageEvent event) {
		// Only events from the comment screen are taken; a null payload leaves the previous
		// comment text in place.
		if (TextUtils.equals("XueXiTwoPlanCommentActivity", event.id)) {//从反馈界面获取数据
			if(event.obj!=null){
				fk_jiaozhang = event.obj;
				EBLog.i("==", "fk_jiaozhang=="+fk_jiaozhang);
			}
		}
		super.onEventMainThread(event);
	}

	@Override
	public void onClick(View v) {
		// Taps that Utils.isFastDoubleClick flags are dropped entirely, including the call to
		// super.onClick.
		if (!Utils.isFastDoubleClick()) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			Intent intent;
			switch (v.getId()) {
			case R.id.ll_back:
				if(imm != null){
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				finish();
				break;
			case R.id.tv_right:
				if(imm != null){
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				getData();
				break;
			case R.id.tv_comment: //意见反馈
				if(imm != null){
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				intent = new Intent(XueXiTwoPlanActivity.this, XueXiTwoPlanCommentActivity.class);
				// The current comment is passed in so the comment screen opens with it prefilled;
				// the edited text returns through onEventMainThread.
				intent.putExtra("fk_jiaozhang", fk_jiaozhang);
				startActivity(intent);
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
		title.setText("课堂反馈");
		tv_right.setText("提交");
	}

	@Override
	public void showLoading() {
		
	}
	@Override
	public void hideLoading() {
		
	}
	@Override
	public void clearEditContent() {
		
	}
	@Override
	public void onError(final String errorMsg, final String code) {
		
	}
	@Override
	public void onSuccess(Object response) {
		// tag was set when the request was queued, so a response is handled only if its type
		// matches the last request sent.
		if (1 == tag) {
			if (response instanceof XueXiTwoPlanResp) {
				EBLog.i("tag==", "tag==1111111");
				XueXiTwoPlanResp familyResponse = (XueXiTwoPlanResp) response;
				if ("0".equals(familyResponse.getSuccess())) {
					EBLog.i("tag==", "tag==1111111");
					// A success value of "0" means the rows arrived; they replace arrayList and
					// the list is rebuilt around them.
					arrayList = familyResponse.getEntities().getRows();
					initList();			
				}else {
					showToast(familyResponse.getMessage());
				}
			} 
		}
		if (2 == tag) {
			if(response instanceof EmptyResp){
				EBLog.i("tag==", "tag==222222");
				EmptyResp familyResponse = (EmptyResp) response;
				if ("0".equals(familyResponse.getSuccess())) {
					EBLog.i("tag==", "tag==22222");
					// Tells other subscribers the feedback was saved before this screen closes.
					EventBus.getDefault().post(new MessageEvent("XueXiTwoPlanActivity", "1"));
					showToast("反馈成功！");
					finish();
				}else {
					showToast(familyResponse.getMessage());
				}
			}
		}
	}
	
//获取选择的成绩数据和主页面的发送网络请求
	/**
	 * 方法名称：getData
	 * 参数：无
	 * 返回值：void
	 * 功能简介：获取每一项的成绩并提交
	 * 
	 */
	public void getData(){
		// Does nothing when no rows were loaded, so tapping submit before the fetch returns sends
		// nothing.
		if(arrayList.size()!= 0){
			aStrings.clear();//清空aStrings
			totalScore = 0;
			currentScore = 0;
			// For rows scored 8, 9 and 10, totalScore ends at 27 and fk_pingfen becomes "27".
			// aStrings gets one string per row and is sent later as its toString() list.
			for(int a=0;a<arrayList.size();a++){ //记录每一项的分数
					aStrings.add(StringUtil.splitSpace((""+arrayList.get(a).getPf_pingfen()).trim()));
					currentScore = arrayList.get(a).getPf_pingfen();
					totalScore = currentScore+totalScore;
				}
			fk_pingfen = totalScore + "";
		
			EBLog.i("==", "aStrings=="+aStrings.toString());
			try {
				Message message = new Message();
				message.what = 2;
				mHandler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Created without a Looper argument, so it runs messages on the thread that builds the
	 * activity. Each case sets tag before calling its presenter so that onSuccess can match the
	 * reply.
	 */
	public Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:  //	首先请求表一			
				try {
					tag = 1;
					// The same SaveData entry at index 3 goes first here and third in the submit
					// call. An exception from either call is printed, and that request is dropped.
					mUserXueXiTwoPlanPresenter.getData(SaveData.getData(XueXiTwoPlanActivity.this)[3], fk_gsid,fk_id);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:  //发送网络请求
				try {
					tag = 2;
					mUserXueXiTwoPlanTwoPresenter.getData(fk_id, fk_gsid, SaveData.getData(XueXiTwoPlanActivity.this)[3], fk_pingfen, fk_jiaozhang, aStrings.toString(), fk_odid);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		};
	};
	/**
	 * 方法名称：initList
	 * 功能简介：初始化ListView
	 * 参数：无
	 * 返回值：void
	 * 
	 */
	private void initList() {
		   EBLog.i("==", "rows==" + arrayList.toString());
		// The refresh and load-more listeners below only end the list's animation; they fetch no
		// further data.
		listView.setPageSize(count);
		mAdapter = new XueXiTwoPlanAdapter(XueXiTwoPlanActivity.this, arrayList);
		listView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		listView.setOnRefreshListener(new OnRefreshListener() {
			public void onRefresh() {
				try {
					listView.onRefreshComplete(); //下拉刷新
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		listView.setOnLoadListener(new OnLoadListener() {
			public void onLoad() {
				try {
					showToast("上拉加载");
					listView.onLoadComplete(); //上拉加载
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				EBLog.i("==", "position=="+position);
				// The loop variable i below shadows the field; this check reads the field, and
				// when it is 1, list_year is reused unchanged.
				if(1 == i){
					
				}else{
					list_year.clear();
					for(int i=0;i<11;i++){
						respTwo = new PersonalSexResp();
						respTwo.setObjName(""+i);
						respTwo.setIsf(0);
						list_year.add(respTwo);
					}
				}
				// Subtracts one to turn the list position into an index into arrayList; the
				// popup's pick is written to that row.
				position_one = position-1;
				showWindow(tv_rule, list_year);
			}
		});
	}
	/**
	 * 方法名称：showWindow
	 * 功能简介：弹出框
	 * 参数：View parent, ArrayList<PersonalSexResp> groupsTwo
	 * 返回值：void
	 * 
	 */
	private void showWindow(View parent, final ArrayList<PersonalSexResp> groupsTwo) {
		getInput(parent);
		// The popup and its list are built once and reused; later calls only swap in a new
		// adapter.
		if (popupWindow == null) {
			EBLog.i("11111", "111111111111111111111");
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.pop_lisi_retsonal, null);
			lv_group = (ListView) view.findViewById(R.id.lvGroup);
			// 创建一个PopuWidow对象
			popupWindow = new PopupWindow(view, widthScreen, heightScreen);
		}
		// A freshly built ascending list is reversed, so the choices always run from 10 down to
		// 0.
		if ("0".equals(groupsTwo.get(0).getObjName())) {
			Collections.reverse(groupsTwo);//逆序输出
		}
		EBLog.i("11111", "2222222222222222");
		groupAdapterEducation = new RersonalPopGroupAdapter(
				XueXiTwoPlanActivity.this, groupsTwo);
		lv_group.setAdapter(groupAdapterEducation);
		groupAdapterEducation.notifyDataSetChanged();
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		//点击外部退出弹出
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		//设置窗口的显示方式以及显示的位置
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		// A pick parses the chosen name as an int, so entry "7" sets the row's score to 7; it then
		// refreshes the rows and closes the popup. It also sets i to 1, so later row taps reuse
		// the already reversed list_year. That list starts with "10", so it is not reversed again.
		lv_group.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
				EBLog.i("11111", "3333333333333");
				EBLog.i("11111", "groupsTwo=="+groupsTwo.get(position).getObjName());
				for(int i=0;i<groupsTwo.size();i++){
					if(i==position){
						groupsTwo.get(position).setIsf(0);
					}else{
						groupsTwo.get(i).setIsf(0);
					}
				}
				i = 1;
				grade = groupsTwo.get(position).getObjName();
				arrayList.get(position_one).setPf_pingfen(Integer.parseInt(grade));
				mAdapter.notifyDataSetChanged();
				if (popupWindow != null) {
					popupWindow.dismiss();
					EBLog.i("11111", "444444444444444444");
				}
			}
		});

	}

	/** 隐藏软键盘 */
	private void getInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	@Override
	public void onBackPressed() {
		// Hides the keyboard through tv_rule's window token before the normal back handling closes
		// the screen.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null){
			imm.hideSoftInputFromWindow(tv_rule.getWindowToken(), 0);
		}
		super.onBackPressed();
	}
}
