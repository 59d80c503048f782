/*
 * Forwards MD5 hashing to SecurityUtils; the lifecycle callbacks are empty, so nothing is set up
 * or cleared.
 */
package com.pellara.xdxmjz.bridge.security;

import android.content.Context;

import com.pellara.xdxmjz.bridge.BridgeLifeCycleListener;
import com.pellara.xdxmjz.capabilities.security.SecurityUtils;

/**
 * 身份验证管理
 * 
 * 
 */
public class SecurityManager implements BridgeLifeCycleListener {

	public SecurityManager() {
	}

	@Override
	public void initOnApplicationCreate(Context context) {
	}

	@Override
	public void clearOnApplicationQuit() {
	}

	/**
	 * 32位MD5加密
	 */
	public String get32MD5Str(String pwd) {
		// Output format and null handling come entirely from SecurityUtils.get32MD5Str.
		return SecurityUtils.get32MD5Str(pwd);
	}

}
