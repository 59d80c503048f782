/*
 * Shows a paged list of classroom feedback rows from the server and opens a detail screen for the
 * row tapped. Requests go through the Handler. Message 888 binds the adapter to list_all, and
 * message 1 asks the presenter for the page at offset currentPage. The presenter then calls back
 * into onSuccess, which replaces or appends rows depending on isRefresh. Pull to refresh, load
 * more, the retry button and a matching MessageEvent all reuse message 1, so the shared offset
 * fields must be set before the handler runs it.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.XxNewAdapter;
import com.pellara.xdxmjz.bean.home.XueXiTwoResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.XueXiFkPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.constant.MessageEvent;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.AutoListView;

import java.util.ArrayList;

public class XueXiOneNewsActivity extends BaseActivity implements IUserFamilyView {
    private DialogView dialogView;

    /**
     * onSuccess ignores every result unless this is 1, and the handler sets it to 1 just before
     * each request.
     */
    private int tag=0;

    private AutoListView listView;

    private RelativeLayout rlayout_blank;

    private XxNewAdapter mlistAdapter;
    private XueXiFkPresenter mUserXueXiFkPresenter;
    /**
     * Only the AutoListView page size comes from here; the handler steps the offset by a literal
     * 10.
     */
    private int count = 10;//默认每页条数

    /**
     * Offset of the next request; it changes only when a response succeeds or a refresh resets it.
     */
    private int currentPage = 0;
    private int pageNum = 0;
    public boolean isfresh = false;
    public boolean isfreshListView = false;
    /**
     * True means the next successful page replaces list_all; false means it is appended.
     */
    private Boolean isRefresh = true;


    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 1:
                    try {
                        tag=1;
                        // The request reads the stored-data array at index 3. Any exception here
                        // is printed, so no request goes out and pageNum keeps its old value.
                        mUserXueXiFkPresenter.getData(SaveData.getData(XueXiOneNewsActivity.this)[3].toString(),"",currentPage+"");
                        // The request above used currentPage as its offset; this stages the
                        // next offset. currentPage catches up only on success, so a failed request
                        // resends the same offset. Example: first load sends 0 and sets pageNum to
                        // 10; after success, currentPage is 10 and the next load sends 10.
                        pageNum = currentPage + 10;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 888:
                    // The same list_all is handed to a new adapter, so rows already loaded survive
                    // a rebuild.
                    initList();
                    break;
            }
        }

    };

    /**
     * Backing list of the adapter and source for item clicks; onSuccess changes it in place and
     * then notifies the adapter.
     */
    private ArrayList<XueXiTwoResp.Entitis.Rows> list_all=new ArrayList<XueXiTwoResp.Entitis.Rows>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xx_new);
        super.onCreate(savedInstanceState);
        mUserXueXiFkPresenter = new XueXiFkPresenter();
        this.presenter = mUserXueXiFkPresenter;
        // Attaching this view routes the presenter's results to onSuccess and its loading calls to
        // showLoading and hideLoading.
        mUserXueXiFkPresenter.attachView(this);

    }

    @Override
    public void initViews() {
        dialogView = new DialogView(this);
        listView = (AutoListView) findViewById(R.id.listView);
        rlayout_blank = (RelativeLayout) findViewById(R.id.rlayout_blank);

        isNet();
    }


    /**
     * Returns whether the network is up. When it is, 888 is queued before 1, and the handler runs
     * them in that order, so the adapter exists before the reply can touch mlistAdapter. When
     * offline, only a toast is shown. Offsets and isRefresh are left unchanged, so a retry repeats
     * the last request mode at the current offset.
     */
    public boolean isNet() {
        boolean netSate = false;
        if (!NetWorkState.netIsEnable(this)) {
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
        } else {
            netSate = true;
            Message message = new Message();
            message.what = 888;
            mHandler.sendMessage(message);
            Message message_1 = new Message();
            message_1.what = 1;
            mHandler.sendMessage(message_1);
        }
        return netSate;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // A fast repeat tap is dropped entirely, including the call to super.onClick.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_refresh_two:
                try {
                    // Opens the system Wi-Fi settings screen; if no app can handle it, the
                    // exception is printed and the screen stays.
                    Intent intentnfo = new Intent(
                            "android.settings.WIFI_SETTINGS");

                    startActivity(intentnfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_refresh:
                isNet();
                break;
        }
        super.onClick(v);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("课堂反馈");
    }

    @Override
    public void onError(String errorMsg, String code) {
    }

    @Override
    public void onSuccess(Object result) {

        EBLog.i("==","tag=="+tag);
        if(1==tag&&(result instanceof   XueXiTwoResp)){
            EBLog.i("==","tag==1111111");

            XueXiTwoResp rightResp = (XueXiTwoResp)result;

            if("0".equals(rightResp.getSuccess())){
                EBLog.i("==","tag==1111111");

                EBLog.i("==","isRefresh=="+ isRefresh);
                EBLog.i("==","currentPage=="+ currentPage);
                EBLog.i("==","pageNum=="+pageNum);
                currentPage = pageNum;
                if (isRefresh) {
                    // In refresh mode the header is closed and old rows are cleared first, so the
                    // new page replaces them instead of doubling up.
                    listView.onRefreshComplete();
                    list_all.clear();
                    if (rightResp.getEntities().getRows()!=null) {
                        for (int i = 0; i < rightResp.getEntities().getRows().size(); i++) {
                            list_all.add(rightResp.getEntities().getRows().get(i));
                        }
                    }
                    EBLog.i("==","tag==true");

                } else {
                    EBLog.i("==","tag==false");
                    listView.onLoadComplete();
                    if (rightResp.getEntities().getRows()!=null) {
                        EBLog.i("==","tag==888");
                        for (int i = 0; i < rightResp.getEntities().getRows().size(); i++) {
                            list_all.add(rightResp.getEntities().getRows().get(i));
                        }


                    } else {
                        EBLog.i("==","tag==999");
                        // A load-more reply with no rows tells the list nothing more came back, so
                        // it can stop offering further loads.
                        listView.setResultSize(0);
                        showToast("全部加载完成");
                    }

                }


                if (rightResp.getEntities().getRows()!=null) {
                    EBLog.i("==","size=="+rightResp.getEntities().getRows().size());
                    // Fewer than 10 rows marks the last page. Example: 7 rows gives a result size
                    // of 7 and the "all loaded" toast. Exactly 10 rows gives no toast, and the
                    // next load may come back empty.
                    listView.setResultSize(rightResp.getEntities().getRows().size());

                    if(10!=rightResp.getEntities().getRows().size()){
                        showToast("全部加载完成");
                    }
                }
                mlistAdapter.notifyDataSetChanged();


                // An empty result hides the list only on the first page; any other successful
                // reply shows the list again.
                if(10==currentPage&&"0".equals(rightResp.getEntities().getTotal())){
                    // After the first page succeeds, currentPage is 10, because 0 plus 10 was
                    // committed above.
                    listView.setVisibility(View.GONE);
                    rlayout_blank.setVisibility(View.VISIBLE);
                }else
                {
                    listView.setVisibility(View.VISIBLE);
                    rlayout_blank.setVisibility(View.GONE);
                }


            }else
            {
                // A non-zero success code replaces the list with the blank layout and shows the
                // server's message.
                listView.setVisibility(View.GONE);
                rlayout_blank.setVisibility(View.VISIBLE);
                EBLog.i("==","tag==22222222");
                showToast(rightResp.getMessage());
            }

        }


    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private void initList() {
        EBLog.i("==", "rows==" + list_all.toString());
        // Sets the AutoListView page size to count.
        listView.setPageSize(count);
        mlistAdapter = new XxNewAdapter(XueXiOneNewsActivity.this, list_all);
        listView.setAdapter(mlistAdapter);
        mlistAdapter.notifyDataSetChanged();

        // sendMessage only queues message 1. The request reads currentPage when the handler runs
        // it, so the reset after sending still yields offset 0 as long as this callback runs on
        // the handler's thread.
        listView.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    isRefresh = true;
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    pageNum = 0;
                    currentPage = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Load more keeps currentPage, so the request asks for the offset committed by the last
        // success, and its rows are appended.
        listView.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                try {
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
                EBLog.i("==","position-1=="+(position-1));
                // Row indexes are shifted by one from list positions. Tapping position 1 reads
                // list_all index 0.
                String row_state = list_all.get(position - 1).getType();
                EBLog.i("==","getFk_jiaozhang()=="+list_all.get(position - 1).getFk_jiaozhang());
                // Type "0" opens the plan screen. Any other type opens the individual screen,
                // which also receives fk_money. Numeric fields go out as strings.
                if("0".equals(row_state)){
                    Intent intent = new Intent(XueXiOneNewsActivity.this, XueXiTwoPlanActivity.class);
                    intent.putExtra("fk_id",list_all.get(position - 1).getFk_id());
                    intent.putExtra("fk_laoshi",list_all.get(position - 1).getFk_laoshi());
                    intent.putExtra("fk_jiaozhang",list_all.get(position - 1).getFk_jiaozhang());
                    intent.putExtra("fk_pingfen",list_all.get(position - 1).getFk_pingfen()+"");
                    intent.putExtra("fk_gsid",list_all.get(position - 1).getFk_gsid());
                    intent.putExtra("fk_odid",list_all.get(position - 1).getFk_odid());
                    startActivity(intent);
                }else
                {
                    Intent intent = new Intent(XueXiOneNewsActivity.this, XueXiTwoPlanIndividualActivity.class);
                    intent.putExtra("fk_id",list_all.get(position - 1).getFk_id());
                    intent.putExtra("fk_money",list_all.get(position - 1).getFk_money()+"");
                    intent.putExtra("fk_laoshi",list_all.get(position - 1).getFk_laoshi());
                    intent.putExtra("fk_jiaozhang",list_all.get(position - 1).getFk_jiaozhang());
                    intent.putExtra("fk_pingfen",list_all.get(position - 1).getFk_pingfen()+"");
                    intent.putExtra("fk_gsid",list_all.get(position - 1).getFk_gsid());
                    intent.putExtra("fk_odid",list_all.get(position - 1).getFk_odid());
                    startActivity(intent);
                }



            }
        });

    }

    public void onEvent(MessageEvent event) {

        // The reload resets to the first page in refresh mode, like a pull to refresh.
        if("XueXiTwoPlanActivity".equals(event.id)){
            isRefresh = true;
            pageNum = 0;
            currentPage = 0;
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message); //发送请求消息
        }

    }
    @Override
    public void showLoading() {
        // Called by the presenter around a request; dialogView exists only after initViews has
        // run.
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
