/*
 * Reuses the register screen with the forgot-password layout, success text and presenter. The
 * instance initializer sets layoutId and doneText during construction, before
 * RegisterActivity.onCreate reads them. The title follows the "2" extra, and phone, password and
 * code go to ForgetrPresenter without a device id.
 */
package com.pellara.xdxmjz.ui.personcenter;

import com.pellara.xdxmjz.R;
import com.pellara.xdxmjz.biz.personcenter.ForgetrPresenter;

/**
 * 忘记密码（LoginActivity 传 "1"="1"）/ 修改密码（SetActivity 传 "2"="2"）：手机号 + 验证码 + 新密码
 */
public class ForgetrActivity extends RegisterActivity {

    private ForgetrPresenter mUserForgetrPresenter;

    {
        layoutId = R.layout.activity_forget;
        doneText = "密码修改成功";
    }

    @Override
    protected void attach() {
        presenter = mUserForgetrPresenter = new ForgetrPresenter();
        mUserForgetrPresenter.attachView(this);
    }

    @Override
    public void setHeader() {
        super.setHeader();
        title.setText("2".equals(getIntent().getStringExtra("2")) ? "修改密码" : "忘记密码");
    }

    @Override
    protected void send(String phone, String password, String code) {
        mUserForgetrPresenter.forgetr(phone, password, code);
    }
}
