/*
 * Runs a paged name search. The trimmed text from the search field and an offset go to a
 * presenter, results come back 10 rows at a time into one shared list, and tapping a row opens
 * TeacherInfoActivity. A Handler runs the steps: message 888 builds the list view and its adapter,
 * and message 1 sends a request. Pull-to-refresh, the search button and onResume start a replacing
 * load, while load-more appends. The fields currentPage, pageNum, isRefresh and tag carry paging
 * state between the request and onSuccess, and the adapter must exist before any successful
 * response.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.SearchAdapter;
import com.pellara.xdxmjz.bean.home.SearchResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.SearchPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.StringUtil;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;

import java.util.ArrayList;

/**
 * 搜索教师
 */
public class SearchActivity extends BaseActivity implements IUserFamilyView {

    /**
     * The same presenter is also stored in the base class's presenter field, and attachView makes
     * this activity the receiver of onSuccess and the loading calls.
     */
    private SearchPresenter mUserSearchPresenter;
    private DialogView dialogView;


    private LinearLayout layout_search;
    private LinearLayout ll_backs;
    private EditText et_search;
    private TextView tv_rights;
    private AutoListView listView;
    private SearchAdapter mlistAdapter;
    private RelativeLayout rlayout_blank;
    /**
     * Page size handed to the list view; the paging arithmetic and the end-of-data check use a
     * literal 10 that has to match it.
     */
    private int count = 10;
    /**
     * Offset confirmed by the last successful response, and the one the next request sends.
     */
    private int currentPage = 0;
    public boolean isfresh = false;

    public boolean isfreshListView = false;

    /**
     * onSuccess only handles a response while this is 1; the handler sets it to 1 before every
     * request.
     */
    private int tag = 1;
    /**
     * Starts empty, so the automatic first load sends an empty name with offset "0".
     */
    private String thname = "";
    private int pageNum = 0;

