/*
 * Hosts the app's three bottom tabs and switches one shared fragment container between the home,
 * history and mine screens, keeping a single fragment visible through mCurrentFragment. On start
 * it either jumps straight to the history tab when the launching intent carries a "history" extra,
 * or asks the presenter for update information and reports app and device details before showing
 * the home tab. The update reply arrives in returnAppUpdateInfo, which either hands the update
 * data to SplashActivity or shows the home tab. Tab clicks reach change_One, change_Sec and
 * change_Four through the view binding, and each of them swaps the fragment and recolours the tab
 * bar.
 */
package com.lanrilia.voice2text2.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.bean.BaseBean;
import com.lanrilia.voice2text2.bean.BaseDataBean;
import com.lanrilia.voice2text2.bean.DataBean;
import com.lanrilia.voice2text2.global.AppConstant;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.ui.main.contract.HomeContract;
import com.lanrilia.voice2text2.ui.main.fragment.HistoryFragment;
import com.lanrilia.voice2text2.ui.main.fragment.HomeFragment;
import com.lanrilia.voice2text2.ui.main.fragment.MineFragment;
import com.lanrilia.voice2text2.ui.main.model.HomeModel;
import com.lanrilia.voice2text2.ui.main.presenter.HomePresenter;
import com.lanrilia.voice2text2.utils.DeviceIdUtil;
import com.lanrilia.voice2text2.utils.PreferenceUtils;
import com.lanrilia.voice2text2.utils.StatusBarUtil;
import com.lanrilia.voice2text2.utils.VersionUtils;

import java.util.HashMap;

