/*
 * Lets the user pick one video, shows it in a player with a strip of frame thumbnails, and writes
 * a copy with the audio removed through FFmpeg. One callback serves two phases, told apart by
 * preparedFlag. While it is false, each successful run saves one thumbnail and starts the next, so
 * frames are taken strictly one at a time. Once it is true, a run is the mute job, and its success
 * plays and shares the result. doExtract refuses to start until the thumbnail phase has set
 * preparedFlag.
 */
package com.lanrilia.voice2text2.ui.second;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoMuteActivity extends BaseActivity {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.mute_padding)
    TextView mute_padding;
    @BindView(R.id.mute_button)
    LinearLayout mute_button;
    @BindView(R.id.mute_icon)
    ImageView mute_icon;
    @BindView(R.id.mute_text)
    TextView mute_text;
    @BindView(R.id.previewBar)
    RecyclerView previewBar;
    @BindView(R.id.endTime)
    TextView endTime;
    /**
     * Path of the chosen video, set in onResult once the picker returns a readable file.
     */
    private String fileAddr;
    /**
     * Destination of the muted copy under VideoMute/, derived from fileAddr in onResult.
     */
    private String outPutPath;
    /**
     * mute holds the value the next press of the mute button passes to the player, not the current
     * state. preparedFlag stays false while thumbnails are being made and switches the shared
     * callback to the mute job.
     */
    private boolean mute = true,preparedFlag=false;
    /**
     * Number of thumbnails taken at 5-second steps; 0 for clips shorter than 5 s, which get a
     * single frame at 0 s instead.
     */
    private int imgCount;
    /**
     * 1-based index of the thumbnail being extracted; it names the file coverN.jpg and sets its
     * seek time to 5×N seconds.
     */
    private int cur=1;
    VideoPreviewAdapter adapter;
    FFmpegAsyncUtils asyncTask;
    FFmpegExecuteCallback fFmpegExecuteCallback;
    /**
     * Thumbnail files in order, passed to the adapter as its list, so appending here and then
     * notifying the adapter shows the new frame.
     */
    ArrayList<File> imgs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_extract;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Clears thumbnails left by an earlier visit. If Temp/ does not exist, listFiles returns
        // null, and the exception from the loop is swallowed.
        try {
            File[] files= new File(MyApplication.getSavePath() + "Temp/").listFiles();
            for (File file : files) {
                file.delete();
            }
        }catch (Exception e){

        }
        fFmpegExecuteCallback=new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                // Only the mute job shows the wait dialog; thumbnail runs happen silently.
                if(preparedFlag) {
                    WaitDialog.show("正在提取中...");
                }
            }

            @Override
            public void onFFmpegSucceed(String output) {
                // A fresh runner is made before anything else, because getPreview below runs the
                // next frame on asyncTask. Every run therefore uses a new instance.
                asyncTask = new FFmpegAsyncUtils();
                if(preparedFlag) {
                    videoPlayer.setUp(outPutPath, false, null);
                    videoPlayer.startPlayLogic();
                    ToastUitl.showShort("处理完毕");
                    WaitDialog.dismiss();
                    new Share2.Builder(VideoMuteActivity.this).setContentType("video/*").setShareFileUri(FileProvider7.getUriForFile(getApplicationContext(),new File(outPutPath))).build().shareBySystem();
                }else{
                    if(imgCount!=0){
                        // The first frame creates the horizontal list and adapter. Later frames
                        // only append, and cur-1 is the 0-based position of the file just added.
                        if(cur==1){
                            imgs.add(new File(MyApplication.getSavePath() + "Temp/cover"+cur+".jpg"));
                            previewBar.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                            adapter = new VideoPreviewAdapter(VideoMuteActivity.this, imgs);
                            previewBar.setAdapter(adapter);
                        }else {
                            imgs.add(new File(MyApplication.getSavePath() + "Temp/cover"+cur+".jpg"));
                            adapter.notifyItemInserted(cur-1);
                        }
                        // Chains the next frame until the count is reached. For example, with
                        // imgCount 4, frames 1 to 4 come from 5, 10, 15 and 20 s, and then muting
                        // is unlocked.
                        if(cur!=imgCount){
                            cur++;
                            Log.e("lkj","第"+cur+"次抽帧");
                            getPreview(cur);
                        }else{
                            preparedFlag=true;
                        }
                    }else{
                        // A clip under 5 s gets its one frame from 0 s, which also ends the
                        // thumbnail phase.
                        preparedFlag=true;
                        imgs.add(new File(MyApplication.getSavePath() + "Temp/cover"+cur+".jpg"));
                        previewBar.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                        adapter = new VideoPreviewAdapter(VideoMuteActivity.this, imgs);
                        previewBar.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFFmpegFailed(String s) {
                // A failed run leaves no half-written output and gets a fresh runner; a failed
                // frame ends the thumbnails, so muting is no longer held back.
                if(preparedFlag){
                    new File(outPutPath).delete();
                }
                preparedFlag=true;
                asyncTask = new FFmpegAsyncUtils();
                ToastUitl.showShort("暂不支持此格式");
                WaitDialog.dismiss();
            }

            @Override
            public void onFFmpegProgress(Integer integer) {

            }

            @Override
            public void onFFmpegCancel() {
                // A cancelled run, like a failed one, unblocks muting and leaves a fresh runner
                // for the next call.
                preparedFlag=true;
                asyncTask = new FFmpegAsyncUtils();
                ToastUitl.showShort("音频提取已中断");
                WaitDialog.dismiss();
            }
        };
        StatusBarUtil.setTranslucentStatus(this);
        asyncTask = new FFmpegAsyncUtils();
        mute_padding.setVisibility(View.VISIBLE);
        mute_button.setVisibility(View.VISIBLE);
        // mute starts true, so the first press mutes playback and switches the icon and label to
        // the unmute choice. The second press unmutes it and restores them.
        mute_button.setOnClickListener(view -> {
            GSYVideoManager.instance().setNeedMute(mute);
            if (mute) {
                mute_icon.setImageResource(R.mipmap.unmute);
                mute_text.setText("开启原声");
            } else {
                mute_icon.setImageResource(R.mipmap.mute);
                mute_text.setText("关闭原声");
            }
            mute = !mute;
        });
        title.setText("视频静音");
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        videoPlayer.setEnabled(true);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // Opens the picker for exactly one video, returning on the first pick. Cancelling leaves
        // the activity.
        PictureSelector.create(this).openGallery(SelectMimeType.ofVideo())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setSelectorUIStyle(PSWhiteStyle.setWhiteStyle(this,new PictureSelectorStyle()))
                .isPreviewVideo(false)
                .isDisplayCamera(false)
                .isDirectReturnSingle(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        File file;
                        // On Android 10 and later, the returned path is parsed as a URI and turned
                        // into a file by MyUtils.uriToFile. A null result returns early, so
                        // preparedFlag stays false and doExtract keeps refusing.
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                            file= MyUtils.uriToFile(Uri.parse(result.get(0).getPath()),getApplicationContext());
                        }else{
                            file=new File(result.get(0).getPath());
                        }
                        if(file==null){
                            return;
                        }else{
                            fileAddr=file.getPath();
                        }
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(fileAddr);
                        String sDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        try {
                            mmr.release();
                        } catch (IOException ignored) {
                        }
                        // The metadata duration is in milliseconds and is cut to whole seconds.
                        // For example, "83400" gives 83 s, shown as "1:23", and imgCount = 83 / 5
                        // = 16.
                        long du = Long.parseLong(sDuration) / 1000;
                        long minutes = du / 60;
                        long seconds = du % 60;
                        endTime.setText(minutes + ":" + seconds);
                        new File(MyApplication.getSavePath() + "Temp/").mkdirs();
                        imgCount=(int) (du / 5);
                        // Starts the thumbnail chain with the field cur, which is 1 at this point.
                        getPreview(cur);
                        if(!new File(MyApplication.getSavePath() + "AudioExtract/").isDirectory()){
                            new File(MyApplication.getSavePath() + "AudioExtract/").mkdirs();
                        }
                        // The output name comes from the input file name, with ".mp4" replaced by
                        // "muted.mp4". For example, /x/clip.mp4 becomes VideoMute/clipmuted.mp4.
                        outPutPath = MyApplication.getSavePath() + "VideoMute/" + new File(fileAddr.replace(".mp4","muted.mp4")).getName();
                        ImageView imageView = new ImageView(getApplicationContext());
                        imageView.setImageResource(R.mipmap.videoback);
                        imageView.setBackground(getResources().getDrawable(R.color.video));
                        videoPlayer.setThumbImageView(imageView);
                        videoPlayer.setEnabled(true);
                        videoPlayer.getBackButton().setVisibility(View.GONE);
                        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
                        // The player is loaded with the original file; the muted copy replaces it
                        // only after the mute job succeeds.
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
     * The parameter cur shadows the field. The command seeks to 5×cur seconds, writes one frame as
     * an image, and -y overwrites any existing file. For example, cur 3 seeks to 15 s and writes
     * Temp/cover3.jpg.
     */
    private void getPreview(int cur){
        asyncTask.setCallback(fFmpegExecuteCallback);
        String[] commands;
        if(imgCount!=0){
            commands = new String[]{"-y", "-ss", String.valueOf(5 * cur), "-i", fileAddr,"-f","image2", "-frames:v", "1", MyApplication.getSavePath() + "Temp/cover" + cur + ".jpg"};
        }else{
            commands = new String[]{"-y", "-ss", "0", "-i", fileAddr,"-f","image2", "-frames:v", "1",  MyApplication.getSavePath() + "Temp/cover" + cur +  ".jpg"};
        }
        asyncTask.execute(commands);
    }

    @OnClick(R.id.doExtract)
    public void doExtract() {
        // Runs only after every thumbnail has finished, failed or been cancelled, so the mute job
        // never shares asyncTask with a frame extraction.
        if(preparedFlag){
            if (!new File(fileAddr).exists()) {
                ToastUitl.showShort("暂不支持该格式");
                onBackPressed();
                return;
            }
            if(!new File(MyApplication.getSavePath() + "VideoMute/").isDirectory()){
                new File(MyApplication.getSavePath() + "VideoMute/").mkdirs();
            }
            // An existing output is shared again without rerunning FFmpeg.
            if (new File(outPutPath).exists()) {
                ToastUitl.showShort("文件已存在");
                new Share2.Builder(this).setContentType("video/*").setShareFileUri(FileProvider7.getUriForFile(getApplicationContext(),new File(outPutPath))).build().shareBySystem();
            } else {
                // -vcodec copy keeps the video stream without re-encoding, and -an drops every
                // audio stream. Playback and sharing of the result happen in the callback's
                // preparedFlag branch.
                String[] commands = new String[]{"-i", fileAddr, "-vcodec", "copy", "-an", outPutPath};
                asyncTask.setCallback(fFmpegExecuteCallback);
                asyncTask.execute(commands);
            }
        }else{
            ToastUitl.showShort("请等待缩略图生成完毕");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the player after the activity has handled the back press, so playback does not
        // outlive the screen.
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.audio_extract_back)
    public void back() {
        onBackPressed();
    }
}
