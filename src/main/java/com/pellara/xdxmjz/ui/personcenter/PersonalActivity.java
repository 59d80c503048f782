/*
 * Runs a profile screen: it loads the saved student profile, lets the user edit the name, sex,
 * grade and address, picks and uploads a cropped avatar, and saves the edits. Most work goes
 * through mHandler message codes. Code 4 fetches the profile, 5 fetches the grade list, 3 or 6
 * save, 1 uploads the avatar and 2 redraws it. Presenter results come back through onSuccess,
 * which reads the tag field to tell which request was sent last. Shared fields hold the form
 * values (info_*), the avatar path and URL, and flags. The flags record whether the profile
 * loaded, whether a list choice was made and whether a popup needs building.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellara.xdxmjz.EBApplication;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.RersonalPopGroupAdapter;
import com.pellara.xdxmjz.adapter.RersonalPopSexGroupAdapter;
import com.pellara.xdxmjz.bean.home.NewlyCourseTwoResp;
import com.pellara.xdxmjz.bean.home.PersonalResp;
import com.pellara.xdxmjz.bean.home.PersonalSexResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.NewlyCourseTwoPresenter;
import com.pellara.xdxmjz.biz.personcenter.PersonalGetPresenter;
import com.pellara.xdxmjz.biz.personcenter.PersonalPresenter;
import com.pellara.xdxmjz.biz.personcenter.PersonalTwoPresenter;
import com.pellara.xdxmjz.biz.personcenter.PersonalUpdatePresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.cache.CropImage;
import com.pellara.xdxmjz.util.cache.GlideCircleTransform;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Acts as the view for every presenter created in onCreate, so the single onSuccess callback gets
 * results from all of them.
 */
public class PersonalActivity extends BaseActivity implements IUserFamilyView{
	/**
	 * Popup list shared by the sex and grade pickers; showWindow replaces it whenever popupCreated
	 * is 0.
	 */
	private PopupWindow popupWindow;
	/**
	 * Avatar source chooser, built on first use and then reused for the life of the activity.
	 */
	private PopupWindow popupWindowPhone;
	private PersonalPresenter mUserPersonalPresenter;
	private PersonalTwoPresenter mUserPersonalTwoPresenter;
	private PersonalGetPresenter mUserPersonalGetPresenter;
	private NewlyCourseTwoPresenter mUserNewlyCoursePresenter;
	private PersonalUpdatePresenter mUserPersonalUpdatePresenter;
	
	private ListView lv_group;
	private LinearLayout ll_back;
	private ProgressBar mProgressBarPro1;
	private TextView tv_right;
	
	private EditText et_name,et_site;
	private TextView tv_sex,tv_grade,tv_phone;
	private TextView tv_photograph,tv_photo_album;
	private ImageView iv_head,iv_out;
	
	private LinearLayout layout_entirety, layout_sex, layout_grade;
	
	private RersonalPopGroupAdapter groupAdapterEducation;
	private RersonalPopSexGroupAdapter groupAdapterSex;
	private Button btn_refresh,btn_refresh_two;
	/**
	 * Scratch references for the item being built; each list entry is its own new instance, so
	 * reusing these fields does not alias entries.
	 */
	private PersonalSexResp resp,respTwo;
	
	/**
	 * Screen size in pixels, read in initViews; both popups are created at this full-screen size.
	 */
	private int heightScreen;
	private int widthScreen;	
	private Bundle bundle;
	private View view;
	private RelativeLayout rlayout_net;
	private String personal = "";
	private String name = "";
	private String site = "";
	private String campus = "";
	private String give = "";
	private String identity = "";
	private String year = "";
	
