/*
 * Contract for presenters: a name, plus attaching and detaching a view of type V.
 */
package com.pellara.xdxmjz.biz;

public interface Presenter<V> {
	abstract String getName();
	
    abstract void attachView(V mvpView);

    abstract void detachView(V mvpView);
}
