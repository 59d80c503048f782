/*
 * Shows an event image taken from an intent extra and lets the user share promotional content
 * through ShareSDK's one-key share sheet. A tap on the share button posts message 3. The handler
 * sets tag to 3 and asks the share presenter for content. onSuccess copies the first returned row
 * into the share fields, and showShare then builds the sheet with per-platform content and result
 * toasts. The share fields are shared state: onSuccess writes them, and showShare and its
 * customize callback read them.
 */
package com.pellara.xdxmjz.ui.personcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.bean.home.MyShareResp;
import com.pellara.xdxmjz.biz.personcenter.IUserFamilyView;
import com.pellara.xdxmjz.biz.personcenter.MyFragmentSharePresenter;
import com.pellara.xdxmjz.biz.personcenter.SearchPresenter;
import com.pellara.xdxmjz.capabilities.log.EBLog;
import com.pellara.xdxmjz.ui.base.BaseActivity;
import com.pellara.xdxmjz.util.database.SaveData;
import com.pellara.xdxmjz.util.http.NetWorkState;
import com.pellara.xdxmjz.util.other.DialogView;
import com.pellara.xdxmjz.util.other.ToastHelper;
import com.pellara.xdxmjz.util.other.Utils;

import java.util.HashMap;

/**
 * Implements the presenter's view callbacks. Only onSuccess does any work; the loading and error
 * hooks are empty.
 */
public class EventActivity extends BaseActivity implements IUserFamilyView {

    private LinearLayout ll_backs,linearLayout2;
    private TextView tv_titles;
    private TextView tv_but;
    private ImageView iv_event;

    private MyFragmentSharePresenter mSharePresenter;//分享接口
    private SearchPresenter mUserSearchPresenter;//活动接口

    private DialogView dialogView;

    /**
     * Starts at 1 and is only set to 3 by message 3, so onSuccess ignores every response that
     * arrives before the first share tap.
     */
    private int tag = 1;

    private String eventPic = "";//活动图片

