package com.pellara.xdxmjz.capabilities.http;

/**
 * Http请求返回接口定义
 * 
 * 
 * @param <T>
 */
public interface ITRequestResult<T> {

	/**
	 * 正常请求成功
	 * 
	 * @param result
	 *            处理结果
	 */
	public void onSuccessful(T result);

	/**
	 * 请求失败
	 * 
	 * @param message
	 *            失败详情
	 */
	public void onFailure(String message);

	/**
	 * 请求处理完成
	 */
	public void onCompleted();
}