    /**
     * Tells onSuccess whether to replace list_all (true) or append to it (false).
     */
    private Boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        super.onCreate(savedInstanceState);
        mUserSearchPresenter = new SearchPresenter();
        presenter = mUserSearchPresenter;
        mUserSearchPresenter.attachView(this);
    }

    /**
     * 绑定控件
     */
    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        layout_search = (LinearLayout) findViewById(R.id.layout_search);
        ll_backs = (LinearLayout) findViewById(R.id.rayout_backs);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_rights = (TextView) findViewById(R.id.tv_rights);
        listView = (AutoListView) findViewById(R.id.listView);
        rlayout_blank = (RelativeLayout) findViewById(R.id.rlayout_blank);
        isNet();
    }

    /**
     * The handler is created with the activity and uses the main looper, so each step runs later
     * on the main thread rather than inside the caller.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        tag = 1;

                        // currentPage, the last confirmed offset, is sent with the query. Each
                        // request advances pageNum by 10 from it. For example, a first request sends
                        // "0" and sets pageNum to 10; its success sets currentPage to 10, and the
                        // next load sends "10" and sets pageNum to 20.
                        mUserSearchPresenter.getData(thname, currentPage + "");
                        pageNum = currentPage + 10;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 888:
                    initList();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Returns false and shows a toast when there is no network. Otherwise it posts 888 before 1,
     * so initList creates mlistAdapter before any request that onSuccess would need it for. Each
     * call from the refresh button builds a new adapter over the same list_all.
     */
    public boolean isNet() {
        boolean flag = true;
        if (!NetWorkState.netIsEnable(this)) {
            flag = false;
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
        } else {
            Message message = new Message();
            message.what = 888;
            mHandler.sendMessage(message);

            Message message2 = new Message();
            message2.what = 1;
            mHandler.sendMessage(message2);
        }
        return flag;
    }

    /**
     * 绑定事件
     */
    @Override
    public void initListeners() {
        tv_rights.setOnClickListener(this);
        ll_backs.setOnClickListener(this);
    }

    /**
     * 初始化其他事物
     */
    @Override
    public void initData() {
    }

    /**
     * 控件点击事物处理
     */
    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped entirely, including the call to super.onClick.
        if (!Utils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.tv_rights:
                    getInput(view);

                    // The message is posted before the offsets are reset, but the handler reads
                    // currentPage later. For example, after two loaded pages currentPage is 20,
                    // and a new search still sends "0".
                    thname = StringUtil.splitSpace(et_search.getText().toString().trim());
                    isRefresh = true;
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    pageNum = 0;
                    currentPage = 0;

                    break;
                case R.id.rayout_backs:
                    getInput(view);
                    finish();
                    break;
                case R.id.btn_refresh_two:
                    try {
                        // A failure to open the Wi-Fi settings screen is caught and printed, so
                        // the activity stays open.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.btn_refresh:
                    isNet();
                    break;
            }
            super.onClick(view);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void getInput(View v) {
        // Hides the keyboard using the window token of the view that was clicked.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 设置头部信息
     */
    @Override
    public void setHeader() {
        super.setHeader();
        // Leaves the header title blank.
        title.setText("");
    }

    /**
     * A failed request changes nothing here: the list, the offsets and the blank view stay as they
     * were.
     */
    @Override
    public void onError(String errorMessage, String requestCode) {

    }

    /**
     * The adapter receives this same instance, so adding to or clearing it and then calling
     * notifyDataSetChanged updates the screen; replacing the field would break that link.
     */
    private ArrayList<SearchResp.Entitis.Rows> list_all = new ArrayList<SearchResp.Entitis.Rows>();

    @Override
    public void onSuccess(Object data) {
        EBLog.i("==", "tag==" + tag);
        if (tag == 1) {
            if (data instanceof SearchResp) {
                EBLog.i("==", "tag==" + "1111111");
                SearchResp familyResponse = (SearchResp) data;
                // A success code of "0" means the response is usable; any other code goes to the
                // blank view with the server's message.
                if ("0".equals(familyResponse.getSuccess())) {
                    EBLog.i("==", "tag==" + "1111111");
                    EBLog.i("==", "isRefresh==" + isRefresh);
                    EBLog.i("==", "currentPage==" + currentPage);
                    EBLog.i("==", "pageNum==" + pageNum);
                    // The offset advances only here, so a request that fails leaves currentPage
                    // unchanged, and the next load sends the same offset again.
                    currentPage = pageNum;
                    if (isRefresh) {
                        listView.onRefreshComplete();
                        list_all.clear();
                        for (int i = 0; i < familyResponse.getEntities().getRows().size(); i++) {
                            list_all.add(familyResponse.getEntities().getRows().get(i));
                        }
                        EBLog.i("==", "tag==" + "true");
                    } else {
                        EBLog.i("==", "tag==" + "false");
                        listView.onLoadComplete();
                        if (null != familyResponse.getEntities().getRows()) {
                            EBLog.i("==", "tag==" + "888");
                            for (int i = 0; i < familyResponse.getEntities().getRows().size();
                                 i++) {
                                list_all.add(familyResponse.getEntities().getRows().get(i));
                            }
                        } else {
                            EBLog.i("==", "tag==" + "999");
                            listView.setResultSize(0);
                            showToast("全部加载完成");
                        }
                    }
                    if (null != familyResponse.getEntities().getRows()) {
                        EBLog.i("==", "size==" + familyResponse.getEntities().getRows().size());
                        listView.setResultSize(familyResponse.getEntities().getRows().size());
                        // A page shorter than 10 counts as the last one. For example, 7 rows set a
                        // result size of 7 and show the toast. A full page of 10 shows nothing,
                        // even when it happens to be the last.
                        if (10 != familyResponse.getEntities().getRows().size()) {
                            showToast("全部加载完成");
                        }
                    }
                    mlistAdapter.notifyDataSetChanged();
                    // currentPage is 10 only after the first page, so the blank view can only
                    // appear for a first page whose total is "0". Any other page makes the list
                    // visible.
                    if (10 == currentPage
                            && "0".equals(familyResponse.getEntities().getTotal())) {
                        listView.setVisibility(View.GONE);
                        rlayout_blank.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        rlayout_blank.setVisibility(View.GONE);
                    }
                } else {
                    // A non-success code hides the list whatever it held before and shows the
                    // server's message.
                    listView.setVisibility(View.GONE);
                    rlayout_blank.setVisibility(View.VISIBLE);
                    EBLog.i("==", "tag==" + "22222222");
                    showToast(familyResponse.getMessage());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload sends the current currentPage with isRefresh true. After one page that is
        // "10", so the list is replaced by the rows at offset 10.
        if (isfreshListView) {
            try {
                isRefresh = true;
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initList() {
        EBLog.i("==", "rows==" + list_all.toString());
        // Gives the list view the page size of 10 used by its load-more handling.
        listView.setPageSize(count);
        mlistAdapter = new SearchAdapter(SearchActivity.this, list_all);
        listView.setAdapter(mlistAdapter);
        mlistAdapter.notifyDataSetChanged();
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            public void onRefresh() {
                try {
                    isRefresh = true;
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    // Reset after posting, same as the search button; the handler reads currentPage
                    // later.
                    pageNum = 0;
                    currentPage = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            public void onLoad() {
                try {
                    // Load-more sends currentPage, the offset after the last page that arrived.
                    isRefresh = false;
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EBLog.i("==", "position==" + position);
                Intent intent = new Intent(
                        SearchActivity.this,
                        TeacherInfoActivity.class);
                // Position 1 maps to list_all index 0, so tapped positions are shifted down by one
                // before the lookup.
                intent.putExtra("gs_id", list_all.get(position - 1).getThid());
                // The "ifs" extra is "3" when the fourth saved value is null, and "1" otherwise.
                if (null == SaveData.getData(SearchActivity.this)[3]) {
                    intent.putExtra("ifs", "3");
                } else {
                    intent.putExtra("ifs", "1");
                }
                startActivity(intent);

            }
        });
    }

    @Override
    public void showLoading() {
        // Shows the wait dialog that DialogView created in initViews.
        dialogView.showWaitProgerssDialog(true);
    }

    @Override
    public void hideLoading() {
        dialogView.dimissWaitDialog();
    }

    @Override
    public void clearEditContent() {

    }
}
