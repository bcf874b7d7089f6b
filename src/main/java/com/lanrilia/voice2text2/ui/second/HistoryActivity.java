/*
 * Lists the app's saved output files under two tabs, audio and video, in one RecyclerView with an
 * empty-state image. initAudioData and initVideoData scan fixed subfolders of
 * MyApplication.getSavePath() and append one FileBean per entry to the shared files list. initView
 * loads the audio tab on start. changeVideo and changeAudio clear that list, refill it, restyle
 * the tab headers and attach a new RecordAdapter tagged "video" or "audio". Because both loaders
 * only append, each refill must come after files.clear().
 */
package com.lanrilia.voice2text2.ui.second;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FileUtil;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.bean.FileBean;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.ui.main.adapter.RecordAdapter;
import com.lanrilia.voice2text2.utils.StatusBarUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.rv_history)
    RecyclerView history;
    @BindView(R.id.empty)
    ImageView empty;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.v_video)
    View v_video;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.v_audio)
    View v_audio;
    /**
     * Bound to the video tab by the view binding. Clearing first matters: initVideoData appends,
     * so without it the audio entries already in the list would stay mixed in with the videos.
     */
    @OnClick(R.id.video)
    public void changeVideo(){
        files.clear();
        initVideoData();
        // Picking video darkens its label to #333333, greys the audio label, and shows the video
        // underline while hiding the audio one. changeAudio mirrors this.
        tv_video.setTextColor(Color.parseColor("#333333"));
        tv_audio.setTextColor(Color.parseColor("#999999"));
        v_video.setVisibility(View.VISIBLE);
        v_audio.setVisibility(View.INVISIBLE);
        // A new adapter is built on the same list instance. The list shows when this tab has
        // files, the empty placeholder when it has none.
        history.setVisibility(files.size() > 0 ? View.VISIBLE : View.GONE);
        empty.setVisibility(files.size() > 0 ? View.GONE : View.VISIBLE);
        history.setAdapter(new RecordAdapter(this,files,"video"));
    }
    /**
     * Audio-tab counterpart of changeVideo. It runs the same clear, reload, restyle and visibility
     * steps, with the colours and underlines swapped and the adapter tagged "audio".
     */
    @OnClick(R.id.audio)
    public void changeAudio(){
        files.clear();
        initAudioData();
        tv_video.setTextColor(Color.parseColor("#999999"));
        tv_audio.setTextColor(Color.parseColor("#333333"));
        v_audio.setVisibility(View.VISIBLE);
        v_video.setVisibility(View.INVISIBLE);
        history.setVisibility(files.size() > 0 ? View.VISIBLE : View.GONE);
        empty.setVisibility(files.size() > 0 ? View.GONE : View.VISIBLE);
        history.setAdapter(new RecordAdapter(this,files,"audio"));
    }
    /**
     * Backing list for whichever tab is showing. Each RecordAdapter receives this same instance,
     * and the loaders and tab handlers change it in place.
     */
    ArrayList<FileBean> files = new ArrayList<>();
    /**
     * Formats each file's lastModified millis into the date string stored on its FileBean.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm", Locale.CHINA);
    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        }
        WaitDialog.show("加载中...");
        initAudioData();
        if (files.size() > 0){
            history.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
        history.setAdapter(new RecordAdapter(this,files,"audio"));
        history.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        WaitDialog.dismiss();
    }
    private void initVideoData(){
        // Builds the two subfolder paths by plain string concatenation, so they land inside the
        // save folder only if the save path ends with a separator. A missing save folder or
        // subfolder adds nothing and leaves the list as it was. Entries from ChangeSpeed come
        // before those from VideoMute; within a folder the order is whatever listFiles returns.
        String savePath = MyApplication.getSavePath();
        File fileDir = new File(savePath);
        if (fileDir.isDirectory()){
            File changeSpeedDir = new File(savePath+"ChangeSpeed/");
            File videoMuteDir = new File(savePath+"VideoMute/");
            if (changeSpeedDir.isDirectory()){
                // listFiles returns null when the folder cannot be read, and requireNonNull turns
                // that into a NullPointerException rather than an empty tab. Every returned entry
                // is added, with no filter on type or extension.
                File[] videos = changeSpeedDir.listFiles();
                Objects.requireNonNull(videos);
                for(File file:videos){
                    FileBean bean = new FileBean(
                            "video",
                            "视频变速",
                            file.getAbsolutePath(),
                            sdf.format(file.lastModified()),
                            FileUtil.formatFileSize(file.length())
                    );
                    files.add(bean);
                }
            }
            if (videoMuteDir.isDirectory()){
                File[] videos = videoMuteDir.listFiles();
                Objects.requireNonNull(videos);
                for(File file:videos){
                    FileBean bean = new FileBean(
                            "video",
                            "视频静音",
                            file.getAbsolutePath(),
                            sdf.format(file.lastModified()),
                            FileUtil.formatFileSize(file.length())
                    );
                    files.add(bean);
                }
            }
        }
    }
    /**
     * Runs the same scan as initVideoData over five audio folders, appended in this order:
     * AudioChangeFormat, AudioCompress, AudioExtract, Text2Voice, Rec. Each entry gets type
     * "audio" and the label of the folder it came from. For example, two files in AudioCompress
     * and one in Rec give a three-item list with the compress items first.
     */
    private void initAudioData(){
        String savePath = MyApplication.getSavePath();
        File fileDir = new File(savePath);
        if (fileDir.isDirectory()){
            File changeFormatDir = new File(savePath+"AudioChangeFormat/");
            File compressDir = new File(savePath+"AudioCompress/");
            File extractDir = new File(savePath+"AudioExtract/");
            File text2VoiceDir = new File(savePath+"Text2Voice/");
            File rec = new File(savePath+"Rec/");
            if (changeFormatDir.isDirectory()){
                File[] audios = changeFormatDir.listFiles();
                Objects.requireNonNull(audios);
                for(File file:audios){
                    FileBean bean = new FileBean(
                            "audio",
                            "音频转换",
                            file.getAbsolutePath(),
                            sdf.format(file.lastModified()),
                            FileUtil.formatFileSize(file.length())
                    );
                    files.add(bean);
                }
            }
            if (compressDir.isDirectory()){
                File[] audios = compressDir.listFiles();
                Objects.requireNonNull(audios);
                for(File file:audios){
                    FileBean bean = new FileBean(
                            "audio",
                            "音频压缩",
                            file.getAbsolutePath(),
                            sdf.format(file.lastModified()),
                            FileUtil.formatFileSize(file.length())
                    );
                    files.add(bean);
                }
            }
            if (extractDir.isDirectory()){
                File[] audios = extractDir.listFiles();
                Objects.requireNonNull(audios);
                for(File file:audios){
                    FileBean bean = new FileBean(
                            "audio",
                            "音频提取",
                            file.getAbsolutePath(),
                            sdf.format(file.lastModified()),
                            FileUtil.formatFileSize(file.length())
                    );
                    files.add(bean);
                }
            }
            if (text2VoiceDir.isDirectory()){
                File[] audios = text2VoiceDir.listFiles();
                Objects.requireNonNull(audios);
                for(File file:audios){
                    FileBean bean = new FileBean(
                            "audio",
                            "文字转音频",
                            file.getAbsolutePath(),
                            sdf.format(file.lastModified()),
                            FileUtil.formatFileSize(file.length())
                    );
                    files.add(bean);
                }
            }
            if (rec.isDirectory()){
                File[] audios = rec.listFiles();
                Objects.requireNonNull(audios);
                for(File file:audios){
                    FileBean bean = new FileBean(
                            "audio",
                            "录音",
                            file.getAbsolutePath(),
                            sdf.format(file.lastModified()),
                            FileUtil.formatFileSize(file.length())
                    );
                    files.add(bean);
                }
            }
        }
    }
    /**
     * Back arrow in the header; it hands off to the normal back handling.
     */
    @OnClick(R.id.imageView8)
    public void historyBack(){
        onBackPressed();
    }
}
