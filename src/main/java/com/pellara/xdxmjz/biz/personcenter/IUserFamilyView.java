/*
 * View contract that adds clearEditContent to IMvpView for family screens.
 */
package com.pellara.xdxmjz.biz.personcenter;

import com.pellara.xdxmjz.biz.IMvpView;

public interface IUserFamilyView extends IMvpView {

    void clearEditContent();
}
