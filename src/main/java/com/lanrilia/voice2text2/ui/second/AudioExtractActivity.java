/*
 * Lets the user pick one video, shows it in a player with its length, builds a strip of preview
 * frames by running FFmpeg once per frame, and then extracts the audio to a file that it offers
 * through the system share sheet. One FFmpeg callback serves both phases. While preparedFlag is
 * false, each success adds the frame just written and starts the next one. Once the flag is true,
 * a success means the audio file is ready. Extraction is refused until the previews finish or a
 * run fails or is cancelled.
 */
package com.lanrilia.voice2text2.ui.second;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.ui.main.adapter.VideoPreviewAdapter;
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
import java.io.IOException;
import java.util.ArrayList;

public class AudioExtractActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView textView;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.previewBar)
    RecyclerView previewBar;
    @BindView(R.id.endTime)
    TextView endTime;
    /**
     * Runner for the current FFmpeg job; the callbacks replace it with a new instance after every
     * finished, failed or cancelled run.
     */
    FFmpegAsyncUtils asyncTask;
    String outPutPath;
    /**
     * False while preview frames are still being produced; the callback uses it to tell a frame
     * run from an audio run.
     */
    private boolean preparedFlag = false;

    FFmpegExecuteCallback fFmpegExecuteCallback;
    /**
     * One-based index of the frame being made; frame i is taken at i*5 seconds and written as
     * Temp/cover followed by i and .jpg.
     */
    int cur = 1;

    int imgCount;

    /**
     * Files behind the preview adapter, in frame order; each is appended here before the adapter
     * is created or notified.
     */
    ArrayList<File> imgs = new ArrayList<>();

    VideoPreviewAdapter adapter;

    private String fileAddr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_extract;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {


        // Clears covers from an earlier session; if Temp does not exist, listFiles returns null
        // and the exception from the loop is ignored.
        try {
            File file = new File(MyApplication.getSavePath() + "Temp/");
            File[] files = file.listFiles();
            for (File file1 : files) {
                file1.delete();
            }
        }catch (Exception ignored){}

        fFmpegExecuteCallback = new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                // Frame runs start without a dialog; only audio extraction shows one.
                if(preparedFlag){
                    WaitDialog.show("正在提取中...");
                }
            }

            @Override
            public void onFFmpegSucceed(String message) {
                // The fresh runner is in place before getPreview below uses it for the next frame.
                asyncTask = new FFmpegAsyncUtils();
                if (preparedFlag) {
                    ToastUitl.showShort("音频提取成功");

                    WaitDialog.dismiss();

                    new Share2.Builder(AudioExtractActivity.this)
                            .setContentType("audio/*")
                            .setShareFileUri(FileProvider7.getUriForFile(getApplicationContext(), new File(outPutPath)))
                            .build()
                            .shareBySystem();
                } else {
                    if (imgCount != 0) {
                        if (cur == 1) {
                            imgs.add(new File(MyApplication.getSavePath() + "Temp/cover" + cur + ".jpg"));
                            previewBar.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                            adapter = new VideoPreviewAdapter(AudioExtractActivity.this, imgs);
                            previewBar.setAdapter(adapter);
                        } else {
                            imgs.add(new File(MyApplication.getSavePath() + "Temp/cover" + cur + ".jpg"));
                            // cur - 1 is the zero-based slot of the file just added.
                            adapter.notifyItemInserted(cur - 1);
                        }
                        // Frames are chained: the next starts only after this one succeeds, and
                        // the last unlocks extraction. E.g. a 23 s video gives imgCount 4, with
                        // frames at 5, 10, 15 and 20 s.
                        if (cur != imgCount) {
                            cur++;
                            Log.e("lkj", "第" + cur + "次抽帧");
                            getPreview(cur);
                        } else {
                            preparedFlag = true;
                        }
                    } else {
                        // A video shorter than 5 s gets a single frame at 0 s, so previews are
                        // done after this one run.
                        preparedFlag = true;

                        imgs.add(new File(MyApplication.getSavePath() + "Temp/cover" + cur + ".jpg"));
                        previewBar.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                        adapter = new VideoPreviewAdapter(AudioExtractActivity.this, imgs);
                        previewBar.setAdapter(adapter);

                    }

                }
            }

            @Override
            public void onFFmpegFailed(String errorMsg) {
                // A failed run leaves no half-written output and gets a fresh runner; a failed
                // frame ends the previews, so extraction is no longer held back.
                if (preparedFlag) {
                    new File(outPutPath).delete();
                }
                preparedFlag = true;
                asyncTask = new FFmpegAsyncUtils();
                textView.setText(errorMsg);
                ToastUitl.showShort("暂不支持此格式");
                WaitDialog.dismiss();
            }

            @Override
            public void onFFmpegProgress(Integer progress) {

            }

            @Override
            public void onFFmpegCancel() {
                // A cancel also ends the preview phase, so extraction can be tried again.
                preparedFlag = true;
                asyncTask = new FFmpegAsyncUtils();
                ToastUitl.showShort("音频提取已中断");
                WaitDialog.dismiss();
            }
        };
        StatusBarUtil.setTranslucentStatus(this);
        asyncTask = new FFmpegAsyncUtils();
        //选择界面主题
        PictureSelector.create(this).openGallery(SelectMimeType.ofVideo()).setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewVideo(false)
                .isDisplayCamera(false)
                .isDirectReturnSingle(true)
                .setSelectorUIStyle(PSWhiteStyle.setWhiteStyle(AudioExtractActivity.this, new PictureSelectorStyle()))
                .setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
            // Resolves the picked video to a file, shows its length, starts the first frame, and
            // sets up the output path and player.
            @Override
            public void onResult(ArrayList<LocalMedia> result) {

                File file;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//如果是AndroidQ版本

                    file = MyUtils.uriToFile(Uri.parse(result.get(0).getPath()), getApplicationContext());
                } else {
                    file = new File(result.get(0).getPath());
                }

                if (file == null) return;

                fileAddr = file.getPath();

                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(fileAddr);
                // Duration metadata is in milliseconds; e.g. 125400 ms gives 125 s, shown below as
                // 2:5 because seconds are not zero-padded.
                long time = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
                try {
                    mmr.release();
                } catch (IOException ignored) {
                }
                long minu = time / 60;
                long secd = time % 60;
                endTime.setText(minu + ":" + secd);

                File file1 = new File(MyApplication.getSavePath() + "Temp/");
                // Temp must exist before FFmpeg writes the first cover into it.
                file1.mkdirs();

                imgCount = (int) (time / 5);


                getPreview(cur);
                if (!new File(MyApplication.getSavePath() + "AudioExtract/").isDirectory()) {
                    new File(MyApplication.getSavePath() + "AudioExtract/").mkdirs();

                }
                // E.g. clip.mp4 becomes AudioExtract/clip.mp3; only the name part of the path is
                // kept.
                outPutPath = MyApplication.getSavePath() + "AudioExtract/" + new File(fileAddr.replace(".mp4", ".mp3")).getName();
                //预览缩略地址

                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setImageResource(R.mipmap.videoback);
                imageView.setBackground(getResources().getDrawable(R.color.video));
                videoPlayer.setThumbImageView(imageView);
                videoPlayer.setEnabled(true);
                videoPlayer.getBackButton().setVisibility(View.GONE);
                videoPlayer.getFullscreenButton().setVisibility(View.GONE);
                videoPlayer.setUp(fileAddr, false, null);
                videoPlayer.setThumbPlay(true);

            }

            @Override
            public void onCancel() {
                onBackPressed();
            }
        });
    }

    /**
     * Writes one JPEG for index i, overwriting any older one: at i*5 seconds, or at 0 when the
     * video is shorter than 5 s. The callback is set again because asyncTask is replaced after
     * every run.
     */
    private void getPreview(int i) {
        asyncTask.setCallback(fFmpegExecuteCallback);
        if (imgCount != 0) {
            String[] cmd1 = {"-y", "-ss", String.valueOf(i * 5), "-i", fileAddr, "-f", "image2", "-frames:v", "1", MyApplication.getSavePath() + "Temp/cover" + i + ".jpg"};
            asyncTask.execute(cmd1);
        } else {
            String[] cmd1 = {"-y", "-ss", "0", "-i", fileAddr, "-f", "image2", "-frames:v", "1", MyApplication.getSavePath() + "Temp/cover" + i + ".jpg"};
            asyncTask.execute(cmd1);
        }

    }


    @OnClick(R.id.doExtract)
    public void doExtract(View view) {
        if (preparedFlag) {
            if (!new File(fileAddr).exists()) {
                ToastUitl.showShort("暂不支持该格式");
                onBackPressed();
                return;
            }
            // An existing output of the same name is not overwritten.
            if (new File(outPutPath).exists()) {
                ToastUitl.showShort("文件已存在");
            } else {
                // No codec options are given, so FFmpeg picks the output format from the file
                // extension.
                String[] commands = {"-i", fileAddr, outPutPath};
                asyncTask.setCallback(fFmpegExecuteCallback);
                asyncTask.execute(commands);
            }
        } else {
            ToastUitl.showShort("请等待缩略图生成完毕");
        }
    }


    @Override
    public void onBackPressed() {
        // Playback is released on every exit, including a cancelled picker.
        super.onBackPressed();
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.audio_extract_back)
    public void audio_extract_back(View view) {
        onBackPressed();
    }
}
