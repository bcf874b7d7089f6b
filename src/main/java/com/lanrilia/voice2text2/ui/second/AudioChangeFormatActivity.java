/*
 * Lets the user pick one audio file and converts it to MP3 with FFmpeg, then offers the result for
 * sharing. initView opens a single-choice audio picker at once. The picker's callback turns the
 * pick into a File, stores its path in fileAddr and loads it into the player for preview, while
 * cancelling the picker leaves the screen. doExtract, bound to a button, reads fileAddr, builds
 * the output path under the app's save folder and runs FFmpeg. The FFmpeg callback handles the
 * wait dialog, shows the result text and opens the system share sheet on success.
 */
package com.lanrilia.voice2text2.ui.second;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.utils.GlideEngine;
import com.lanrilia.voice2text2.utils.MyUtils;
import com.lanrilia.voice2text2.utils.PSWhiteStyle;
import com.lanrilia.voice2text2.utils.StatusBarUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.ArrayList;

public class AudioChangeFormatActivity extends BaseActivity {
    /**
     * Path of the picked audio file, and the input that doExtract converts; it stays null until
     * the picker returns a file.
     */
    private String fileAddr;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_change_format;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        // The picker opens as soon as the view is set up, allows one audio item and shows no
        // camera entry; isDirectReturnSingle returns that single pick without a confirm step.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAudio())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewAudio(false)
                .isDisplayCamera(false)
                .isDirectReturnSingle(true)
                .setSelectorUIStyle(PSWhiteStyle.setWhiteStyle(AudioChangeFormatActivity.this, new PictureSelectorStyle()))
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        File file;
                        // On Android 10 and later the picked path is parsed as a Uri and turned
                        // into a File by MyUtils.uriToFile; older versions give a path that is
                        // used directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            //如果是29以上就选择Uri获取媒体资源
                            file = MyUtils.uriToFile(Uri.parse(result.get(0).getPath()), getApplicationContext());
                        } else {
                            file = new File(result.get(0).getPath());
                        }
                        // If no File could be made, fileAddr keeps its earlier value and the
                        // player is not set up, so doExtract then reports the unsupported format
                        // for a first pick.
                        if (file == null) return;
                        fileAddr = file.getPath();
                        // The player gets a fixed cover image, loses its back and fullscreen
                        // buttons and is pointed at the picked file for preview.
                        ImageView imageView = new ImageView(getApplicationContext());
                        imageView.setImageResource(R.mipmap.videoback);
                        imageView.setBackground(getResources().getDrawable(R.color.video));
                        videoPlayer.setThumbImageView(imageView);
                        videoPlayer.setThumbPlay(true);
                        videoPlayer.setEnabled(true);
                        videoPlayer.getBackButton().setVisibility(View.GONE);
                        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
                        videoPlayer.setUp(fileAddr, false, null);
                    }

                    @Override
                    public void onCancel() {
                        // Backing out of the picker without a choice closes this screen as well.
                        onBackPressed();
                    }
                });
    }

    @OnClick(R.id.doExtract)
    public void doExtract() {
        //判断文件
        File file = fileAddr == null ? null : new File(fileAddr);
        // No path, or one that does not exist on disk, is reported as an unsupported format, and
        // the screen closes.
        if (file == null || !file.exists()) {
            ToastUitl.showShort("暂不支持该格式");
            onBackPressed();
            return;
        }
        // Output goes to an AudioChangeFormat folder under the app save path, which is created
        // when it is not yet a directory.
        String OUTPUT_PATH = MyApplication.getSavePath() + "AudioChangeFormat/";
        String outPutPathUri;
        if (!new File(OUTPUT_PATH).isDirectory()) {
            //判断是否已经存在
            new File(MyApplication.getSavePath() + "AudioChangeFormat/").mkdirs();
        }
        // The output keeps the input's base name with an .mp3 extension. For example,
        // /sdcard/Music/song.wav gives the target <save path>AudioChangeFormat/song.mp3.
        File file1 = new File(FileUtils.getFileNameNoExtension(fileAddr) + ".mp3");
        outPutPathUri = OUTPUT_PATH + file1.getName();
        File exitFile = new File(outPutPathUri);
        // An existing target stops the run with a toast, so this screen never overwrites an
        // earlier conversion, even though the command carries -y.
        if (exitFile.exists()) {
            ToastUitl.showShort("文件已存在");
            return;
        }
        // The FFmpeg arguments read fileAddr, force the mp3 format, encode with libmp3lame and use
        // -y to overwrite without prompting.
        final String[] commands = {"-i", fileAddr, "-f", "mp3", "-acodec", "libmp3lame", "-y", exitFile.getAbsolutePath()};
        //执行命令
        FFmpegExecuteCallback callback = new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                WaitDialog.show("正在提取中...");
            }

            @Override
            public void onFFmpegSucceed(String timeCopse) {
                // The text from the FFmpeg helper is shown as-is. The new file is then shared
                // through a FileProvider content Uri rather than a raw file path.
                textView.setText(timeCopse);
                ToastUitl.showShort("MP3转换成功");
                WaitDialog.dismiss();
                Share2.Builder builder = new Share2.Builder(AudioChangeFormatActivity.this);
                builder.setContentType("audio/*");
                Uri uri = FileProvider7.getUriForFile(getApplicationContext(), exitFile);
                builder.setShareFileUri(uri);
                builder.build().shareBySystem();
            }

            @Override
            public void onFFmpegFailed(String errorDetail) {
                System.out.println(errorDetail);
                // A failed run leaves no half-written output to be taken for a finished one.
                exitFile.delete();
                ToastUitl.showShort("暂不支持此格式");
                WaitDialog.dismiss();
            }

            @Override
            public void onFFmpegCancel() {
                ToastUitl.showShort("格式转换已中断");
                WaitDialog.dismiss();
            }

            @Override
            public void onFFmpegProgress(Integer progress) {

            }
        };
        // setCallback comes before execute so that the start, result and cancel events reach the
        // wait dialog and toasts.
        FFmpegAsyncUtils fFmpegAsyncUtils = new FFmpegAsyncUtils();
        fFmpegAsyncUtils.setCallback(callback);
        fFmpegAsyncUtils.execute(commands);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releasing all players after the super call stops any preview still playing when the
        // screen closes.
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.audio_extract_back)
    public void audio_extract_back(View view) {
        // The on-screen back button goes through onBackPressed, so the player release happens on
        // this path too.
        onBackPressed();
    }

}
