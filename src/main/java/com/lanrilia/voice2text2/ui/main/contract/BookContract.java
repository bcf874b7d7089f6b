/*
 * Groups the MVP roles for one speech transcription request. The Model turns a parameter map into
 * an rx Observable of BaseDataBean, the abstract Presenter issues the request, and the View
 * receives the resulting bean through returnGetSpeechTranscription. The Presenter is typed to this
 * View and Model through BasePresenter.
 */
package com.lanrilia.voice2text2.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.voice2text2.bean.BaseDataBean;

import java.util.Map;

import rx.Observable;

public interface BookContract {
    interface View extends BaseView {
        void returnGetSpeechTranscription(BaseDataBean baseBean);
    }

    interface Model extends BaseModel {
        Observable<BaseDataBean> getSpeechTranscription(Map<String, Object> map);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getSpeechTranscription(Map<String, Object> map);
    }
}
