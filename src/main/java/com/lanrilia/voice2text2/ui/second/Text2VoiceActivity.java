/*
 * A text-to-speech screen: the user picks a voice, sets speed, volume and pitch with three
 * sliders, and types text, then either previews it aloud or renders it to a file. The voice comes
 * from the "voice" intent extra. Each slider's value is copied into a label, and setParms reads
 * the labels rather than the sliders. Preview and file rendering pass the same listener to the
 * synthesizer, and onCompleted tells them apart by the isFinishing flag. A finished file is
 * renamed to a name the user enters, stored as a history record, and opened in the result screen,
 * which replaces this one.
 */
package com.lanrilia.voice2text2.ui.second;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FileUtil;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.bean.HistoryBean;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.utils.StatusBarUtil;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.util.InputInfo;
import com.xw.repo.BubbleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The activity is its own listener for the sliders, the text box, the permission request and the
 * synthesizer, so each of those calls back into this instance.
 */
public class Text2VoiceActivity extends BaseActivity implements BubbleSeekBar.OnProgressChangedListener,OnPermissionCallback, TextWatcher, SynthesizerListener {
    @BindView(R.id.bubbleSeekBar)
    BubbleSeekBar speedSeekBar;
    @BindView(R.id.bubbleSeekBar2)
    BubbleSeekBar toneSeekBar;
    @BindView(R.id.bubbleSeekBar3)
    BubbleSeekBar intonationSeekBar;
    @BindView(R.id.tv_bar1)
    TextView tv_bar1;
    @BindView(R.id.tv_bar2)
    TextView tv_bar2;
    @BindView(R.id.tv_bar3)
    TextView tv_bar3;
    @BindView(R.id.shapeEditText)
    ShapeEditText shapeEditText;
    @BindView(R.id.text_count)
    ShapeTextView text_count;

    @BindView(R.id.civ_voicer)
    CircleImageView civ_voicer;
    @BindView(R.id.tv_voicer)
    TextView tv_voicer;

    @BindView(R.id.start)
    ShapeTextView start;

