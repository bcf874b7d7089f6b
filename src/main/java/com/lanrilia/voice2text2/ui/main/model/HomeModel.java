/*
 * Wraps three backend calls from ApiService so that each request runs on RxJava's I/O scheduler
 * and delivers its result or error on the Android main thread. The question and update requests
 * use one host type and the application-info request another. Every request sends
 * Api.CACHE_CONTROL as its cache value.
 */
package com.lanrilia.voice2text2.ui.main.model;

import com.lanrilia.voice2text2.api.Api;
import com.lanrilia.voice2text2.api.HostType;
import com.lanrilia.voice2text2.bean.BaseBean;
import com.lanrilia.voice2text2.bean.BaseDataBean;
import com.lanrilia.voice2text2.ui.main.contract.HomeContract;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The main screen's requests: each runs on an I/O thread and answers on the main thread.
 */
public class HomeModel implements HomeContract.Model {

    @Override
    public Observable<BaseDataBean> getQuestionInfo(Map<String, Object> map) {
        return onIoAnswerOnMain(Api.getDefault(HostType.NETEASE_NEWS_VIDEO).getQuestionInfo(Api.CACHE_CONTROL, map));
    }

    @Override
    public Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> map) {
        return onIoAnswerOnMain(Api.getDefault(HostType.NETEASE_NEWS_VIDEO).getAppUpdateInfo(Api.CACHE_CONTROL, map));
    }

    @Override
    public Observable<BaseBean> putApplicationInfo(Map<String, Object> map) {
        return onIoAnswerOnMain(Api.getDefault(HostType.NEWS_APPLICATION_INIT).putApplicationInfo(Api.CACHE_CONTROL, map));
    }

    private static <T> Observable<T> onIoAnswerOnMain(Observable<T> request) {
        // subscribeOn moves the network work off the caller's thread, and observeOn moves delivery
        // back to the main thread so that subscribers can touch views.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
