/*
 * View contract that adds clearEditContent to the inherited IMvpView methods.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.biz.IMvpView;

public interface IUserForgetrView extends IMvpView {

    void clearEditContent();
}
