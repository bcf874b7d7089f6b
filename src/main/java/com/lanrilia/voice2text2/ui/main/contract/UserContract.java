/*
 * Declares the MVP roles for account and payment actions: login, logout, account removal, login
 * check, member info and rights, SMS, registration, password reset, pay countdown, WeChat Pay,
 * Alipay and member plans. Each Model method turns a parameter map into an rx Observable, and the
 * abstract Presenter declares a request of the same name. The View receives each result through a
 * return-prefixed callback of the same bean type.
 */
package com.lanrilia.voice2text2.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.voice2text2.bean.BaseBean;
import com.lanrilia.voice2text2.bean.BaseDataBean;
import com.lanrilia.voice2text2.bean.ListBaseBean;

import java.util.Map;

import rx.Observable;

public interface UserContract {
    interface View extends BaseView {

        /**
         * 密码登录或者短信登录
         *
         * @param baseBean 实体
         */
        void returnUserLogin(BaseDataBean baseBean);

        /**
         * 退出登录接口
         *
         * @param baseBean 实体
         */
        void returnUserLogout(BaseDataBean baseBean);

        /**
         * 销毁用户账号接口
         *
         * @param baseBean 实体
         */
        void returnUserDestory(BaseDataBean baseBean);

        /**
         * 查询会员信息
         *
         * @param baseBean 实体
         */
        void returnGetMemberInfo(BaseDataBean baseBean);

        /**
         * 查询是否登录接口
         *
         * @param baseBean 实体
         */
        void returnUserLoginCheck(BaseDataBean baseBean);

        /**
         * 获取会员权益列表
         */
        void returnGetMemberJurisdiction(BaseBean baseBean);

        /**
         * 发送短信
         */
        void returnSendSMS(BaseDataBean baseBean);

        void returnUserRegistered(BaseDataBean baseBean);

        void returnForgetPassword(BaseDataBean baseBean);

        void returnGetPayCountdown(BaseDataBean baseBean);

        /**
         * Payment callbacks receive a BaseDataBean, the same type returned by the matching wxPay
         * and aliPay Model methods.
         */
        void returnWxPay(BaseDataBean baseBean);

        void returnAliPay(BaseDataBean baseBean);

        /**
         * One of only two View callbacks with a result type other than BaseDataBean; this one
         * takes a ListBaseBean.
         */
        void returnGetAppMemberPlan(ListBaseBean baseBean);

    }

    interface Model extends BaseModel {
        Observable<BaseDataBean> userLogin(Map<String, Object> map);

        Observable<BaseDataBean> userLogout(Map<String, Object> map);

        Observable<BaseDataBean> userDestory(Map<String, Object> map);

        Observable<BaseDataBean> getMemberInfo(Map<String, Object> map);

        Observable<BaseDataBean> userLoginCheck(Map<String, Object> map);

        /**
         * Returns BaseBean rather than BaseDataBean, matching returnGetMemberJurisdiction.
         */
        Observable<BaseBean> getMemberJurisdiction(Map<String, Object> map);

        Observable<BaseDataBean> sendSMS(Map<String, Object> map);

        Observable<BaseDataBean> userRegistered(Map<String, Object> map);

        Observable<BaseDataBean> forgetPassword(Map<String, Object> map);

        Observable<BaseDataBean> getPayCountdown(Map<String, Object> map);

        Observable<BaseDataBean> wxPay(Map<String, Object> map);

        Observable<BaseDataBean> aliPay(Map<String, Object> map);

        /**
         * Returns ListBaseBean, the only list-shaped result in this contract.
         */
        Observable<ListBaseBean> getAppMemberPlan(Map<String, Object> map);

    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        /**
         * The parameter names loginParameter, sendSMSParameter and payCountdownParameter are only
         * names. Each request, whatever its parameter name, takes the same Map<String, Object>
         * type.
         */
        public abstract void userLogin(Map<String, Object> loginParameter);

        public abstract void userLogout(Map<String, Object> loginParameter);

        public abstract void userDestory(Map<String, Object> loginParameter);

        public abstract void getMemberInfo(Map<String, Object> loginParameter);

        public abstract void userLoginCheck(Map<String, Object> loginParameter);

        public abstract void getMemberJurisdiction(Map<String, Object> loginParameter);

        public abstract void sendSMS(Map<String, Object> sendSMSParameter);

        public abstract void userRegistered(Map<String, Object> sendSMSParameter);

        public abstract void forgetPassword(Map<String, Object> sendSMSParameter);

        public abstract void getPayCountdown(Map<String, Object> payCountdownParameter);

        public abstract void wxPay(Map<String, Object> payCountdownParameter);

        public abstract void aliPay(Map<String, Object> payCountdownParameter);

        public abstract void getAppMemberPlan(Map<String, Object> payCountdownParameter);

    }
}
