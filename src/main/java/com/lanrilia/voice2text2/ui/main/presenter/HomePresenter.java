/*
 * Subscribes to each model request and passes the answer to the view callback of the same name.
 * Any error, including a NameNotFoundException thrown by the update callback, reaches showErrorTip
 * as its message.
 */
package com.lanrilia.voice2text2.ui.main.presenter;

import android.content.pm.PackageManager;

import com.lanrilia.voice2text2.ui.main.contract.HomeContract;

import java.util.Map;

/**
 * Hands each answer of the model to the view's callback of the same name; a failure reaches
 * showErrorTip.
 */
public class HomePresenter extends HomeContract.Presenter {

    @Override
    public void getQuestionInfo(Map<String, Object> map) {
        mModel.getQuestionInfo(map).subscribe(mView::returnQuestionInfo, this::showError);
    }

    @Override
    public void getAppUpdateInfo(Map<String, Object> map) {
        // returnAppUpdateInfo declares the checked NameNotFoundException, which a lambda given to
        // subscribe cannot throw, so it is caught here and shown like a request error.
        mModel.getAppUpdateInfo(map).subscribe(bean -> {
            try {
                mView.returnAppUpdateInfo(bean);
            } catch (PackageManager.NameNotFoundException e) {
                showError(e);
            }
        }, this::showError);
    }

    @Override
    public void putApplicationInfo(Map<String, Object> map) {
        mModel.putApplicationInfo(map).subscribe(mView::returnApplicationInfo, this::showError);
    }

    private void showError(Throwable e) {
        mView.showErrorTip(e.getMessage());
    }
}