	private String sexId = "";
	private String personalId = "";
	private String educationId = "";
	private String schoolId = "";
	private String majorId = "";
	private String campusId = "";
	private String giveId = "";
	private String identityId = "";
	private String yearId = "";
	/**
	 * Current form values; getData refreshes them from the views before a save, and the tag 4
	 * response fills them from the server.
	 */
	public String info_sex = "";
	public String remark = "";
	public String info_tel = "";
	public String sfid = "";
	public String thid = "";
	public String skdate = "";
	public String grade = "";
	public String info_head = "";
	public String rxdate = "";
	public String phone = "";
	public String info_adds = "";
	public String info_grade = "";
	public String info_sdname = "";
	/**
	 * Local path of the last cropped image, set in onActivityResult and read by handler case 1 for
	 * the upload.
	 */
	private String image_urls = "";
	
	/**
	 * Full avatar URL built from info_head; handler case 2 loads whatever this holds into iv_head.
	 */
	private String pathString = "";
	private String pathsString = "";
	/**
	 * Content type for the uploaded image part, built once and reused for every upload.
	 */
	private final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");
	
	private ArrayList<PersonalSexResp> list_sex = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_education = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_school = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_major = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_campus = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_give = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_identity = new ArrayList<PersonalSexResp>();
	private ArrayList<PersonalSexResp> list_year = new ArrayList<PersonalSexResp>();
	
