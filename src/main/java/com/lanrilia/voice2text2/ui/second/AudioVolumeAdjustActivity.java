/*
 * Lets the user pick an audio file through the system picker, play it, choose a loudness factor on
 * a five-tick seek bar, and write a louder or quieter copy with FFmpeg's volume filter. The factor
 * is kept as a string in volume and goes into both the filter argument and the output name, so
 * each factor gets its own file. If that file already exists, it is played and shared at once.
 * Otherwise a new FFmpeg run makes it, then plays and shares it on success.
 */
package com.lanrilia.voice2text2.ui.second;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.utils.StatusBarUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;

public class AudioVolumeAdjustActivity extends BaseActivity {

    FFmpegAsyncUtils asyncTask;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    @BindView(R.id.seekBar)
    TickSeekBar seekBar;

    String path;

    /**
     * Starts at unchanged loudness, matching the middle tick at 50.
     */
    private String volume = "1";
    private String outPutPath;

    @Override
    public void initView() {

        StatusBarUtil.setTranslucentStatus(this);
        title.setText("音量调整");

        //预览缩略地址
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageResource(R.mipmap.videoback);
        imageView.setBackground(getResources().getDrawable(R.color.video));
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setEnabled(true);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack());


        // The picker opens as soon as the screen starts; its result comes back in onActivityResult
        // with request code 1001.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");//选择音频
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent,1001);

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                // Only tick positions map to a factor, from 0.5 at 0 to 2 at 100; any other
                // progress keeps the previous value.
                int pro = seekBar.getProgress();
                switch (pro) {
                    case 0:
                        volume = "0.5";
                        break;
                    case 25:
                        volume = "0.75";
                        break;
                    case 50:
                        volume = "1";
                        break;
                    case 75:
                        volume = "1.5";
                        break;
                    case 100:
                        volume = "2";
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            Uri uri = data.getData();
            File file = UriUtils.uri2File(uri);
            // A Uri with no file behind it is reported as an unsupported format, and the screen
            // closes.
            if (file == null) {
                ToastUitl.showShort("暂不支持该格式");
                onBackPressed();
                return;
            }
            path = file.getPath();
            videoPlayer.setUp(path, false, null);
            videoPlayer.setThumbPlay(true);
        }else{
            onBackPressed();
        }
    }

    @OnClick(R.id.doExtract)
    public void doExtract(View view) {

        // The suffix includes the dot, e.g. ".mp3"; a name without one has none.
        String suffix = FileUtils.getFileName(path).substring(FileUtils.getFileNameNoExtension(path).length());
        if(!new File(MyApplication.getSavePath()+"AudioVolumeAdjust/").isDirectory()){
            new File(MyApplication.getSavePath()+"AudioVolumeAdjust/").mkdirs();

        }

       // E.g. song.mp3 at factor 1.5 becomes AudioVolumeAdjust/song_volume1.5x.mp3.
       outPutPath = MyApplication.getSavePath()+"AudioVolumeAdjust/"+new File(FileUtils.getFileNameNoExtension(path)+"_volume"+volume+"x"+suffix).getName();
       // An existing result is reused, not rebuilt.
       if(new File(outPutPath).exists()){
           ToastUitl.showShort("文件已存在");
           videoPlayer.setUp(outPutPath,false,null);
           videoPlayer.startPlayLogic();
           new Share2.Builder(this)
                   .setContentType("audio/*")
                   .setShareFileUri(FileProvider7.getUriForFile(this, new File(outPutPath)))
                   .build()
                   .shareBySystem();
           return;
       }

        // A new runner and callback are made for each run.
        asyncTask = new FFmpegAsyncUtils();
        asyncTask.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                WaitDialog.show("正在调整音量...");
            }

            @Override
            public void onFFmpegSucceed(String message) {
                ToastUitl.showShort("音量调整完成");

                WaitDialog.dismiss();
                videoPlayer.setUp(outPutPath,false,null);
                videoPlayer.startPlayLogic();
                new Share2.Builder(AudioVolumeAdjustActivity.this)
                        .setContentType("audio/*")
                        .setShareFileUri(FileProvider7.getUriForFile(AudioVolumeAdjustActivity.this, new File(outPutPath)))
                        .build()
                        .shareBySystem();
            }

            @Override
            public void onFFmpegFailed(String errorMsg) {
                System.out.println(errorMsg);
                // A failed run leaves no half-written output to be reused as a finished one.
                new File(outPutPath).delete();
                ToastUitl.showShort("暂不支持此格式");
                WaitDialog.dismiss();
            }

            @Override
            public void onFFmpegProgress(Integer progress) {

            }

            @Override
            public void onFFmpegCancel() {
                // A cancelled run also removes its partial output.
                new File(outPutPath).delete();
                ToastUitl.showShort("音量调整已中断");

                WaitDialog.dismiss();
            }


        });
        // volume=1.5 scales the audio by that factor; the output format follows the extension kept
        // in suffix.
        String[] cmd = {"-i", path, "-af", "volume=" + volume,outPutPath};
        asyncTask.execute(cmd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        // Shares the speed-change screen's layout, which holds the player, seek bar and buttons
        // bound here.
        return R.layout.activity_change_speed;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.audio_extract_back)
    public void back(){
        onBackPressed();
    }
}
