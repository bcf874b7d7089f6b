package com.lanrilia.voice2text2.api;

import com.lanrilia.voice2text2.bean.BaseBean;
import com.lanrilia.voice2text2.bean.BaseDataBean;
import com.lanrilia.voice2text2.bean.BaseDataListBean;
import com.lanrilia.voice2text2.bean.ListBaseBean;
import com.lanrilia.voice2text2.bean.TreeAppMaterialListBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    /**
     * app开屏数据上传
     *
     * @param cacheControl
     * @return
     */
    @FormUrlEncoded
    @POST("app/resources/appOpenScreenDataReport")
    Observable<BaseBean> putApplicationInfo(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> params);

    /**
     * app获取开屏广告数据
     *
     * @param cacheControl
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("content/get_nav.html")
    Observable<BaseDataBean> getSplashAdvert(@Header("Cache-Control") String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取昵名签名头像
     *
     * @param cacheControl
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app/member/getMemberInfo")
    Observable<BaseDataBean> getUserInformationInfo(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取配置数据
     *
     * @param cacheControl
     * @param map
     * @return baseBean
     */
    @FormUrlEncoded
    @POST("app/resources/getDictData")
    Observable<BaseDataBean> getConfigData(@Header("Cache_Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取办公列表
     *
     * @param cacheControl
     * @param map
     * @return baseBean
     */
    @FormUrlEncoded
    @POST("app/resources/getAppMaterialList")
    Observable<BaseBean> getOfficeHomeList(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取图集列表
     *
     * @param cacheControl
     * @param map
     * @return baseBean
     */
    @FormUrlEncoded
    @POST("images/list")
    Observable<BaseBean> getImageList(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取图文列表
     *
     * @param cacheControl
     * @param map
     * @return baseBean1
     */
    @FormUrlEncoded
    @POST("app/resources/getAppMaterialList")
    Observable<BaseBean> getPhotoTextList(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取数据字典
     *
     * @param cacheControl
     * @param map
     * @return baseDataListBean
     */
    @FormUrlEncoded
    @POST("app/resources/getDictData")
    Observable<BaseDataListBean> getDictData(@Header("Cache_Control") String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取支付相关信息
     *
     * @param cacheControl
     * @param map
     * @return baseDataBean
     */
    @FormUrlEncoded
    @POST("app/resources/getAppControlInfo")
    Observable<BaseDataBean> getPayStatusInfo(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 问题反馈
     */
    @FormUrlEncoded
    @POST("app/feedback/add")
    Observable<BaseDataBean> getQuestionInfo(@Header("Cache_Control") String cacheControl,  @FieldMap Map<String, Object> map);

    /**
     * 获取支付倒计时
     */
    @FormUrlEncoded
    @POST("app/extra/pay_countdown")
    Observable<BaseDataBean> getPayCountdown(@Header("Cache_Control") String cacheControl,  @FieldMap Map<String, Object> map);

    /**
     * 获取app配置信息
     *
     * @param cacheControl
     * @param map
     * @return baseBean
     */
    @FormUrlEncoded
    @POST("app/resources/getAppVersionInfo")
    Observable<BaseDataBean> getAppUpdateInfo(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取通用配置信息
     *
     * @param cacheControl
     * @param map
     * @return baseBean
     */
    @FormUrlEncoded
    @POST("content/get_nav.html")
    Observable<BaseDataBean> getCommonUpdateInfo(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取membership列表
     *
     * @param cacheControl
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app/member/getAppMemberPlan")
    Observable<ListBaseBean> getAppMemberPlan(@Header("Cache_Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 注册
     *
     * @param cacheControl
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app/sso/registered")
    Observable<BaseDataBean> userRegistered(@Header("Cache_Control")String cacheControl, @FieldMap Map<String,Object> map);

    /**
     * 发送验证码
     *
     * @param cacheControl
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app/resources/sendAuthCode")
    Observable<BaseDataBean> sendSMS(@Header("Cache_Control")String cacheControl, @FieldMap Map<String,Object> map);

    /**
     * 忘记密码
     *
     * @param cacheControl
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app/member/forgetPassword")
    Observable<BaseDataBean> forgetPassword(@Header("Cache_Control")String cacheControl, @FieldMap Map<String,Object> map);

    /**
     * 获取客服信息
     *
     * @param cacheControl
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app/resources/getSysCustomerService")
    Observable<BaseDataBean> getSysCustomerService(@Header("Cache_Control")String cacheControl, @FieldMap Map<String,Object> map);

    /**
     * 获取用户信息
     *
     * @param cacheControl
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("app/member/getMemberInfo")
    Observable<BaseDataBean> getMemberInfo(@Header("Cache_Control")String cacheControl, @FieldMap Map<String,Object> map);

    /**
     * 账号退出
     *
     * @param cacheControl
     * @param stringObjectHashMap
     * @return
     */

    @POST("app/sso/logout")
    @FormUrlEncoded
    Observable<BaseDataBean> userLogout(@Header("Cache_Control")String cacheControl, @FieldMap Map<String, Object> stringObjectHashMap);

    /**
     * 用户登录
     *
     * @param cacheControl
     * @param stringObjectHashMap
     * @return
     */

    @POST("app/sso/login")
    @FormUrlEncoded
    Observable<BaseDataBean> userLogin(@Header("Cache_Control")String cacheControl, @FieldMap Map<String, Object> stringObjectHashMap);

    /**
     * 查看账号是否登录
     *
     * @param cacheControl
     * @param stringObjectHashMap
     * @return
     */

    @POST("app/sso/loginCheck")
    @FormUrlEncoded
    Observable<BaseDataBean> userLoginCheck(@Header("Cache_Control")String cacheControl, @FieldMap Map<String, Object> stringObjectHashMap);

    /**
     * 获取权限信息
     *
     * @param cacheControl
     * @param stringObjectHashMap
     * @return
     */

    @POST("app/resources/getMemberJurisdiction")
    @FormUrlEncoded
    Observable<BaseBean> getMemberJurisdiction(@Header("Cache_Control")String cacheControl, @FieldMap Map<String, Object> stringObjectHashMap);

    /**
     * 注销用户
     *
     * @param cacheControl
     * @param map
     * @return
     */

    @POST("app/member/destroy")
    @FormUrlEncoded
    Observable<BaseDataBean> userDestory(@Header("Cache_Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 语音转写
     *
     * @param cacheControl
     * @param map
     * @return
     */

    @POST("app/xfyun/speechTranscription")
    @FormUrlEncoded
    Observable<BaseDataBean> getSpeechTranscription(@Header("Cache_Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 支付宝支付
     *
     * @param cacheControl
     * @param map
     * @return
     */

    @POST("pay/aliPay/appPay")
    @FormUrlEncoded
    Observable<BaseDataBean> aliPay(@Header("Cache_Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 微信支付
     *
     * @param cacheControl
     * @param map
     * @return
     */

    @POST("pay/wxPay/appPay")
    @FormUrlEncoded
    Observable<BaseDataBean> wxPay(@Header("Cache_Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 添加阅读进度
     *
     * @param cacheControl
     * @param map
     * @return
     */

    @POST("app/read/addReadingRecord")
    @FormUrlEncoded
    Observable<BaseDataBean> addReadingRecord(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取阅读进度
     *
     * @param cacheControl
     * @param map
     * @return
     */

    @POST("app/read/getReadingRecord")
    @FormUrlEncoded
    Observable<BaseDataBean> getReadingRecord(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取列表章节信息
     *
     * @param cacheControl
     * @param map
     * @return
     */

    @POST("app/read/getChapterTree")
    @FormUrlEncoded
    Observable<BaseDataListBean> getChapterTree(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取白话章节信息
     *
     * @param cacheControl
     * @param map
     * @return
     */

    @POST("app/read/getChapterList")
    @FormUrlEncoded
    Observable<BaseDataListBean> getChapterList(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 上一章白话与下一章白话
     *
     * @param cacheControl
     * @param map
     * @return
     */

    @POST("app/read/getAdjacentChapterContent")
    @FormUrlEncoded
    Observable<BaseDataBean> getAdjacentChapterContent(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 获取白话详情
     *
     * @param cacheControl
     * @param map
     * @return
     */

    @POST("app/read/getChapterContent")
    @FormUrlEncoded
    Observable<BaseDataBean> getChapterContent(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> map);

    /**
     * 树形结构
     *
     * @param cacheControl
     * @param stringObjectHashMap
     * @return
     */
    @POST("app/resources/treeAppMaterialList")
    @FormUrlEncoded
    Observable<TreeAppMaterialListBean> treeAppMaterialList(@Header("Cache-Control")String cacheControl, @FieldMap Map<String, Object> stringObjectHashMap);

}