	/**
	 * Chooses the save route in getData: 1 sends message 3, 2 sends message 6, and any other value
	 * makes Save do nothing. Only the successful profile load sets it, to 1.
	 */
	private int saveAction = 0;
	/**
	 * Becomes 1 after a grade is picked; then the grade row reopens the cached list_education
	 * without a new request.
	 */
	private int gradeSelected = 0;
	/**
	 * Becomes 1 after a sex is picked; then list_sex is kept, so the earlier selection mark still
	 * shows.
	 */
	private int sexSelected = 0;
	/**
	 * 0 makes showWindow inflate a new layout and popup; onClick resets it before each picker
	 * opens, so every picker opening builds a fresh popup.
	 */
	private int popupCreated = 0;
	private int extraCounter = 0;
	private int extraFlag = 0; 
	private int extraIndex = 0;
	private int pageIndex = 0;
	private int retryCount = 0;
	private int loopIndex = 0;
	/**
	 * Guards the one-time reversal for isf 8, so reopening that list does not flip it back.
	 */
	private int listReversed = 0;
	/**
	 * Identifies the request in flight for onSuccess: 3 for either save, 4 for the profile load, 5
	 * for the grade list.
	 */
	private int tag = 0;
	private String number = "";
    /**
     * Created with no explicit Looper while the activity is built, so every case runs on the UI
     * thread, including messages posted from the OkHttp callback.
     */
    public Handler mHandler = new Handler()
    { 
    	public void handleMessage(Message msg) 
		 {
    		 switch (msg.what) 
    		 {
    		     // Uploads the cropped avatar; element 3 of the saved data is sent as gsid, the
    		     // same value the presenters below receive.
    		     case 1:
    		    	 try {
	    		    	 String userInfo = SaveData.getData(PersonalActivity.this)[3];
	    		    	 sendMultipart(userInfo, "1", image_urls);  
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    			}
    		    	 break;
    		     // Redraws the avatar from pathString at 200 by 200, cropped to a circle, with the
    		     // default head drawable shown if loading fails.
    		     case 2:
    		    	 try {
    		    		 EBLog.i("==", "pathString=="+pathString);
    		    		 Glide.with(PersonalActivity.this).load(pathString).override(200, 200)
	    		    	 .error(R.drawable.head_jz_man)
	        	        .transform(new GlideCircleTransform(PersonalActivity.this)).into(iv_head);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
	        	break;
    		     // Saves through the update presenter; tag 3 makes onSuccess treat the reply as a
    		     // save result.
    		     case 3:
    		     tag = 3;
					try {
						mUserPersonalUpdatePresenter.put(SaveData.getData(PersonalActivity.this)[3], info_tel, info_sdname, info_sex, info_grade, info_adds, info_head, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
    		     break;
    		     // Requests the stored profile; only the gsid is filled and the other seven
    		     // arguments are empty strings.
    		     case 4:
		     try {
		    	 tag = 4;
		    		mUserPersonalPresenter.put(SaveData.getData(PersonalActivity.this)[3], "", "", "", "", "","", "");
		       } catch (Exception e) 
		         {
		            e.printStackTrace();
		         }
    		     break;
    		     // Requests the grade options; the tag 5 branch of onSuccess turns the reply into
    		     // list_education and opens the picker.
    		     case 5:
    		     try {
    		    	 tag = 5;
   					 mUserNewlyCoursePresenter.getData(SaveData.getData(PersonalActivity.this)[3].toString());
				    } catch (Exception e) 
				    {
				     e.printStackTrace();
				    }
   	  		     break;
    		     // Second save route, used when saveAction is 2; it sets tag 3 as well, so its
    		     // reply goes through the same save-result handling as case 3.
    		     case 6:
    		     tag = 3;
					try {
						mUserPersonalTwoPresenter.put(SaveData.getData(PersonalActivity.this)[3], info_tel, info_sdname, info_sex, info_grade, info_adds, info_head, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
    		     break;
    		 }
    	}
    };
	
	/**
	 * Builds five presenters and attaches this view to each; the inherited presenter field keeps
	 * only the last one assigned, the update presenter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal);
		super.onCreate(savedInstanceState);
		presenter = mUserPersonalPresenter = new PersonalPresenter();
		mUserPersonalPresenter.attachView(this);	
		
		presenter = mUserPersonalTwoPresenter = new PersonalTwoPresenter();
		mUserPersonalTwoPresenter.attachView(this);	
		
		presenter = mUserPersonalGetPresenter = new PersonalGetPresenter();
		mUserPersonalGetPresenter.attachView(this);	
		
		presenter = mUserNewlyCoursePresenter = new NewlyCourseTwoPresenter();
		mUserNewlyCoursePresenter.attachView(this);	
		
		presenter = mUserPersonalUpdatePresenter = new PersonalUpdatePresenter();
		mUserPersonalUpdatePresenter.attachView(this);	
	}

	/**
	 * Caches the screen size, binds the form views and then runs the network check, which starts
	 * the profile load when a connection exists.
	 */
	@Override
	public void initViews() {
		this.heightScreen = EBApplication.metrics.heightPixels;
		this.widthScreen = EBApplication.metrics.widthPixels;
		et_name = (EditText) findViewById(R.id.et_name);
		et_site = (EditText) findViewById(R.id.et_site);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		layout_sex = (LinearLayout) findViewById(R.id.layout_sex);
		layout_grade = (LinearLayout) findViewById(R.id.layout_grade);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_grade = (TextView) findViewById(R.id.tv_grade);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_right = (TextView) findViewById(R.id.tv_right);
		mProgressBarPro1 = (ProgressBar) findViewById(R.id.pro1);
		iv_head = (ImageView) findViewById(R.id.iv_head);

		layout_entirety = (LinearLayout) findViewById(R.id.layout_entirety);
		isNet();
	}
	/**
	 * Shows the no-network banner and a toast when offline; otherwise hides the banner and posts
	 * message 4. It is also the retry path for btn_refresh.
	 */
	public boolean isNet() 
	{
		rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
		// Both banner buttons are wired on every call, so the banner works whether it opens
		// visible or is shown later.
		btn_refresh.setOnClickListener(this);
		btn_refresh_two.setOnClickListener(this);
		if(!NetWorkState.netIsEnable(this))
		{
			rlayout_net.setVisibility(View.VISIBLE);
			ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
			return false;
		}
		else 
		{
			rlayout_net.setVisibility(View.GONE);
			Message message = mHandler.obtainMessage();
			message.what = 4;
			mHandler.sendMessage(message);
			return true;
		}
	}
	
	@Override
	public void initListeners() {
		ll_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		iv_head.setOnClickListener(this);
		layout_entirety.setOnClickListener(this);
		layout_sex.setOnClickListener(this);
		layout_grade.setOnClickListener(this);		
	}
	@Override
	public void initData() {
	}

	/**
	 * Logs the payload of events with id "11" and passes every event on to the base class.
	 */
	@Override
	public void onEventMainThread(MessageEvent event) {
			if("11".equals(event.id) && null != event.obj)
			{
				EBLog.i("event.obj=1=", event.obj);
			}
		super.onEventMainThread(event);
	}
	/**
	 * Hides the soft keyboard for the window that holds the given view; it does nothing if the
	 * input service is unavailable.
	 */
	private void getInput(View view)
    {
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
    	if (null != imm) 
    	{
    		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);  
    	} 
    }
	/**
	 * Reads the four editable fields into the info_* strings, then posts the save message chosen
	 * by saveAction. Each value is trimmed and passed through StringUtil.splitSpace. If it still
	 * equals its placeholder prompt, it becomes "", so an untouched field is saved as empty.
	 */
	private void getData()
	{
		info_sdname = et_name.getText().toString().trim();
		info_sdname = StringUtil.splitSpace(info_sdname);
		if(info_sdname.equals("请输入学生姓名"))
		{
			info_sdname = "";
		}
		info_sex = tv_sex.getText().toString().trim();
		info_sex = StringUtil.splitSpace(info_sex);
		if(info_sex.equals("请选择学生性别"))
		{
			info_sex = "";
		}
		info_grade = tv_grade.getText().toString().trim();
		info_grade = StringUtil.splitSpace(info_grade);
		if(info_grade.equals("请选择学生年级"))
		{
			info_grade = "";
		}
		info_adds = et_site.getText().toString().trim();
		info_adds = StringUtil.splitSpace(info_adds);
		if(info_adds.equals("请输入学生地址"))
		{
			info_adds = "";
		}
		// With saveAction still 0 (profile not loaded, or loaded with no rows), neither branch
		// runs and Save has no effect.
		if(1 == saveAction)
		{
			EBLog.i("==", "ifs1=="+saveAction);
			Message message = mHandler.obtainMessage();
			message.what = 3;
			mHandler.sendMessage(message);
		}
		else if(2 == saveAction)
		{
			EBLog.i("==", "ifs2=="+saveAction);
			Message message = mHandler.obtainMessage();
			message.what = 6;
			mHandler.sendMessage(message);
		}
	}
	/**
	 * One click handler for the header, form rows, avatar and banner buttons. A fast double click
	 * returns before anything runs, super.onClick included.
	 */
	@Override
	public void onClick(View v) {
		if(Utils.isFastDoubleClick())
		{
			return;
		}
		// Obtained up front but sent only by the grade branch, as message 5.
		Message message = mHandler.obtainMessage();
		switch (v.getId()) {
		case R.id.ll_back:
			getInput(v);
			finish();
			break;
		case R.id.tv_right:
			getInput(v);
			getData();
			break;
		case R.id.layout_entirety:
			getInput(v);
			break;
		
		case R.id.layout_sex:
			// Reset so showWindow builds a new popup with the sex layout, since the previous popup
			// may have used the grade layout.
			popupCreated = 0;
			// The list is built only before the first pick. Example: list_sex becomes [男 id 1, 女
			// id 2]; choosing position 1 later sets sexId to "2".
			if(1 != sexSelected)
			{
				list_sex.clear();
                for (int i = 0; i <2; i++)
                {
                	if(0 == i)
                	{
                		resp = new PersonalSexResp();
                		resp.setObjName("男");
                		resp.setObjId(1);
                		list_sex.add(resp);
                		// Runs after add, but on the same object, so the entry in the list is
                		// still unmarked.
                		resp.setIsf(0);
                    }
                	if(1 == i)
                	{
                		resp = new PersonalSexResp();
                		resp.setObjName("女");
                		resp.setObjId(2);
                		list_sex.add(resp);
                		resp.setIsf(0);
                    }
                }
			}
		showWindow(layout_sex, list_sex, 1,1);
			break;
		case R.id.iv_head:
			getInput(v);
			showWindowPhone(iv_head);
			break;
		
		// The first open fetches grades over the network (message 5) and the popup opens from
		// onSuccess. Later opens, after a pick, reuse list_education directly.
		case R.id.layout_grade:
			getInput(v);
			popupCreated = 0;
			try 
			{			
				if(1 == gradeSelected)
				{
			    	showWindow(layout_grade, list_education, 2, 2);
				}
				else 
				{
					message.what = 5;
					mHandler.sendMessage(message);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			break;
		
		// Opens the system Wi-Fi settings; the exception guard covers devices where that screen
		// cannot be started.
		case R.id.btn_refresh_two:
			try 
			{
				Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				startActivity(intent);
			} catch (Exception e)
			{
				e.printStackTrace();
			} 
			break;
		case R.id.btn_refresh:
			isNet();
			break;

		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * Sets the base header's title and right-hand text; onClick handles the save click through
	 * tv_right.
	 */
	@Override
	public void setHeader() {
		super.setHeader();
		title.setText("个人资料");
		right.setText("保存");
	}
	@Override
	public void onError(String errorMsg,String code) {
	}
	/**
	 * Dispatches on tag, not on the response alone, because PersonalResp is returned both for
	 * saves (tag 3) and for the profile load (tag 4).
	 */
	@Override
	public void onSuccess(Object response) 
	{
		if(3 == tag)
		{
			if (response instanceof PersonalResp)
	        {
				PersonalResp mResponse = (PersonalResp) response;
	        	String success = mResponse.getSuccess();
	        	// A success code of "0" notifies listeners with a "PersonalActivity" event and
	        	// closes the screen; any other code shows the server message.
	        	if ("0".equals(success)) {
	        		EventBus.getDefault().post(new MessageEvent("PersonalActivity","1"));
	        		showToast("保存成功");
	        		finish();
        		}
        		else 
        		{
        			showToast(mResponse.getMessage());
        		}
	        	
	        }
		}
		else if(4 == tag)
		{
			if (response instanceof PersonalResp)
	        {
				PersonalResp mResponse = (PersonalResp) response;
	        	String success = mResponse.getSuccess();
	        	if ("0".equals(success)) 
        		{
	        		// Only the first row is used.
	        		ArrayList<PersonalResp.Entitis.Rows> rows = mResponse.getEntities().getRows();
	        		// An empty rows list means no saved profile, so the form keeps its placeholders.
	        		if (rows.isEmpty())
	        		{
	        			return;
	        		}
	    			info_head = rows.get(0).getInfo_head();
	    			pathString = "http://203.0.113.10:83/File/coursehead/"+info_head;
	    			info_sex = rows.get(0).getInfo_sex();
	    			remark = rows.get(0).getInfo_remark();
	    			// The masked form keeps the first three and last four of eleven characters.
	    			// Example: "13812345678" gives "138" + "****" + "5678" = "138****5678". The
	    			// full number stays in info_tel for the save call.
	    			info_tel = rows.get(0).getInfo_tel();
	    			
	    			// A phone that is missing or shorter than eleven digits leaves the placeholder.
	    			String maskedTel = info_tel == null || info_tel.length() < 11 ? "" : info_tel.substring(0,3)+"****"+info_tel.substring(7,11);
	    			
	        		info_sdname = rows.get(0).getInfo_sdname();
	        		info_grade = rows.get(0).getInfo_grade();
	        		info_adds = rows.get(0).getInfo_adds();
	        		// Set only once a row was read, which enables Save through the case 3 route.
	        		saveAction = 1;
	        		// Each view is overwritten only when the server value is non-empty, so missing
	        		// values keep the placeholder that getData later strips.
	        		if(!"".equals(info_sdname))
	        		{
	        			et_name.setText(info_sdname);
	        		}
	        		if(!"".equals(maskedTel))
	        		{
	        			tv_phone.setText(maskedTel);
	        		}
	        		if(!"".equals(info_sex))
	        		{
	        			tv_sex.setText(info_sex);
	        		}
	        		if(!"".equals(info_grade))
	        		{
	        			tv_grade.setText(info_grade);
	        		}
	        		if(!"".equals(info_adds))
	        		{
	        			et_site.setText(info_adds);
	        		}
	        		
	        		// Posted even if info_head is empty; the Glide error drawable then covers the
	        		// failed load.
	        		Message message = mHandler.obtainMessage();
	    			message.what = 2;
	    			mHandler.sendMessage(message);
        		}
        		else 
        		{
        			showToast(mResponse.getMessage());
        		}
	        	
	        }
		}
		else if(5 == tag)
		{
			// Turns the grade rows into unselected picker entries. info_grade is used as a scratch
			// value here and ends holding the last row's grade. getData rereads tv_grade before
			// saving, so the shown grade wins.
			if (response instanceof NewlyCourseTwoResp)
			{
				NewlyCourseTwoResp familyResponse = (NewlyCourseTwoResp) response;
	        	String success = familyResponse.getSuccess();
	        	if ("0".equals(success)) 
	        	{        		
	        		list_education.clear();
                    for (int i = 0; i < familyResponse.getEntities().getRows().size(); i++)
                    {
                    	respTwo = new PersonalSexResp();
                        info_grade = familyResponse.getEntities().getRows().get(i).getGr_grade();
                        respTwo.setObjName(info_grade);
                        respTwo.setIsf(0);
                        list_education.add(respTwo);
                    }
                    // The popup opens only on success; a failed reply shows a toast and leaves
                    // gradeSelected at 0, so the next tap requests again.
                    showWindow(layout_grade, list_education, 2, 2);	
                }
	        	else 
	        	{
	        		showToast(familyResponse.getMessage());
				}
			}
		}
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}
	/**
	 * newViews picks the layout (1 sex, 2 grade) when a popup must be built. isf picks the adapter
	 * and what a pick updates: 1 and 6 use the sex adapter, 2 to 5 and 7 the grade adapter, and 8
	 * the grade adapter over a reversed list.
	 */
	private void showWindow(View parent, ArrayList<PersonalSexResp> groupsTwo, int newViews, int isf) {
		
		getInput(parent);
		EBLog.i("==", "c=="+popupCreated+"-----isf=="+isf);
		// lv_group and popupWindow are only valid after this block has run once, so a first call
		// with popupCreated set to 1 would have no popup.
		if(0 == popupCreated)
		{
			EBLog.i("11111", "111111111111111111111");
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			if(1 == newViews)
			{
				view = layoutInflater.inflate(R.layout.pop_lisi_sex, null);
			}
			else if(2 == newViews)
			{
				view = layoutInflater.inflate(R.layout.pop_lisi_retsonal, null);
			}
			lv_group = (ListView) view.findViewById(R.id.lvGroup);
			popupWindow = new PopupWindow(view, widthScreen, heightScreen);
			popupCreated = 1;
		}
		EBLog.i("11111", "2222222222222222");	
		if(1 == isf || 6 == isf)
		{
			groupAdapterSex = new RersonalPopSexGroupAdapter(this, groupsTwo);
			lv_group.setAdapter(groupAdapterSex);
			groupAdapterSex.notifyDataSetChanged();
		}
		else if(2 == isf || 3 == isf || 4 == isf || 5 == isf || 7 == isf)
		{
			groupAdapterEducation = new RersonalPopGroupAdapter(this, groupsTwo);
			lv_group.setAdapter(groupAdapterEducation);
			groupAdapterEducation.notifyDataSetChanged();
		}
		else if(8 == isf)
		{
			// Collections.reverse changes the caller's list itself, so the flag stops a second
			// reversal on the next open.
			if(0 == listReversed)
			{
				Collections.reverse(groupsTwo);
				listReversed = 1;
			}
			groupAdapterEducation = new RersonalPopGroupAdapter(this, groupsTwo);
			lv_group.setAdapter(groupAdapterEducation);
			groupAdapterEducation.notifyDataSetChanged();
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// On older platform versions a PopupWindow needs a background drawable before outside
		// touches and the back key dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置好参数之后再show
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);	
		
		// The listener captures groupsTwo and isf from this call, so each open is tied to the list
		// it displayed.
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
			@Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
            {
            	EBLog.i("11111", "3333333333333");
            	EBLog.i("11111", "groupsTwo=="+groupsTwo.get(position).getObjName());
            	// Marks only the tapped entry: the tapped position gets isf 1 and every other
            	// entry 0. The adapter then shows a single selection.
            	for (int i = 0; i < groupsTwo.size(); i++) 
        		{
            		if(i == position)
            		{
            			groupsTwo.get(position).setIsf(1);
            		}
            		else//要重置数组中非选定的状态为：未选定
            		{
            			groupsTwo.get(i).setIsf(0);	
					}  
            		
				}
            	// Only isf 1 and 2 write a value back to the form; other isf values just update
            	// the marks and close the popup.
            	if(1 == isf)
        		{//性别
            		sexSelected = 1;
        				groupAdapterSex.update(groupsTwo);
        				info_sex = groupsTwo.get(position).getObjName();
        				sexId = groupsTwo.get(position).getObjId()+"";
        				tv_sex.setText(info_sex);
        		}
            	else if(2 == isf)
        		{//年级
            		gradeSelected = 1;
            		
    				groupAdapterEducation.update(groupsTwo);
    				EBLog.i("position111==", position+"");
    				EBLog.i("groupsTwo.get(position).setIsf(1)==", groupsTwo.get(position).getIsf()+"");
    				info_grade = groupsTwo.get(position).getObjName();
    				tv_grade.setText(info_grade);
        		}
	    		if(popupWindow != null)
				{
	    			popupWindow.dismiss();	
	    			EBLog.i("11111", "444444444444444444");
				}
            }
        });
	}

	@Override
	public void clearEditContent() {
		
	}
	
	/**
	 * Request code 1 comes from both avatar choices; a true "result" extra means CropImage
	 * returned a path, which is stored and uploaded through handler case 1.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    switch (requestCode) 
	    {
	        case 1:
	        	Boolean have_image0 = data.getBooleanExtra("result", false);
	
				if (have_image0) 
				{
					String image_url = data.getStringExtra("image_path");
					EBLog.i("image_url==", image_url);
					image_urls = image_url;
					Message message = mHandler.obtainMessage();
	    			message.what = 1;
	    			mHandler.sendMessage(message);
				}
	        break;
	        default:
	            break;
	    }
	}
	/**
	 * Both photo choices open CropImage for a 1:1 crop at 500 by 500 with request code 1 and then
	 * close the chooser. They differ only in the "type" extra, 2 for the photograph entry and 1
	 * for the album entry.
	 */
	private void showWindowPhone(View parent) 
	{
		if(null == popupWindowPhone)
		{
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.pop_lisi_phone, null);
			tv_photograph = (TextView) view.findViewById(R.id.tv_photograph);
			tv_photo_album = (TextView) view.findViewById(R.id.tv_photo_album);
			iv_out = (ImageView) view.findViewById(R.id.iv_out);
			popupWindowPhone = new PopupWindow(view, widthScreen, heightScreen);
		}
		EBLog.i("11111", "2222222222222222");	
		// Listeners are set again on every show; they replace the earlier ones, so each tap runs
		// one handler.
		popupWindowPhone.setFocusable(true);
		popupWindowPhone.setOutsideTouchable(true);
		popupWindowPhone.setBackgroundDrawable(new BitmapDrawable());
		// 设置好参数之后再show
		popupWindowPhone.showAtLocation(parent, Gravity.CENTER, 0, 0);
		tv_photograph.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent( PersonalActivity.this, CropImage.class);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 500);
                intent.putExtra("outputY", 500);
                intent.putExtra("type", 2);
				startActivityForResult(intent, 1);
				if(popupWindowPhone != null)
				{
					popupWindowPhone.dismiss();	
				}
			}
		});	
		tv_photo_album.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent( PersonalActivity.this, CropImage.class);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 500);
                intent.putExtra("outputY", 500);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
				if(popupWindowPhone != null)
				{
					popupWindowPhone.dismiss();	
				}
			}
		});
		
		// Closes the chooser without starting any crop.
		iv_out.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				if(popupWindowPhone != null)
				{
					popupWindowPhone.dismiss();	
				}
			}
		});
	}
	
	/**
	 * Posts the image at path files as multipart form data with gsid and username fields. The
	 * reply body becomes info_head, and message 2 redraws the avatar.
	 */
	private void sendMultipart(String gsid, String username, String files)
	{
		File sdcache = getExternalCacheDir();
		   // 10 * 1024 * 1024 = 10,485,760 bytes, the cache limit passed to the builder below.
		   int cacheSize = 10 * 1024 * 1024;
		   
		   OkHttpClient.Builder builder = new OkHttpClient.Builder()
		           .connectTimeout(15, TimeUnit.SECONDS)
		           .writeTimeout(20, TimeUnit.SECONDS)
		           .readTimeout(20, TimeUnit.SECONDS)
		           .cache(new Cache(sdcache.getAbsoluteFile(), cacheSize));
		   
		   String[] temp;
		   String delimeter = "/";
		   // The file name is the last path segment, with backslashes first turned into slashes.
		   // Example: "/cache/crop/head.jpg" splits into ["", "cache", "crop", "head.jpg"] and
		   // gives "head.jpg". A bare name with no separator leaves fileName as "".
		   temp = files.replaceAll("\\\\", "/").split(delimeter);
		   String  fileName = "";
		   if(temp.length > 1){
			   fileName = temp[temp.length-1];
		   }
		   EBLog.i("==", "fileName=="+fileName);
		   EBLog.i("==", "22222222222222222222");
		   OkHttpClient mOkHttpClient = new OkHttpClient();
		   // The image part reads the file at the original path, while fileName is only the name
		   // announced in the form part.
		   RequestBody requestBody = new MultipartBody.Builder()
		                .setType(MultipartBody.FORM)
		                .addFormDataPart("gsid",gsid)
		                .addFormDataPart("username", username)
		                .addFormDataPart("image", fileName,
		                         RequestBody.create(MEDIA_TYPE_PNG, new File(files)))
		                .build();
		   Request request = new Request.Builder()
		                .header("Authorization", "Client-ID " + "...")
		                .url("http://203.0.113.10:83/PellaRaApp/sc.do")
		                .post(requestBody)
		                .build();
		     // enqueue runs the request off the UI thread and calls back on an OkHttp worker
		     // thread.
		     mOkHttpClient.newCall(request).enqueue(new Callback() 
		     {
		        @Override
		         public void onFailure(Call call, IOException e) 
		        {
		        	  // A failed upload is only logged; the avatar keeps its previous image.
		        	  EBLog.i("==", "333333333333333333333333333");
		        }
		        @Override
		        public void onResponse(Call call, Response response) throws IOException
		        {
		        	EBLog.i("==", "4444444444444444444444");
		           // The whole response body is taken as the stored file name and appended to the
		           // course-head base URL.
		           info_head = response.body().string();
		           pathString = "http://203.0.113.10:83/File/coursehead/"+info_head;
		           EBLog.i("lixiao", "pathString=="+pathString);
		           // The view is not touched from this worker thread; the message moves the Glide
		           // load to the UI thread through mHandler.
		           Message message = mHandler.obtainMessage();
	    			message.what = 2;
	    			mHandler.sendMessage(message);
		        }
		     });
	}
}