    /**
     * Holds the text captured when the last synthesis started; onCompleted uses it later for the
     * history record and the result intent.
     */
    String text;
    /**
     * 当前云端发音人名称
     */
    private String voicer = "xiaoyan";
    // 语音合成对象
    private SpeechSynthesizer mTts;
    /**
     * Static and shared; formats the record date for each saved history entry.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * Starts as the temporary ".wav.temp" path of a file synthesis and becomes the renamed final
     * path after saving.
     */
    String filePath;
    /**
     * Progress bar inside the modal dialog, fed by onBufferProgress.
     */
    NumberProgressBar probar;
    Dialog dialog;
    /**
     * Set to true after a file synthesis starts and to false after a preview starts, so
     * onCompleted can tell which one just ended.
     */
    private boolean isFinishing;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.white);//白色字体
        }
        // Maps the extra to a synthesizer voice name, an avatar and a label; a missing or
        // unmatched extra keeps "xiaoyan" and the layout's own avatar and label.
        if (getIntent().hasExtra("voice")){
            switch (getIntent().getStringExtra("voice")){
                case "xujiu":
                    voicer = "aisjiuxu";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice11));
                    tv_voicer.setText("主播：许久");
                    break;
                case "xiaojing":
                    voicer = "aisjinger";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice07));
                    tv_voicer.setText("主播：小婧");
                    break;
                case "xiaoping":
                    voicer = "aisxping";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice08));
                    tv_voicer.setText("主播：小萍");
                    break;
                case "xuxiaobao":
                    voicer = "aisbabyxu";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice12));
                    tv_voicer.setText("主播：许小宝");
                    break;
            }
        }
        speedSeekBar.setOnProgressChangedListener(this);
        toneSeekBar.setOnProgressChangedListener(this);
        intonationSeekBar.setOnProgressChangedListener(this);
        shapeEditText.addTextChangedListener(this);
        // The result of initialisation comes back through the lambda; a failure code only shows a
        // toast and mTts is still kept.
        mTts = SpeechSynthesizer.createSynthesizer(this, code -> {
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showLong("初始化失败，请联系app客服");
            }
        });
        // The dialog cannot be dismissed by back or by an outside touch, so only onCompleted
        // closes it, on success and on error alike.
        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_synthesize);
        dialog.setCanceledOnTouchOutside(false);
        probar = dialog.findViewById(R.id.number_progress_bar);
        probar.setMax(100);
        // The storage permission result is handled in onGranted or onDenied.
        XXPermissions.with(this).permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).request(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text2voice;
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    /**
     * Toggles: a tap while speaking stops the preview, otherwise blank or whitespace-only text is
     * rejected and a new preview starts with the current parameters.
     */
    @OnClick(R.id.start)
    public void startSynthesize() {
        if (mTts != null) {
            if (mTts.isSpeaking()) {
                mTts.stopSpeaking();
                start.setText("点击试听");
            } else {
                Editable text1 = shapeEditText.getText();
                // Throws NullPointerException if the field has no Editable, before any synthesis
                // starts.
                Objects.requireNonNull(text1);
                text = text1.toString();
                if (text.trim().equals("")) {
                    ToastUtils.showShort("请先输入内容");
                } else {
                    setParms();
                    start.setText("点击结束");
                    mTts.startSpeaking(text, this);
                    isFinishing = false;
                }
            }
        }
    }

    @OnClick(R.id.finish)
    public void finishSynthesize() {
        // Nothing happens here unless the member check passes.
        if (MyApplication.checkMember(this)) {
            if (mTts != null) {

                // Stops any running preview before rendering, so the button label is reset to its
                // idle text too.
                mTts.stopSpeaking();
            }
            start.setText("点击试听");
            Editable text1 = shapeEditText.getText();
            Objects.requireNonNull(text1);
            text = text1.toString();
            if (text.trim().equals("")) {
                ToastUtils.showShort("请先输入内容");
            } else {
                setParms();
                // The temporary name is the current millisecond count plus ".wav.temp" under the
                // save folder's "Text2Voice/" subfolder. The file is renamed if the user saves it
                // and deleted if they discard it.
                filePath = MyApplication.getSavePath() + "Text2Voice/" + System.currentTimeMillis() + ".wav.temp";
                mTts.synthesizeToUri(text, filePath, this);
                dialog.show();
                isFinishing = true;
            }
        }
    }

    /**
     * Clears all parameters first so nothing from an earlier run carries over, then rebuilds them.
     * Speed, volume and pitch are read as strings from the tv_bar labels, so those labels must
     * always hold the integer slider values. The preview audio path is one fixed file that each
     * run overwrites. This runs before every synthesis and on each slider release.
     */
    private void setParms() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 设置云端合成引擎
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 开启合成音频数据回调
        mTts.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1");
        // 设置在线合成发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
        // 设置语速
        mTts.setParameter(SpeechConstant.SPEED, tv_bar1.getText().toString());
        // 设置音量
        mTts.setParameter(SpeechConstant.VOLUME, tv_bar2.getText().toString());
        // 设置音调
        mTts.setParameter(SpeechConstant.PITCH, tv_bar3.getText().toString());
        // 设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置合成音频保存格式
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // 设置合成音频保存路径
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, MyApplication.getSavePath() + "previewTts.wav");
    }

    @OnClick(R.id.default1)
    public void doDefault1() {
        // The label is set directly because setParms reads the label, not the slider.
        speedSeekBar.setProgress(50);
        tv_bar1.setText("50");
    }

    @OnClick(R.id.default2)
    public void doDefault2() {
        toneSeekBar.setProgress(50);
        tv_bar2.setText("50");
    }

    @OnClick(R.id.default3)
    public void doDefault3() {
        intonationSeekBar.setProgress(50);
        tv_bar3.setText("50");    }

    @OnClick(R.id.shapeTextView)
    public void clearText() {
        // Setting empty text also triggers afterTextChanged, which resets the counter to 0/4000.
        shapeEditText.setText("");
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
        // The three slider ids select which label receives the integer value; for example,
        // releasing the speed slider at 70 writes "70" to tv_bar1 and reapplies all parameters.
        switch (bubbleSeekBar.getId()) {
            case R.id.bubbleSeekBar:
                tv_bar1.setText(i + "");
                setParms();
                break;
            case R.id.bubbleSeekBar2:
                tv_bar2.setText(i + "");
                setParms();
                break;
            case R.id.bubbleSeekBar3:
                tv_bar3.setText(i + "");
                setParms();
                break;
        }
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shows the character count out of 4000; nothing in this method blocks longer input.
        text_count.setText("字数" + editable.toString().length() + "/4000");
    }


    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A grant in which "all" is false means only part was granted, so the system settings page
        // is opened.
        if (!all) {
            ToastUtils.showShort("存储权限获取异常，请手动授权");
            XXPermissions.startPermissionActivity(this, permissions);
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Only a permanent denial opens settings; an ordinary denial is silent.
        if (never) {
            ToastUtils.showShort("app已被永久拒绝存储权限，请手动授权");
            XXPermissions.startPermissionActivity(this, permissions);
        }
    }

    @Override
    public void onSpeakBegin() {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {

    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {
        // Also runs during previews, while the dialog is hidden.
        probar.setProgress(i);
    }

    @Override
    public void onCompleted(SpeechError speechError) {
        // Preview branch: success and error both restore the button label and differ only in the
        // toast.
        if (!isFinishing) {
            if (speechError == null) {
                ToastUtils.showShort("试听完毕");
                start.setText("点击试听");
            } else {
                ToastUtils.showShort("试听已断开");
                start.setText("点击试听");
                System.out.println(speechError.getErrorDescription());
            }
        } else {
            if (speechError == null) {
                dialog.cancel();
                // The default name is "新配音" plus the current milliseconds, fully selected so
                // typing replaces it.
                InputDialog.show("作品名称", "请输入文件名（不含后缀）", "保存", "放弃")
                        .setInputText("新配音" + System.currentTimeMillis())
                        .setInputInfo(new InputInfo().setSelectAllText(true))
                        .setOkButtonClickListener((inputDialog, v, inputStr) -> {
                            // Returning true keeps the input dialog open so the user can correct
                            // the name; returning false lets it close.
                            if (inputStr.trim().equals("")) {
                                ToastUtils.showShort("请输入文件名");
                                return true;
                            } else if (new File(MyApplication.getSavePath() + "Text2Voice/", inputStr.trim() + ".wav").exists()) {
                                ToastUtils.showShort("文件名已存在");
                                return true;
                            } else {
                                // filePath takes the renamed path so the history record and the
                                // result screen both point at the final file.
                                File file1 = FileUtil.rename(new File(filePath), inputStr.trim() + ".wav");
                                filePath = file1.getPath();
                                HistoryBean historyBean = new HistoryBean();
                                historyBean.setDate(sdf.format(System.currentTimeMillis()));
                                historyBean.setText(text);
                                historyBean.setFilePath(filePath);
                                historyBean.setVoice(voicer);
                                historyBean.setTitle(inputStr.trim());
                                historyBean.setType(HistoryBean.HistoryType.Text2Voice);
                                ((MyApplication) getApplication()).getDaoSession().insert(historyBean);
                                startActivity(new Intent(this, Text2VoiceResultActivity.class).putExtra("filePath", filePath).putExtra("text", text).putExtra("voice", voicer));
                                // Finishing this screen means going back from the result screen
                                // does not return here.
                                finish();
                                return false;
                            }
                        })
                        .setCancelButtonClickListener((baseDialog, v) -> {
                            // Discarding deletes only the temporary file; no history record has
                            // been written yet.
                            new File(filePath).delete();
                            return false;
                        });
            } else {
                dialog.cancel();
                ToastUtils.showShort("合成已断开");
                System.out.println(speechError.getErrorDescription());
            }
        }
    }

    // 返回键
    @OnClick(R.id.imageView5)
    public void back() {
        onBackPressed();
    }

    // 选主播-----imageView4
    @OnClick({R.id.imageView4, R.id.change_voicer})
    public void chooseVoicer() {
        // This screen is finished, so the entered text and slider values are not kept, and the
        // synthesizer's connection is released as on back.
        if (null != mTts) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        startActivity(new Intent(this, ChooseVoicerActivity.class));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Releases the synthesizer before the default back handling ends the screen.
        if (null != mTts) {
            mTts.stopSpeaking();
            mTts.destroy();// 退出时释放连接、
        }
        super.onBackPressed();
    }
}