    /**
     * Message 3 is the only path that starts a share request.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 3:
                    //获取分享内容
                    try {
                        tag = 3;
                        // An empty stored value is sent as an empty string and any other value is
                        // sent unchanged. The second argument is "0" in both cases.
                        if ("".equals(SaveData.getData(EventActivity.this)[3])) {
                            mSharePresenter.put("", "0");
                        } else {
                            mSharePresenter.put(SaveData.getData(EventActivity.this)[3], "0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made transparent and the layout is set before super.onCreate runs.
        // This way any view work done by the base onCreate finds the views already inflated.
        setStatusBarFullTransparent();
        setContentView(R.layout.activity_event);
        super.onCreate(savedInstanceState);

        /**
         * 网络请求接口
         */
        presenter = mSharePresenter = new MyFragmentSharePresenter();
        // The presenter is attached after super.onCreate, so it can call onSuccess back only once
        // the activity has been built.
        mSharePresenter.attachView(this);

    }

    @Override
    public void initViews() {
        // 居中提示框
        dialogView = new DialogView(this);
        ll_backs = (LinearLayout) findViewById(R.id.ll_backs);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
        tv_titles= (TextView) findViewById(R.id.tv_titles);
        tv_but = (TextView) findViewById(R.id.tv_but);
        iv_event = (ImageView) findViewById(R.id.iv_event);


        // From KitKat on, the status bar is transparent, so the header gets a fixed height and a
        // top padding from dimens to sit below it. On older devices the header keeps its layout
        // values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = linearLayout2.getLayoutParams();
            params.height = getResources().getDimensionPixelOffset(R.dimen.shouyeFragment_head);
            linearLayout2.setLayoutParams(params);
            linearLayout2.setPadding(getResources().getDimensionPixelOffset(R.dimen.meiyou)
                    ,getResources().getDimensionPixelOffset(R.dimen.shouyeFragment_head_padding_top)
                    ,getResources().getDimensionPixelOffset(R.dimen.meiyou)
                    ,getResources().getDimensionPixelOffset(R.dimen.meiyou)
            );
        }
        //判断是否有网络，有网络则加载活动图片
        isNet();
    }

    /**
     * Offline, it only shows a toast and returns false; no image is loaded. Online, it reads the
     * "eventPic" extra, loads it into iv_event and returns true. Any exception on that path is
     * printed, and true is still returned.
     */
    public boolean isNet(){
        //先网络判断
        if (!NetWorkState.netIsEnable(EventActivity.this)){
            ToastHelper.showToast(EventActivity.this, "当前没有网络", Toast.LENGTH_LONG);
            return false;
        } else {
            try {
                eventPic = getIntent().getStringExtra("eventPic");
                EBLog.i("==","eventPic=="+eventPic);
                setEvent(eventPic);
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }
    }

    @Override
    public void initListeners() {
        // Only the share text and the back layout are wired here. onClick routes them first and
        // then hands the click to the base onClick.
        tv_but.setOnClickListener(this);
        ll_backs.setOnClickListener(this);
    }

    /**
     * DiskCacheStrategy.ALL keeps both the source image and the resized image on disk. A failed
     * load shows icon_no_pic.
     */
    private void setEvent(String pic){
        Glide.with(this)
                .load(pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.icon_no_pic)
                .into(iv_event);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // A fast double click skips both the switch and super.onClick.
        if (!Utils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.tv_but: //分享到
                    try {
                        // Posting message 3 starts the share-content request on the handler's
                        // looper instead of inside the click callback.
                        Message message = new Message();
                        message.what = 3;
                        mHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.ll_backs: //返回键
                    finish();
                    break;
                case R.id.btn_refresh_two: //手机设置
                    //跳转到手机自带的设置界面
                    try {
                        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.btn_refresh: //刷新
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
    }

    @Override
    public void onError(String errorMsg, String code) {

    }

    /**
     * 获取数据成功
     * @param response 数据内容
     */
    @Override
    public void onSuccess(Object response) {

        EBLog.i("==", "tag=="+tag);
        // The response is handled only after a message-3 request, and only when it is the share
        // type. Success code "0" fills the share fields; any other code shows the server message
        // as a toast.
        if (3 == tag && response instanceof MyShareResp) {
            MyShareResp familyResponse = (MyShareResp) response;
            if ("0".equals(familyResponse.getSuccess())) {
                try {
                    EBLog.i("==", "=="+familyResponse.getEntities().getRows().toString());
                    // Only the first row is used. An empty rows list throws here, the catch prints
                    // it, shows a failure toast and no share sheet opens.
                    text = familyResponse.getEntities().getRows().get(0).getFx_content();	//分享文本
                    title = familyResponse.getEntities().getRows().get(0).getFx_name();	//分享标题
                    // The share image URL is a fixed server path prefix plus the row's logo file
                    // name. url repeats titleUrl, so the link on the text and the link on the
                    // title are the same.
                    imageUrl = "http://203.0.113.10:83/File/coursehead/"+familyResponse.getEntities().getRows().get(0).getFx_logo();		//分享图片
                    titleUrl = familyResponse.getEntities().getRows().get(0).getFx_url(); //标题连接
                    url = titleUrl; //点击文本连接

                    // Must run after the fields above are set, because showShare and its callback
                    // read them.
                    showShare();

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast(EventActivity.this, "分享失败", Toast.LENGTH_LONG);
                }
            }else {
                ToastHelper.showToast(EventActivity.this, familyResponse.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 状态栏全透明
     */
    protected void setStatusBarFullTransparent() {
        // From Lollipop on, this clears the translucent flag, lays the content out under the
        // status bar, lets the window draw bar backgrounds and paints the bar transparent. On
        // KitKat only the translucent flag is available, so the bar is tinted rather than clear.
        // Below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏半透明
     */
    protected void setHalfTransparent() {
        // From Lollipop on, this keeps the full-screen layout but adds the translucent-status
        // flag, so the system draws a translucent scrim over the content instead of a clear bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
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

//数据部分

    private String text = "";
    /**
     * imageUrl, title, titleUrl and url are written by onSuccess. They are read once when the
     * sheet is built and again by the per-platform callback when a platform is picked.
     */
    private String imageUrl = "";
    private String title = "";
    private String titleUrl = "";
    private String imagePath = "";
    private String site="";
    private String siteUrl = "";
    private String url = "";
    private String filePath = "";

    /**
     * Sets default content on the sheet from the fields. The customize callback then overwrites
     * the content per platform, but only within the length limits it checks.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(titleUrl);
        // text是分享文本
        oks.setText(text);
        // 分享网络图片
        oks.setImageUrl(imageUrl);
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(site);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(siteUrl);

//设置分享内容自定义生成回调，按平台分别设置内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback()
        //重写分享回调要设置的内容
        {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
//分享新浪微博
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    EBLog.i("=="," 新浪微博 ");
                    // For Weibo, text of up to 40 characters replaces the text, link and image.
                    // With 41 or more characters only a "too long" toast is shown, and the params
                    // keep what the sheet filled in.
                    if(40>=text.length()){
                        //对分享内容文本重新赋值
                        paramsToShare.setText(text);
                        paramsToShare.setUrl(url);
                        paramsToShare.setImageUrl(imageUrl);
                    }else{
                        ToastHelper.showToast(EventActivity.this,"分享内容过长！", Toast.LENGTH_LONG);
                    }
                }else if(QZone.NAME.equals(platform.getName())){
                    // For QZone, a title of up to 30 characters and text of up to 40 copy all
                    // fields. A short title with longer text changes nothing and shows no toast. A
                    // title over 30 characters shows the "too long" toast.
                    if(30>=title.length()){
                        if(40>=text.length()){
                            //对分享内容文本重新赋值
                            paramsToShare.setTitle(title);
                            paramsToShare.setText(text);
                            paramsToShare.setTitleUrl(titleUrl);
                            paramsToShare.setImageUrl(imageUrl);
                            paramsToShare.setSite(site);
                            paramsToShare.setSiteUrl(siteUrl);
                        }
                    }else{
                        ToastHelper.showToast(EventActivity.this,"分享内容过长！", Toast.LENGTH_LONG);
                    }


                    EBLog.i("==","QQ空间  ");
                } else if(QQ.NAME.equals(platform.getName())){
                    EBLog.i("==","QQ  ");
                    // For QQ, both limits must hold (title up to 30, text up to 40). Otherwise the
                    // params are left as they are and no toast is shown.
                    if(30>=title.length()&&40>=text.length()){
                        //对分享内容文本重新赋值
                        paramsToShare.setTitle(title);
                        paramsToShare.setTitleUrl(titleUrl);
                        paramsToShare.setText(text);
                        paramsToShare.setUrl(url);
                        paramsToShare.setImageUrl(imageUrl);
                    }
                }else if(Wechat.NAME.equals(platform.getName())){
                    // For WeChat friends, the share type is set to webpage, so the share appears
                    // as a link card that opens url. The same limits of 30 and 40 apply, and
                    // nothing is shown when they fail.
                    if(30>=title.length()&&40>=text.length()){
                        //对分享内容文本重新赋值
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setUrl(url);//点击网络连接
                    paramsToShare.setText(text);
                    paramsToShare.setImageUrl(imageUrl);
                    paramsToShare.setTitle(title);
                    }
                    EBLog.i("==","微信（好友）  ");
                } else{
                    // Any other platform gets the same webpage handling as WeChat friends under
                    // the same limits.
                    if(30>=title.length()&&40>=text.length()) {
                        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                        paramsToShare.setUrl(url);//点击网络连接
                        paramsToShare.setText(text);
                        paramsToShare.setImageUrl(imageUrl);
                        paramsToShare.setTitle(title);
                    }
                    EBLog.i("==","微信（朋友圈、收藏）  ");
                }
            }
        });

//分享链接结果回调
        oks.setCallback(new PlatformActionListener() {
            // Each outcome only shows a toast; the share fields are kept, so the next share tap
            // fetches fresh content and overwrites them.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                //失败的回调
                ToastHelper.showToast(EventActivity.this, "分享失败", Toast.LENGTH_LONG);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享成功的回调
                ToastHelper.showToast(EventActivity.this, "分享成功", Toast.LENGTH_LONG);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                //取消分享的回调
                ToastHelper.showToast(EventActivity.this, "分享取消", Toast.LENGTH_LONG);
            }
        });

        // 启动分享
        oks.show(this);
    }
}
