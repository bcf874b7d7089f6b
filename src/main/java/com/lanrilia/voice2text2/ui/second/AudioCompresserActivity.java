/*
 * Compresses an MP3 picked through the system content chooser into a 64 kbit/s, mono, 44.1 kHz MP3
 * with FFmpeg, previews it and lets it be shared. initView asks for an audio/mpeg document right
 * away. onActivityResult resolves the Uri to a file and names the output under the app save
 * folder, then either shares an existing result or starts FFmpeg. The success callback shows the
 * sizes before and after and loads the output into the player. outPutPath is the one field linking
 * a run to the share button in doExtract, and leaving releases all players.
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
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.text.DecimalFormat;

public class AudioCompresserActivity extends BaseActivity {

    /**
     * Absolute path of the compressed output; it stays null until a pick reaches the naming step
     * in onActivityResult.
     */
    private String outPutPath;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_audio;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        //打开文件管理工具
        ToastUitl.showShort("请选择mp3格式音频");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/mpeg");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The request code 1001 is matched again in onActivityResult to recognise this chooser's
        // result.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, including a cancelled chooser, takes the else branch and closes the
        // screen.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            Uri audioUri = data.getData();
            File file = UriUtils.uri2File(audioUri);
            // A Uri with no file behind it counts as a missing file, which closes the screen below.
            String realPath = file == null ? "" : file.getPath();
            //判断文件夹
            String OUTPUT_PATH = MyApplication.getSavePath() + "AudioCompress/";
            if (!new File(OUTPUT_PATH).isDirectory()) {
                //判断是否已经存在
                new File(MyApplication.getSavePath() + "AudioCompress/").mkdirs();
            }
            // Example: a pick at /sdcard/Music/talk.mp3 gives talk_compressed.mp3, so outPutPath
            // becomes <save path>AudioCompress/talk_compressed.mp3.
            String subbed = FileUtils.getFileNameNoExtension(realPath);
            subbed = subbed + "_compressed.mp3";
            File file1 = new File(subbed);
            outPutPath = new File(OUTPUT_PATH + file1.getName()).getAbsolutePath();
            File file2 = new File(realPath);
            if (!file2.exists()) {
                ToastUitl.showShort("暂不支持该格式");
                onBackPressed();
                return;
            }
            File exitFile = new File(outPutPath);
            // An output that already exists is not made again; it is handed to the share sheet
            // straight away.
            if (exitFile.exists()) {
                ToastUitl.showShort("文件已存在");
                Share2.Builder builder = new Share2.Builder(AudioCompresserActivity.this);
                builder.setContentType("audio/*");
                Uri uri = FileProvider7.getUriForFile(AudioCompresserActivity.this, exitFile);
                builder.setShareFileUri(uri);
                builder.build().shareBySystem();
                return;
            }
            // -b:a 64k sets the audio bitrate, -ar 44100 the sample rate and -ac 1 a single
            // channel. There is no -y, and the existence check above keeps the target absent.
            final String[] commands = {"-i", realPath, "-b:a", "64k", "-acodec", "mp3", "-ar", "44100", "-ac", "1", outPutPath};
            //执行命令
            FFmpegExecuteCallback callback = new FFmpegExecuteCallback() {
                @Override
                public void onFFmpegStart() {
                    WaitDialog.show("正在压缩中...");
                }

                @Override
                public void onFFmpegSucceed(String timeCopse) {
                    textView.setText(timeCopse);
                    // file is the picked input captured from the enclosing method, so the dialog
                    // compares input and output byte counts through formatFileSize.
                    MessageDialog.show("压缩完成", "压缩前大小：" + formatFileSize(file.length()) + "\n压缩后大小：" + formatFileSize(new File(outPutPath).length()), "确定");
                    WaitDialog.dismiss();
                    ImageView imageView = new ImageView(getApplicationContext());
                    imageView.setImageResource(R.mipmap.videoback);
                    imageView.setBackground(getResources().getDrawable(R.color.video));
                    videoPlayer.setThumbImageView(imageView);
                    videoPlayer.setEnabled(true);
                    videoPlayer.getBackButton().setVisibility(View.GONE);
                    videoPlayer.getFullscreenButton().setVisibility(View.GONE);
                    // The player is set up only after a successful run and plays the compressed
                    // file rather than the input.
                    videoPlayer.setUp(outPutPath, false, null);
                    videoPlayer.setThumbPlay(true);
                }

                @Override
                public void onFFmpegFailed(String errorDetail) {
                    System.out.println(errorDetail);
                    // A failed run leaves no half-written output to be shared as a finished one.
                    new File(outPutPath).delete();
                    ToastUitl.showShort("暂不支持此格式");
                    WaitDialog.dismiss();
                }

                @Override
                public void onFFmpegCancel() {
                    ToastUitl.showShort("音频压缩已中断");
                    WaitDialog.dismiss();
                }

                @Override
                public void onFFmpegProgress(Integer progress) {

                }
            };
            FFmpegAsyncUtils fFmpegAsyncUtils = new FFmpegAsyncUtils();
            fFmpegAsyncUtils.setCallback(callback);
            fFmpegAsyncUtils.execute(commands);
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.doExtract)
    public void doExtract(View view) {
        Share2.Builder builder = new Share2.Builder(AudioCompresserActivity.this);
        builder.setContentType("audio/*");
        // Shares outPutPath, which is set only once a pick reaches the output name step, and only
        // once the compression has made it.
        if (!new File(outPutPath).exists()) {
            ToastUitl.showShort("暂不支持此格式");
            return;
        }
        Uri uri = FileProvider7.getUriForFile(AudioCompresserActivity.this, new File(outPutPath));
        builder.setShareFileUri(uri);
        builder.build().shareBySystem();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releasing all players here stops the preview of the output when the screen closes.
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.audio_extract_back)
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Scales a byte count by powers of 1024 and appends B, K, M or G with two decimals. Example:
     * 1536 is at least 1024 and below 1048576, so it becomes 1536/1024 = 1.5, printed as 1.50K.
     * The #.00 pattern forces no integer digit, so 512 bytes prints as 512.00B and 0 bytes as
     * .00B.
     */
    public String formatFileSize(long fileSize) {
        DecimalFormat format = new DecimalFormat("#.00");
        if (fileSize < 1024) {
            return format.format((double) fileSize) + "B";
        } else if (fileSize < 1024 * 1024) {
            return format.format((double) fileSize / 1024) + "K";
        } else if (fileSize < 1024 * 1024 * 1024) {
            return format.format((double) fileSize / (1024 * 1024)) + "M";
        } else {
            return format.format((double) fileSize / (1024 * 1024 * 1024)) + "G";
        }
    }
}
