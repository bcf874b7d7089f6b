/*
 * Builds the greenDAO database session once per process, picks the video player backend, and runs
 * third-party SDK setup only once the first-launch flag allows it. sInstance and daoSession are
 * assigned in onCreate, so getsInstance and getDaoSession return null if read before it runs. The
 * two checkMember overloads read the pay, login and member flags from SharedPreferences; the
 * Context form also opens the login or member screen when it refuses, while the no-arg form only
 * answers. getSavePath builds, and creates if absent, a folder under the external storage root.
 */
package com.lanrilia.voice2text2.global;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.iflytek.cloud.SpeechUtility;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.voice2text2.greenDao.DaoMaster;
import com.lanrilia.voice2text2.greenDao.DaoSession;
import com.lanrilia.voice2text2.ui.main.activity.LoginActivity;
import com.lanrilia.voice2text2.ui.main.activity.MemberCenterActivity;
import com.lanrilia.voice2text2.utils.MyUtils;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.IOSStyle;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import tech.oom.idealrecorder.IdealRecorder;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class MyApplication extends BaseApplication {
    private DaoSession daoSession;
    private static MyApplication sInstance;

    public static MyApplication getsInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the database and SDK setup below, so anything they start can already reach
        // the instance.
        sInstance = this;
        //开启友盟调试日志
        UMConfigure.setLogEnabled(true);
        // The file name is APP_CODE plus ".db", giving jqz_voice2text2.db; greenDAO's
        // DevOpenHelper drops and recreates every table when the schema version changes, so stored
        // rows are lost on such an upgrade.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(this, AppConstant.APP_CODE + ".db");
        // Opens or creates the database synchronously on the main thread during app start.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//EXO模式
        // One session over this database is kept for the whole process and handed out by
        // getDaoSession.
        daoSession = master.newSession();
        // Until notFirstEnter is stored as true, only the analytics pre-init in the else branch
        // runs, and speech, recorder, dialogs, crash reporting and OCR wait for SplashActivity's
        // consent to run initSdk.
        if (SPUtils.getSharedBooleanData(this, "notFirstEnter")) {//不是第一次启动
            initSdk();
        } else {
            //首次启动仅预初始化友盟
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", MyUtils.getChannelName(this));
        }
    }

    /**
     * Sets up speech, recorder, dialogs, crash reporting, analytics and OCR; run at start once
     * consent is stored, and by SplashActivity when it is given.
     */
    public void initSdk() {
            //讯飞
            StringBuilder param = new StringBuilder();
            param.append("appid=" + "YOUR_XF_APP_ID");
            SpeechUtility.createUtility(MyApplication.this, param.toString());
            StringBuilder param1 = new StringBuilder();
            param1.append("appid=" + "YOUR_XF_APP_ID");
            SpeechUtility.createUtility(MyApplication.this, param1.toString());
            IdealRecorder.getInstance().init(this);//录音
            DialogX.init(this);
            // Set after init so that every later DialogX dialog uses the iOS style unless it picks
            // its own.
            DialogX.globalStyle = new IOSStyle();
            //Bugly
            CrashReport.initCrashReport(getApplicationContext(), AppConstant.buglyId, false);
            //友盟
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
            //自动页面采集模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            //拍照识别图片
            OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken result) {
                    // The token is cached in SharedPreferences under the key "OCR" for later
                    // reads.
                    String token = result.getAccessToken();
                    SPUtils.setSharedStringData(MyApplication.this, "OCR", token);
                }

                @Override
                public void onError(OCRError error) {
                    // Nothing is stored on error, so any token saved earlier stays, and the app
                    // carries on.
                    error.printStackTrace();
                }
            }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the secondary dex files are loaded before onCreate
        // touches any class in them.
        MultiDex.install(base);
    }

    /**
     * 判断是否可以使用会员功能
     *
     * @param context 上下文
     * @return 是否可以
     */
    public static boolean checkMember(Context context) {
        //true允许支付,false允许免费
        if (SPUtils.getSharedBooleanData(context, AppConstant.paySwitch)) {
            //用户登录状态
            if (SPUtils.getSharedBooleanData(context, AppConstant.loginFlag)) {
                //会员状态，true会员
                if (SPUtils.getSharedBooleanData(context, AppConstant.memberFlag)) {
                    //会员用户
                    return true;
                } else {
                    //非会员，跳转会员中心
                    context.startActivity(new Intent(context, MemberCenterActivity.class));
                    // Worked case: paySwitch true, loginFlag true, member false opens the member
                    // centre and returns false.
                    return false;
                }
            } else {//not login
                // The "next" extra passes "main" to LoginActivity; false comes back at once,
                // without waiting for the login to finish, so the caller's action does not go
                // ahead this time.
                context.startActivity(new Intent(context, LoginActivity.class).putExtra("next", "main"));
                return false;
            }
        } else {
            // With paySwitch false, every user passes whatever the login and member flags say.
            return true;//免费用户
        }
    }

    /**
     * Same decision as checkMember(Context), but with no side effects: with pay on, it returns the
     * member flag for logged-in users and false otherwise, and it opens no screen.
     */
    public static boolean checkMember() {

        if (SPUtils.getSharedBooleanData(getAppContext(), AppConstant.paySwitch)) {
            if (SPUtils.getSharedBooleanData(getAppContext(), AppConstant.loginFlag)) {//登录
                return SPUtils.getSharedBooleanData(getAppContext(), AppConstant.memberFlag);
            }
            return false;
        } else {
            return true;
        }
    }

    //设置保存路径
    public static String getSavePath() {
        File file = new File(Environment.getExternalStorageDirectory() + "/com.lanrilia.voice2text2/");
        // 目录不存在时候创建目录
        if (!file.isDirectory()) {
            // The mkdirs result is not checked, so the path is returned even when the folder could
            // not be created.
            file.mkdirs();
        }
        // The returned path always ends with "/", so callers append a bare file name, as in
        // getSavePath() + "a.wav".
        return file.getAbsolutePath() + "/";
    }
}
