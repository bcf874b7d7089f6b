/*
 * Records microphone audio as raw 16-bit mono PCM at 8000 Hz into a temp file and lets the user
 * save it under a chosen name. The record button asks for the microphone permission, then either
 * starts a fresh recording or toggles pause and resume. Samples arrive on the recorder's worker
 * thread, are packed to bytes and appended to the temp file through one shared output stream.
 * recFlag marks whether capture is running and resetFlag whether the next press starts anew;
 * saving closes the stream, moves the temp file into the Rec folder and restarts this screen.
 */
package com.lanrilia.voice2text2.ui.second;

import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.utils.StatusBarUtil;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.util.InputInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import jaygoo.widget.wlv.WaveLineView;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

public class RecActivity extends BaseActivity {
    @BindView(R.id.waveview)
    WaveLineView waveLineView;
    @BindView(R.id.start_rec)
    CircleImageView start_rec;
    @BindView(R.id.pause)
    ShapeView pause;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    /**
     * True while capture runs; cleared on pause, stop and save. stopRecFromWorker checks it, so a
     * worker-side stop does nothing once the user has already stopped.
     */
    private boolean recFlag;
    // 震动器
    private Vibrator vibrator;
    /**
     * Single recorder instance fetched in initView; it is configured again on each fresh start in
     * doRec.
     */
    IdealRecorder idealRecorder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rec;
    }


    @Override
    public void initPresenter() {

    }

    /**
     * recTemp.pcm under the save path, set when a fresh recording starts; while it is null, saving
     * fails with a toast.
     */
    File tempRecFile;

    /**
     * Packs each sample low byte first, as Android's 16-bit PCM is, so the output is twice as
     * long: the short 0x1234 becomes bytes 0x34, 0x12.
     */
    public byte[] toByteArray(short[] shorts) {
        int size = shorts.length;
        byte[] bytes = new byte[size * 2];

        for (int i = 0; i < size; i++) {
            bytes[i * 2] = (byte) (shorts[i] & 0xff);
            // Shifting by 8 and masking keeps bits 8 to 15, so a negative sample works too: -2
            // (0xFFFE) becomes bytes 0xFE, 0xFF.
            bytes[(i * 2) + 1] = (byte) (shorts[i] >> 8 & 0xff);
        }
        return bytes;
    }


    /**
     * Stream to tempRecFile, opened lazily by writeRawToFile on the worker thread and closed and
     * nulled by doSave, so the next write after a save attempt opens it again.
     */
    FileOutputStream fop;

    /**
     * Opens the stream on the first chunk after it was closed, appending, so a recording resumed
     * after a discarded save goes on in the same temp file. Later chunks go to the same stream
     * until it is closed.
     */
    private void writeRawToFile(byte[] raw) {

        //创建文件输出流
        if (fop == null) {

            try {
                fop = new FileOutputStream(tempRecFile, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A failed open ends the recording through the UI thread and drops this chunk.
                stopRecFromWorker("录音错误");
                return;
            }
        }
        try {
            // FileOutputStream creates the file when it opens, so this branch runs only if the
            // file has gone since then.
            if (!tempRecFile.exists()) {
                //如果文件不存在，创建文件
                boolean isn = tempRecFile.createNewFile();
                System.out.println("lkj-----CreateRawFile:" + isn);
            }
            //文件超过大小上限时停止写入
            if (tempRecFile.length() > 10000000) {
                flag = false;
                fop.close();
                System.out.println("lkj-----ReachWriteLimit");
                stopRecFromWorker("录音已达上限");
                return;
            }
            fop.write(raw);
            fop.flush();
        } catch (IOException e) {
            System.out.println("lkj-------Catch: " + e);
        }
    }

    /** Stops a running recording from the worker thread and tells the user why. */
    private void stopRecFromWorker(String reason) {
        // Runs on the UI thread because stopRec touches views. Once the first call has stopped the
        // recording, the recFlag check makes calls from later chunks do nothing.
        runOnUiThread(() -> {
            if (recFlag) {
                stopRec();
                ToastUitl.showShort(reason);
            }
        });
    }

    /**
     * Elapsed-realtime time of the last pause; on resume the chronometer base is moved forward by
     * the time spent paused.
     */
    long mRecordTime;


    /**
     * 获取输入
     */
    private void doSave() {
        // The stream is closed before the dialog so every written byte is in the file before it is
        // renamed.
        try {
            if (fop != null) {
                fop.close();
                fop = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returning true from the OK listener keeps the dialog open so the user can correct the
        // name; returning false lets it close.
        InputDialog.show("录音名称", "请输入文件名（不含后缀）", "保存", "放弃")
                .setInputInfo(new InputInfo().setSelectAllText(true))
                .setInputText("新录音" + System.currentTimeMillis())
                .setOkButtonClickListener((dialog, v, inputStr) -> {
                    if (inputStr.trim().equals("")) {
                        ToastUtils.showShort("请输入文件名");
                        return true;
                    }
                    if (!new File(MyApplication.getSavePath() + "Rec/").isDirectory()) {
                        new File(MyApplication.getSavePath() + "Rec/").mkdirs();
                    }
                    File tar = new File(MyApplication.getSavePath() + "Rec/", inputStr.trim() + ".pcm");
                    if (tar.exists()) {
                        ToastUtils.showShort("文件名已存在");
                        return true;
                    }
                    // Nothing recorded, or a name the file cannot be moved to: the dialog stays
                    // open and the recording stays in the temp file.
                    if (tempRecFile == null || !tempRecFile.renameTo(tar)) {
                        ToastUitl.showShort("保存失败");
                        return true;
                    }
                    WaitDialog.show("保存中...");
                    tempRecFile.deleteOnExit();
                    ToastUitl.showShort("保存成功");
                    // The next record press then starts a new temp file instead of resuming.
                    resetFlag = true;
                    WaitDialog.dismiss();
                    // Restarting this activity without animation gives a fresh screen with the
                    // chronometer and buttons back in their start state.
                    Intent intent = new Intent(RecActivity.this, RecActivity.class);
                    //设置Intent的Flag
                    //FLAG_ACTIVITY_NO_ANIMATION代表跳转的动画不进行显示
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    //开始跳转
                    startActivity(intent);
                    //关闭退出动画
                    overridePendingTransition(0, 0);
                    finish();
                    return false;
                });

    }


    boolean flag = true;

    /**
     * Recorder callbacks: start and stop drive the wave animation, data from the worker thread
     * goes to the temp file, and volume sets the wave height.
     */
    private final StatusListener statusListener = new StatusListener() {
        @Override
        public void onStartRecording() {
            // A 30 ms vibration confirms that capture has begun.
            vibrator.vibrate(30);
            waveLineView.startAnim();
        }

        @Override
        public void onRecordError(int code, String errorMsg) {
            ToastUtils.showShort("录音错误");
            if (waveLineView != null) {
                waveLineView.stopAnim();
            }
            vibrator.vibrate(30);
        }

        @Override
        public void onRecordData(short[] data, int length) {
        }

        @Override
        public void onRecordDataOnWorkerThread(short[] data, int length) {
            // File writing stays on the recorder's worker thread, off the UI thread; the whole
            // data array is packed.
            writeRawToFile(toByteArray(data));
        }

        @Override
        public void onStopRecording() {
            if (waveLineView != null) {
                waveLineView.stopAnim();

            }
        }

        @Override
        public void onVoiceVolume(int volume) {
            // Maps volume to wave height: 40 gives 0, 60 gives 100, and each unit above 40 adds 5.
            waveLineView.setVolume((volume - 40) * 5);
        }
    };
    /**
     * True when the next record press must start a fresh recording rather than pause or resume;
     * cleared by a fresh start and set again after a save.
     */
    private boolean resetFlag = true;

    @OnClick(R.id.button)
    public void doRec() {
        // Every press goes through the permission request; onGranted then chooses between a fresh
        // start and pause or resume.
        XXPermissions.with(this).permission(android.Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (resetFlag) {
                    resetFlag = false;

                    tempRecFile = new File(MyApplication.getSavePath() + "recTemp" + ".pcm");
                    // A new recording does not go on from an earlier temp file.
                    tempRecFile.delete();
                    File parentFile = tempRecFile.getParentFile();
                    Objects.requireNonNull(parentFile);
                    if (!parentFile.isDirectory()) {//如果不存在，就创建一个
                        tempRecFile.getParentFile().mkdirs();
                    }
                    // The maximum record time is 1000*60*60*24 = 86,400,000, one day in
                    // milliseconds.
                    idealRecorder
                            .setRecordConfig(new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT))
                            .setVolumeInterval(200)
                            .setMaxRecordTime(1000 * 60 * 60 * 24)
                            .setStatusListener(statusListener);

                    chronometer.setBase(SystemClock.elapsedRealtime());
                    // The base was set just above, so cha is about 0 and v is 0; the format
                    // becomes "00:%s", which puts 00: before the chronometer's own time.
                    long cha = SystemClock.elapsedRealtime() - chronometer.getBase();
                    long v = cha / 1000 / 60;
                    chronometer.setFormat("0" + v + ":%s");
                    chronometer.start();
                    recFlag = true;
                    start_rec.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    waveLineView.startAnim();
                    idealRecorder.start();
                } else {
                    pauseOrResume();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUitl.showShort("请允许录音权限");
                OnPermissionCallback.super.onDenied(permissions, never);
            }
        });


    }

    /**
     * Pausing stops the recorder but leaves fop open, so resumed data continues in the same stream
     * and file.
     */
    private void pauseOrResume() {
        if (recFlag) {
            //暂停
            recFlag = false;
            start_rec.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            waveLineView.stopAnim();
            idealRecorder.stop();
            chronometer.stop();
            mRecordTime = SystemClock.elapsedRealtime();
        } else {
            //开始
            chronometer.setBase(chronometer.getBase() + SystemClock.elapsedRealtime() - mRecordTime);
            recFlag = true;
            start_rec.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            waveLineView.startAnim();
            idealRecorder.start();
            chronometer.start();
        }
    }

    @OnClick(R.id.shapeImageView4)
    public void saveButton() {
        // Capture is stopped before doSave closes the stream and renames the file.
        if (recFlag) {
            stopRec();
        }
        doSave();
    }

    private void stopRec() {
        recFlag = false;
        start_rec.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        waveLineView.stopAnim();
        idealRecorder.stop();
        chronometer.stop();
    }

    @OnClick(R.id.imageView5)
    public void doBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        try {
            // Closing the stream writes out any pending data before the screen is left.
            if (fop != null) {
                fop.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }


    @OnClick(R.id.shapeImageView5)
    public void toHistory() {
        startActivity(new Intent(RecActivity.this, HistoryActivity.class));
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        }
        // Keeps the screen on so a display timeout does not trigger onStop, which would pause the
        // recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        idealRecorder = IdealRecorder.getInstance();
    }

    @Override
    protected void onStop() {
        // Stops capture whenever the screen is no longer visible; a recording shows as paused.
        if (recFlag) {
            pauseOrResume();
        }
        // pauseOrResume has already stopped a running recorder; this call also covers the paused
        // and idle cases.
        if (idealRecorder != null) {
            idealRecorder.stop();
        }
        waveLineView.stopAnim();
        chronometer.stop();
        super.onStop();
    }
}
