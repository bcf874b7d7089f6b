/*
 * Declares the MVP roles for the splash screen's startup requests: common settings, login check,
 * pay status, splash advert, config, member info, customer service, dictionary data and user
 * information. Each Model method maps a parameter map to an rx Observable, and the abstract
 * Presenter declares a method of the same name. A View callback receives a bean of the same type
 * as that Observable.
 */
package com.lanrilia.voice2text2.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.voice2text2.bean.BaseDataBean;
import com.lanrilia.voice2text2.bean.BaseDataListBean;

import java.util.Map;

import rx.Observable;

public interface SplashContract {
    interface View extends BaseView {
        /**
         * Receives the result of getSettingCommonInfo. Callback names do not always mirror request
         * names; for example, getSplashAdvertInfo is answered by returnSplashAdvertData.
         */
        void returnCommonData(BaseDataBean baseBean);

        void returnUserLoginCheck(BaseDataBean baseBean);

        void returnPayStatusInfo(BaseDataBean baseBean);

        /**
         * 开屏公告广告
         */
        void returnSplashAdvertData(BaseDataBean baseBean);

        void returnGetConfigData(BaseDataBean baseBean);

        void returnGetMemberInfo(BaseDataBean baseBean);

        /**
         * 返回客服接口
         */
        void returnGetSysCustomerService(BaseDataBean baseBean);

        /**
         * 返回字典数据
         */
        void returnGetDictData(BaseDataListBean baseBean);

        void returnUserInformationInfo(BaseDataBean baseBean);
    }

    interface Model extends BaseModel {
        Observable<BaseDataBean> getSettingCommonInfo(Map<String, Object> map);

        Observable<BaseDataBean> userLoginCheck(Map<String, Object> map);

        Observable<BaseDataBean> getPayStatusInfo(Map<String, Object> map);

        Observable<BaseDataBean> getSplashAdvertInfo(Map<String, Object> map);

        Observable<BaseDataBean> getConfigData(Map<String, Object> map);

        Observable<BaseDataBean> getMemberInfo(Map<String, Object> map);

        Observable<BaseDataBean> getSysCustomerService(Map<String, Object> map);

        /**
         * The only request in this contract whose result is a BaseDataListBean, matching the
         * parameter type of returnGetDictData.
         */
        Observable<BaseDataListBean> getDictData(Map<String, Object> map);

        Observable<BaseDataBean> getUserInformationInfo(Map<String, Object> map);
    }

    /**
     * Declaration order here, such as getUserInformationInfo coming first, sets no call order.
     * Each method is an independent request.
     */
    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInformationInfo(Map<String, Object> map);

        public abstract void getSettingCommonInfo(Map<String, Object> map);

        public abstract void userLoginCheck(Map<String, Object> map);

        public abstract void getPayStatusInfo(Map<String, Object> map);

        public abstract void getSplashAdvertInfo(Map<String, Object> map);

        public abstract void getConfigData(Map<String, Object> map);

        public abstract void getMemberInfo(Map<String, Object> map);

        public abstract void getSysCustomerService(Map<String, Object> map);

        public abstract void getDictData(Map<String, Object> map);
    }
}
