package com.pellara.xdxmjz.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.pellara.xdxmjz.EBApplication;
import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.biz.BasePresenter;
import com.pellara.xdxmjz.biz.IMvpView;
import com.pellara.xdxmjz.bridge.BridgeFactory;
import com.pellara.xdxmjz.bridge.http.OkHttpManager;
import com.pellara.xdxmjz.constant.Event;
import com.pellara.xdxmjz.constant.MessageEvent;

import de.greenrobot.event.EventBus;

/**
 * 页面基类
 * <p>
 * Subclasses call setContentView(...) before super.onCreate(...). onCreate then looks up the
 * shared header views of that layout (ll_back, tv_title, tv_right, ll_go; any may be missing and
 * stays null), runs initViews(), initListeners(), initData(), setHeader() in that order and
 * registers the page with EventBus. The IMvpView methods are left to the subclasses.
 */
public abstract class BaseActivity extends FragmentActivity implements CreateInit,
        PresentationLayerFunc, PublishActivityCallBack, View.OnClickListener, IMvpView {

    /**
     * The runtime class name, e.g. "CityActivity"; BasePresenter#getName gives the same name to
     * the requests of an attached page, so onDestroy cancels them with it.
     */
    public final String TAG = getClass().getSimpleName();
    public BasePresenter presenter;

    /** 标题栏: 标题 */
    protected TextView title;
    /** 标题栏: 右侧文字 */
    protected TextView right;
    /** 标题栏: 右侧区域 */
    protected View ll_go;
    /** 标题栏: 返回 */
    private View ll_back;

    private PresentationLayerFuncHelper presentationLayerFuncHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EBApplication.ebApplication.addActivity(this);
        presentationLayerFuncHelper = new PresentationLayerFuncHelper(this);

        ll_back = findViewById(R.id.ll_back);
        title = (TextView) findViewById(R.id.tv_title);
        right = (TextView) findViewById(R.id.tv_right);
        ll_go = findViewById(R.id.ll_go);

        initViews();
        initListeners();
        initData();
        setHeader();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        EBApplication.ebApplication.deleteActivity(this);
        presentationLayerFuncHelper.hideProgressDialog();
        if (null != presenter) {
            presenter.detachView(this);
        }
        OkHttpManager httpManager = BridgeFactory.getBridge(BridgeFactory.HTTP);
        httpManager.cancelActivityRequest(TAG);
        super.onDestroy();
    }

    /**
     * 标题栏: 返回键点击关闭页面
     */
    @Override
    public void setHeader() {
        if (ll_back != null) {
            ll_back.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    /**
     * EventBus 事件, 子类按需覆盖
     */
    public void onEventMainThread(Event event) {
    }

    public void onEventMainThread(MessageEvent event) {
    }

    @Override
    public void showToast(String str) {
        presentationLayerFuncHelper.showToast(str);
    }

    @Override
    public void showProgressDialog() {
        presentationLayerFuncHelper.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        presentationLayerFuncHelper.hideProgressDialog();
    }

    @Override
    public void showSoftKeyboard(View v) {
        presentationLayerFuncHelper.showSoftKeyboard(v);
    }

    @Override
    public void hideSoftKeyboard() {
        presentationLayerFuncHelper.hideSoftKeyboard();
    }

    @Override
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void openActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 返回 RESULT_OK 和 b 给打开本页的页面, 并关闭本页
     */
    @Override
    public void setResultOk(Bundle b) {
        Intent intent = new Intent();
        if (b != null) {
            intent.putExtras(b);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