public class MainActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.iv_main_menu_one)
    ImageView ivOne;
    @BindView(R.id.tv_main_menu_one)
    TextView tvOne;
    @BindView(R.id.rl_main_menu_one)
    RelativeLayout rlOne;
    @BindView(R.id.iv_main_menu_two)
    ImageView ivTwo;
    @BindView(R.id.tv_main_menu_two)
    TextView tvTwo;
    @BindView(R.id.rl_main_menu_two)
    RelativeLayout rlTwo;
    @BindView(R.id.iv_main_menu_four)
    ImageView ivFour;
    @BindView(R.id.tv_main_menu_four)
    TextView tvFour;
    @BindView(R.id.rl_main_menu_four)
    RelativeLayout rlFour;


    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    /**
     * The fragment currently shown in fl_root; changeFunctionFragment hides it before showing or
     * adding another, and compares against it to skip re-selecting the same tab.
     */
    private Fragment mCurrentFragment;

    /**
     * Text colour of the selected tab; setIcon first gives every tab the grey below, then one tab
     * gets this colour.
     */
    int colorSelected = Color.parseColor("#2B85FF");
    int colorUnseclecte = Color.parseColor("#333333");
    private boolean findFlag;
    private Dialog dialogPrivate;
    private Dialog dialogNoPrivate;



    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    /**
     * 检查app 版本升级情况
     *
     */
    private void checkUpdate() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appCode", AppConstant.APP_CODE);
        // If getChannelName fails, the channel value sent here is null.
        paramsMap.put("channelAbbreviation", getChannelName());
        mPresenter.getAppUpdateInfo(paramsMap);
    }

    /**
     * 获取渠道名称
     */
    public String getChannelName() {
        // Reads the UMENG_CHANNEL entry from the manifest meta-data. A missing key still passes
        // through String.valueOf and comes back as the text "null", not null; an actual null is
        // returned only when the package manager or meta-data bundle is unavailable or the lookup
        // throws.
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && null != appInfo.metaData) {
                    String channel = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
                    return channel;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void returnAppUpdateInfo(BaseDataBean bean) throws PackageManager.NameNotFoundException {

        // Only a reply whose code is the string "200" is acted on; any other code leaves the
        // screen unchanged.
        if (bean.getCode().equals("200")) {
            DataBean data = bean.getData();
            String mVersionName = "";
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = null;
            // The installed versionName is the local side of the comparison below; a
            // NameNotFoundException from this lookup propagates to the caller, as the method
            // declares.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            mVersionName = packageInfo.versionName;
            String appDownloadUrl = data.getAppDownloadUrl();
            // Any compareVersion result other than 0 and -1, together with a non-empty download
            // URL, takes the update branch; a result of 0 or -1, or an empty URL, shows the home
            // tab instead.
            int resultTag = VersionUtils.compareVersion(data.getAppVersionName(), mVersionName);
            if (resultTag != 0 && resultTag != -1 && !appDownloadUrl.equals("")) {
                // While AppConstant.updateCancel is set, neither the toast nor the redirect
                // happens.
                if (!AppConstant.updateCancel) {

                    ToastUitl.showShort("已有新版本，请更新");
                    Intent intent = new Intent(this, SplashActivity.class);
                    // The whole DataBean travels as an extra so SplashActivity gets the version
                    // and download details; putExtra with an object requires it to be Serializable
                    // or Parcelable.
                    intent.putExtra("update", data);
                    startActivity(intent);
                }
            } else {
                changeFunctionFragment(HomeFragment.TAG, R.id.fl_root);
            }
        }
    }


    @Override
    public void initView() {

        StatusBarUtil.setTranslucentStatus(MainActivity.this);
        StatusBarUtil.setLightStatusBar(MainActivity.this, true);
        // With a "history" extra the activity goes straight to the history tab and returns early,
        // so no update check, app-info report or home-tab selection happens on that path.
        if (getIntent().hasExtra("history")) {
            change_Sec();
            return;
        }
        checkUpdate();    // 检查app 是否更新了版本
        findFlag = false;
        // Exceptions here are swallowed, so a failed report still reaches the home-tab selection
        // below; only the null appInfo return skips it.
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return;
            }
            String channelName = appInfo.metaData.getString("UMENG_CHANNEL");
            // The report is sent only when the channel meta-data entry exists.
            if (channelName != null) {
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("appCode", AppConstant.APP_CODE);
                paramsMap.put("channelAbbreviation", channelName);
                paramsMap.put("advertisingAbbreviation", "chuanshanjia");
                paramsMap.put("appVersionCode", AppUtils.getAppVersionCode());
                paramsMap.put("versionName", AppUtils.getAppVersionName());
                paramsMap.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(this));

                // The username check reads PreferenceUtils, while the phone number added here is
                // read from SPUtils.
                if (!PreferenceUtils.getString(MyApplication.getAppContext(), "username", "").equals("")) {
                    paramsMap.put("phonenumber", SPUtils.getSharedStringData(this, "phonenumber"));
                }
                mPresenter.putApplicationInfo(paramsMap);
            }
        } catch (Exception e) {

        }
        // Highlights the home tab and shows the home fragment; change_One repeats selectOneIcon,
        // which only resets and recolours views.
        selectOneIcon();
        change_One();
    }

    @Override
    protected void onDestroy() {
        if (null != dialogPrivate) {
            dialogPrivate.cancel();
            dialogPrivate = null;
        }
        if (null != dialogNoPrivate) {
            dialogNoPrivate.cancel();
            dialogNoPrivate = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.rl_main_menu_one)
    public void change_One() {
        changeFunctionFragment(HomeFragment.TAG, R.id.fl_root);
        selectOneIcon();
    }

    @OnClick(R.id.rl_main_menu_two)
    public void change_Sec() {

        changeFunctionFragment(HistoryFragment.TAG, R.id.fl_root);
        selectTwoIcon();
    }


    @OnClick(R.id.rl_main_menu_four)
    public void change_Four() {

        changeFunctionFragment(MineFragment.TAG, R.id.fl_root);
        selectfourIcon();
    }


    private void selectOneIcon() {
        // Resetting must come first, since setIcon would otherwise overwrite the highlight applied
        // next.
        setIcon();
        ivOne.setImageResource(R.mipmap.voice2text2gen08);
        tvOne.setTextColor(colorSelected);
    }

    private void selectTwoIcon() {
        setIcon();
        ivTwo.setImageResource(R.mipmap.voice2text2gen14);
        tvTwo.setTextColor(colorSelected);
    }

    private void selectfourIcon() {
        setIcon();
        ivFour.setImageResource(R.mipmap.voice2text2gen10);
        tvFour.setTextColor(colorSelected);
    }

    /**
     * Puts all three tabs into their unselected icon and colour; each select method calls it
     * before applying its own highlight.
     */
    private void setIcon() {
        ivOne.setImageDrawable(getDrawable(R.mipmap.voice2text2gen09));
        ivTwo.setImageDrawable(getDrawable(R.mipmap.voice2text2gen13));
        ivFour.setImageDrawable(getDrawable(R.mipmap.voice2text2gen11));
        tvOne.setTextColor(colorUnseclecte);
        tvTwo.setTextColor(colorUnseclecte);
        tvFour.setTextColor(colorUnseclecte);
    }


    /**
     * Shows the fragment for tag inside containerViewId. It reuses an instance found under that
     * tag in the fragment manager, or else creates one with getFragmentByTag. It returns without a
     * transaction when the activity is finishing or the fragment is already current. Fragments are
     * hidden rather than removed, so each one keeps its state across tab switches.
     */
    public void changeFunctionFragment(String tag, int containerViewId) {
        if (isFinishing()) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getFragmentByTag(tag);
        }
        if (fragment.equals(mCurrentFragment)) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A new fragment is added under its class name, so the findFragmentByTag lookup above
        // finds it again only when the tag passed in equals that class name.
        if (!fragment.isAdded()) { // 先判断是否被add过
            if (mCurrentFragment != null) {
                ft.hide(mCurrentFragment);
            }
            ft.add(containerViewId, fragment, fragment.getClass().getName());
        } else {
            // An already-added fragment is simply shown again while the current one is hidden.
            ft.hide(mCurrentFragment).show(fragment);
        }

        // mCurrentFragment is updated before commit, and commit schedules the transaction rather
        // than running it at once.
        mCurrentFragment = fragment;
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    private Fragment getFragmentByTag(String tag) {
        // Any tag that matches neither the home tag nor the mine tag yields a new HistoryFragment.
        if (HomeFragment.TAG.equals(tag)) {
            return new HomeFragment();
        }
        if (MineFragment.TAG.equals(tag)) {
            return new MineFragment();
        }
        return new HistoryFragment();
    }


    /**
     * 监听物理按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing this activity, and
        // returning true consumes the key so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void returnApplicationInfo(BaseBean result) {

    }

    @Override
    public void returnQuestionInfo(BaseDataBean result) {

    }
}
