/*
 * View contract that adds clearEditContent to IMvpView for ForgetrPresenter.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.biz.IMvpView;

public interface IUserRegisterView extends IMvpView {

    void clearEditContent();
}
