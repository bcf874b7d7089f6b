/*
 * Holds app-wide values: the app code, key strings under which MyApplication reads the pay, login
 * and member flags through SPUtils, and mutable static booleans shared across the process.
 */
package com.lanrilia.voice2text2.global;

/**
 * 常驻文件
 */

public class AppConstant {
    //应用编码
    public static final Object APP_CODE = "jqz_voice2text2";
    //支付开关
    public static final String paySwitch = "paySwitch";
    //广告开关
    public static final String adSwitch = "advertisingSwitch";
    //登录标志
    public static final String loginFlag = "SettingFlag";
    //登录保存TOKEN
    public static final String loginToken = "app_sso_token";
    //会员保存标志,true是会员
    public static final String memberFlag = "member";
    //保存手机号
    public static final String phoneNumber = "phonenumber";
    /**
     * Like its neighbours, this is the name under which a setting is stored, not the setting
     * itself.
     */
    public static final String yyhc_apiid = "yyhc_apiid";
    //讯飞应用APPID
    public static final String XF_voice2text2_APPID = "voice2text_appid";
    //讯飞应用APPKEY
    public static final String XF_voice2text2_APIKEY = "voice2text_apikey";

    /**
     * Plain mutable statics with no synchronization; they go back to false whenever the process
     * restarts.
     */
    public static boolean updateCancel = false;//更新过程是否取消
    public static boolean wxPaySuccess = false;//微信支付成功


    public static String buglyId="YOUR_BUGLY_APP_ID";

}
