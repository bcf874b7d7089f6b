/*
 * Declares the MVP roles for the home screen's three requests: question info, app update info, and
 * posting application info. Each Model method maps a parameter map to an rx Observable, and the
 * abstract Presenter declares a request of the same name. The View callback for each takes the
 * same bean type as its Model result: BaseDataBean for the two lookups and BaseBean for
 * putApplicationInfo.
 */
package com.lanrilia.voice2text2.ui.main.contract;

import android.content.pm.PackageManager;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.voice2text2.bean.BaseBean;
import com.lanrilia.voice2text2.bean.BaseDataBean;

import java.util.Map;

import rx.Observable;

public interface HomeContract {
    interface View extends BaseView {
        void returnQuestionInfo(BaseDataBean baseBean);

        /**
         * Unlike the other callbacks, this one declares PackageManager.NameNotFoundException, so
         * any code that invokes it must catch or rethrow that exception.
         */
        void returnAppUpdateInfo(BaseDataBean baseBean) throws PackageManager.NameNotFoundException;

        void returnApplicationInfo(BaseBean baseBean);

    }

    interface Model extends BaseModel {
        Observable<BaseDataBean> getQuestionInfo(Map<String, Object> map);

        Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> map);

        Observable<BaseBean> putApplicationInfo(Map<String, Object> map);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getQuestionInfo(Map<String, Object> map);

        public abstract void getAppUpdateInfo(Map<String, Object> map);

        public abstract void putApplicationInfo(Map<String, Object> map);
    }
}
