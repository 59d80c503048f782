/*
 * Shows one large picture and, below it, a horizontal strip of thumbnails, both taken from the
 * Intent that opened the screen. initViews finds the main ImageView and runs the network check.
 * Only when the network is reachable does getcontent read the extras, load the picture named by
 * extra "1" through Glide, and build the strip from the "list" extra. Tapping a strip item loads
 * that item's file name from the same server folder into the large view. The first refresh button
 * reruns the check, and the second opens the Wi-Fi settings screen.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.adapter.MyTwoAdapter;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;
import com.pellara.xdxmjz.view.Hirizontal.HorizontalListView;

import java.util.ArrayList;

/***
 *查看图片

 */
public class ViewImageActivity extends BaseActivity implements IUserFamilyView {
    private Button btn_refresh,btn_refresh_two;
    private ImageView iv_pic;
    private RelativeLayout rlayout_net;
    private String thg_all = "";
    private HorizontalListView horizontal_listView;
    private MyTwoAdapter mAdapter;
    /**
     * Replaced by the "list" extra in getcontent, so this empty list only stands until the first
     * successful network check.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * File name of the picture shown first, read from extra "1". It starts empty and is read again
     * on every successful network check.
     */
    private String pic="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so any view lookups made during that
        // call can find these views.
        setContentView(R.layout.activity_view_image);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        isNet();
    }


    /**
     * Each call looks the views up again and reassigns both refresh listeners to this activity's
     * onClick. It then either shows the no-network panel with a long toast and returns false, or
     * hides the panel, loads the content and returns true. Because each successful call reloads
     * everything, the refresh button can simply call it again.
     */
    public boolean isNet() {
        rlayout_net = (RelativeLayout) findViewById(R.id.rlayout_network);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        btn_refresh_two = (Button) findViewById(R.id.btn_refresh_two);
        btn_refresh.setOnClickListener(this);
        btn_refresh_two.setOnClickListener(this);
        if (!NetWorkState.netIsEnable(this)) {
            rlayout_net.setVisibility(View.VISIBLE);
            ToastHelper.showToast(this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            rlayout_net.setVisibility(View.GONE);
            getcontent();
            return true;
        }
    }
    public void getcontent(){
        // The extras are read fresh on each call. A missing "1" extra leaves pic null, and the
        // checks below then skip loading.
        pic = getIntent().getStringExtra("1");
        list = getIntent().getStringArrayListExtra("list");
        EBLog.i("==","list=666="+list.toString());
        // Null and empty names both skip the load, leaving the ImageView showing whatever it had
        // before.
        if (null!=pic) {
            if (!"".equals(pic)) {
                // The file name is appended to a fixed server folder, so a name of "a.jpg" fetches
                // a.jpg from that folder. override(800, 800) asks Glide for an 800 by 800 target
                // instead of the view's measured size, and a failed load shows the no-pictures
                // drawable.
                Glide.with(this)
                        .load("http://203.0.113.10:83/File/coursehead/" + pic)
                        .override(800, 800)
                        .error(R.drawable.plugin_camera_no_pictures)
                        .into(iv_pic);
            }
        }
        EBLog.i("=="," list.size()=="+list.size());
        initHorizontalScrollView(list);
    }
    /**
     * A new adapter is built on every call, so a retry through the refresh button replaces the
     * strip rather than adding to it. The parameter is final so that the click listener reads the
     * same list the adapter shows, and a tapped position maps directly to a list entry.
     */
    public void initHorizontalScrollView(final ArrayList<String> list) {
        EBLog.i("==","list.toString()=111="+list.toString());
        EBLog.i("=="," list.size()=="+list.size());
        horizontal_listView = (HorizontalListView) findViewById(R.id.horizontal_listView);
        // init listview and set adapter
        mAdapter = new MyTwoAdapter(this, list);
        horizontal_listView.setAdapter(mAdapter);
        horizontal_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,final int position, long id) {
                // Empty entries are ignored, so tapping a blank thumbnail keeps the current
                // picture.
                if (!"".equals(list.get(position)))
                    if (!"".equals(list.get(position))){
                        Glide.with(ViewImageActivity.this)
                                .load("http://203.0.113.10:83/File/coursehead/" + list.get(position))
                                .override(800, 800)
                                .error(R.drawable.plugin_camera_no_pictures)
                                .into(iv_pic);
                    }
            }
        });

    }
    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Clicks that Utils.isFastDoubleClick reports as too close to the previous one are
        // dropped, so a quick double tap on refresh does not run the check twice.
        if (Utils.isFastDoubleClick()) {
            return;
        } else {
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.btn_refresh_two:
                    try{
                        // The settings screen is opened by its action string. If starting it
                        // throws, the exception is caught and printed, and the tap has no visible
                        // effect.
                        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                        startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                case R.id.btn_refresh:
                    isNet();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setHeader() {
        super.setHeader();
        // The title is set after the base setHeader, which is where the title view used here comes
        // from.
        title.setText("查看图片");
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
    public void clearEditContent() {

    }
}
