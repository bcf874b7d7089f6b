/*
 * Stand-in for the base MVP library com.jaydenxiao.common: a presenter holds its screen's context,
 * view and model.
 */
package com.jaydenxiao.common.base;

import android.content.Context;

public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }
}
