/*
 * Lets the user pick one image, crop or rotate it, and turn it into text. initView opens the
 * gallery at once and loads the chosen image into the CropView; cancelling the gallery leaves the
 * screen. The scan button crops the image and saves the crop to the cache folder, then sends it to
 * RecognizeService. It joins the returned words, stores the text as a Pic2Text HistoryBean, and
 * opens TextResultActivity with it before finishing.
 */
package com.lanrilia.voice2text2.ui.second;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.UriUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.bean.HistoryBean;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.utils.DrawableUtil;
import com.lanrilia.voice2text2.utils.GlideEngine;
import com.lanrilia.voice2text2.utils.PSWhiteStyle;
import com.lanrilia.voice2text2.utils.RecognizeService;
import com.lanrilia.voice2text2.utils.StatusBarUtil;
import com.lanrilia.voice2text2.utils.crop.CropView;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Pic2TextActivity extends BaseActivity {
    /**
     * Formats the record time stored on each saved HistoryBean.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm", Locale.CHINA);
    @BindView(R.id.crop_img)
    CropView mCropView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic2text;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightStatusBar(this, true);
        //设置白色主题
        PictureSelectorStyle whiteStyle = PSWhiteStyle.setWhiteStyle(this, new PictureSelectorStyle());
        // 进入相册
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())//只选图片
                .setSelectionMode(SelectModeConfig.SINGLE)// 单选
                .isDirectReturnSingle(true)// 单选直接返回
                .isDisplayCamera(false)//是否显示拍照按钮
                .setSelectorUIStyle(whiteStyle)//相册主题
                .setImageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            mCropView.setImageURI(Uri.parse(result.get(0).getAvailablePath()));
                        } else {
                            mCropView.setImageURI(UriUtils.file2Uri(new File(result.get(0).getPath())));
                        }
                    }

                    @Override
                    public void onCancel() {
                        onBackPressed();
                        finish();
                    }
                });
    }

    @OnClick({R.id.back, R.id.right, R.id.left, R.id.full, R.id.scan})
    public void funs(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right:
                mCropView.rotateImage(CropView.RotateDegreesEnum.ROTATE_90D);
                break;
            case R.id.left:
                mCropView.rotateImage(CropView.RotateDegreesEnum.ROTATE_M90D);
                break;
            case R.id.full:
                mCropView.setCropMode(CropView.CropModeEnum.FREE);
                break;
            case R.id.scan:
                // The crop result is handled on the UI thread, where the wait dialog is shown. The
                // crop is written to cache.jpg in the cache folder, overwriting the previous scan,
                // and that same path is passed to recognition.
                mCropView.cropImage(bitmap -> runOnUiThread(() -> {
                    WaitDialog.show("请稍后");
                    String path = getCacheDir().getAbsolutePath() + "/cache.jpg";
                    DrawableUtil.saveBitmap(bitmap, path);
                    RecognizeService.recognizeGeneralBasic(this, getCacheDir().getAbsolutePath() + "/cache.jpg", json -> {
                        // Joins the words field of every words_result entry with no separator, so
                        // lines "ab" and "cd" become "abcd".
                        StringBuilder result = new StringBuilder();
                        JSONObject jsonObject = JSON.parseObject(json);
                        JSONArray array = jsonObject.getJSONArray("words_result");
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String words = object.getString("words");
                            result.append(words);
                        }
                        // The text is stored in history before the result screen opens. This
                        // activity then finishes, so it is no longer in the back stack behind the
                        // result screen.
                        HistoryBean bean = new HistoryBean();
                        bean.setDate(sdf.format(System.currentTimeMillis()));
                        bean.setText(result.toString());
                        bean.setTitle("识别结果");
                        bean.setType(HistoryBean.HistoryType.Pic2Text);
                        ((MyApplication) getApplication()).getDaoSession().insert(bean);
                        startActivity(new Intent(this, TextResultActivity.class)
                                .putExtra("tv_title", "识别结果")
                                .putExtra("result", result.toString()));
                        WaitDialog.dismiss();
                        finish();
                    });
                }));
                break;
        }
    }
}
