/*
 * Decides what a launch shows, in a fixed priority. An "update" extra holding a DataBean comes
 * first; otherwise a saved notFirstEnter flag goes straight to MainActivity; otherwise a consent
 * dialog that cannot be dismissed appears. Only agreeing sets that flag and calls
 * MyApplication.initSdk, so declining leaves the flag unset and the dialog shows again on the next
 * launch. Every path ends by finishing this activity.
 */
package com.lanrilia.voice2text2.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.voice2text2.api.ApiConstants;
import com.lanrilia.voice2text2.bean.DataBean;
import com.lanrilia.voice2text2.global.AppConstant;
import com.lanrilia.voice2text2.global.MyApplication;

/**
 * The launcher. On the first launch it asks for consent to the user agreement and the privacy
 * policy; later launches go straight to MainActivity. Started with "update", it offers the newer
 * release instead.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the update check comes first, a launch with the update extra never shows the
        // consent dialog, even on a first run.
        if (getIntent().hasExtra("update")) {
            showUpdate((DataBean) getIntent().getSerializableExtra("update"));
        } else if (SPUtils.getSharedBooleanData(this, "notFirstEnter")) {
            toMain();
        } else {
            showConsent();
        }
    }

    private void showConsent() {
        TextView message = new TextView(this);
        // Converts 20 dp to pixels: at density 2.0 this is 20 × 2.0 = 40 px, and the cast
        // truncates any fraction.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, 0);
        message.setText(Html.fromHtml("欢迎使用！请阅读并同意<a href=\"" + ApiConstants.MINE_USER_PRODUCT + "\">《用户协议》</a>和<a href=\""
                + ApiConstants.MINE_PRIVATE + "\">《隐私政策》</a>后开始使用。"));
        // Without LinkMovementMethod, the two anchors from Html.fromHtml would appear as links but
        // would not open when tapped.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(this)
                .setTitle("用户协议和隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The flag is written only here, so a user who declines never gets past this
                    // dialog on any later launch.
                    SPUtils.setSharedBooleanData(this, "notFirstEnter", true);
                    ((MyApplication) getApplication()).initSdk();
                    toMain();
                })
                .setNegativeButton("不同意", (dialog, which) -> finish())
                .show();
    }

    private void showUpdate(DataBean data) {
        new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage("新版本：" + data.getAppVersionName())
                .setCancelable(false)
                .setPositiveButton("更新", (dialog, which) -> {
                    // Opens the release's download address in whatever app handles ACTION_VIEW,
                    // then closes this screen.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getAppDownloadUrl())));
                    finish();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // Sets the shared AppConstant.updateCancel flag before closing; this activity
                    // only writes it and never reads it.
                    AppConstant.updateCancel = true;
                    finish();
                })
                .show();
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
