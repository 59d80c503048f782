/*
 * Shows one article's image, fetched by the news_id passed in the intent. Startup runs a network
 * check that either shows a no-network panel or posts message 1 to mHandler, which asks
 * SchoolTextPresenter for the article. onSuccess reads the first returned row, stores its image
 * name and size, and posts message 2, which loads the image into iv_banner at that size. The
 * refresh buttons retry the check or open the Wi-Fi settings.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.MessageResp;
import com.pellara.xdxmjz.bean.home.SchoolTextResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.SchoolTextPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import java.util.ArrayList;

public class SchoolTextActivity extends BaseActivity implements IUserFamilyView {

    private TextView tv_title;
    private ImageView iv_banner;
    private SchoolTextPresenter mUserSchoolTextPresenter;
    private String news_img = "";
    private String news_id = "";
    private String news_content = "";
    private String news_title = "";
    /**
     * Target size for the image load; onSuccess replaces it with the width and height the server
     * returns for the article.
     */
    private int news_img_width = 400;
    private int news_img_height = 400;
    /**
     * Stays 1 throughout this class, so onSuccess always treats a reply as an article response.
     */
    private int tag = 1;
    private RelativeLayout rlayout_net;
    private Button btn_refresh;
    private Button btn_refresh_two;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist if the base class looks them
        // up during its own onCreate.
        setContentView(R.layout.activity_school_text);
        super.onCreate(savedInstanceState);
        // Attached after super.onCreate; even if the base class runs initViews there, the request
        // still finds the presenter, because mHandler's queue makes the request later.
        presenter = mUserSchoolTextPresenter = new SchoolTextPresenter();
        mUserSchoolTextPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_banner = (ImageView) findViewById(R.id.iv_banner);
        tv_title.setText("文章内容");
        // The network check here also triggers the article fetch.
        isNet();
    }

    public boolean isNet() {
        boolean hasConnectedNetwork = false;
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);

        if (!NetWorkState.netIsEnable(this)) {
            hasConnectedNetwork = false;
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
        } else {
            hasConnectedNetwork = true;
            rlayout_net.setVisibility(View.GONE);
            try {
                getcontent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasConnectedNetwork;
    }

    public void getcontent() {
        // A missing extra yields null, which passes the empty-string test, so the request is
        // posted with a null id.
        news_id = getIntent().getStringExtra("news_id");
        EBLog.i("==", "news_id==" + news_id);
        if (!"".equals(news_id)) {
            try {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Clicks for which Utils.isFastDoubleClick returns true are ignored.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_refresh_two:
                    try {
                        // The catch covers devices with no activity for the Wi-Fi settings action.
                        Intent intent_net = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent_net);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh:
                    isNet();
                    break;
            }
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
    }


    private ArrayList<MessageResp.Entitis.Rows> list_course = new ArrayList<>();

    @Override
    public void onError(String errorMsg, String code) {

    }

    @Override
    public void onSuccess(Object response) {
        EBLog.i("tag==", "tag==" + tag);
        if (1 == tag) {
            if (response instanceof SchoolTextResp) {
                EBLog.i("tag==", "tag==1111111");
                try {
                    SchoolTextResp familyResponse = (SchoolTextResp) response;
                    // Only the first row is read; an empty row list, or a width or height that is
                    // not an integer, throws and is caught, leaving the image unloaded.
                    news_content = familyResponse.getEntities().getRows().get(0).getNews_content();
                    news_title = familyResponse.getEntities().getRows().get(0).getNews_title();
                    // Width and height arrive as strings; for example, "640" and "360" become 640
                    // and 360 for the later override.
                    news_img_width = Integer.parseInt(familyResponse.getEntities().getRows().get(0).getWidth());
                    news_img_height = Integer.parseInt(familyResponse.getEntities().getRows().get(0).getHeight());
                    news_img = familyResponse.getEntities().getRows().get(0).getNews_img();
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Set before the request so that onSuccess accepts the reply.
                        tag = 1;
                        mUserSchoolTextPresenter.getData(news_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        if (!"".equals(news_img)) {
                            // Loads the image at the server-given size from the server folder plus
                            // news_img, cached on disk; an empty name skips the load and leaves
                            // iv_banner as the layout defines it.
                            Glide.with(SchoolTextActivity.this).load("http://203.0.113.10/File/coursehead/" + news_img).diskCacheStrategy(DiskCacheStrategy.ALL).override(news_img_width, news_img_height).crossFade().into(iv_banner);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void clearEditContent() {

    }
}
