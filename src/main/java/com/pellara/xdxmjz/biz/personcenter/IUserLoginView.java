/*
 * View contract that adds clearEditContent to IMvpView for login presenters.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.biz.IMvpView;

public interface IUserLoginView extends IMvpView {

    void clearEditContent();
}
