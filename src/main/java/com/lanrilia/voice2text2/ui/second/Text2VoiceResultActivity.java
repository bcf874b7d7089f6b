/*
 * Plays the audio file named by the "filePath" extra, shows the "text" extra and a speaker image
 * and label picked by the "voice" extra, and lets the user play or pause, drag to seek, and share
 * the file. initView prepares the MediaPlayer synchronously and sizes the seek bar in
 * milliseconds. doPlay then starts a Timer that pushes the player position into the seek bar, and
 * the seek bar listener turns that progress into the elapsed-time label. isSeekbarChaning is
 * shared by the listener and the timer, so a drag is not overwritten while the finger is down.
 * onStop pauses playback and onDestroy tears down the timer and the player.
 */
package com.lanrilia.voice2text2.ui.second;

import android.media.MediaPlayer;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text2.R;
import com.lanrilia.voice2text2.utils.StatusBarUtil;
import com.xw.repo.BubbleSeekBar;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class Text2VoiceResultActivity extends BaseActivity {

    /**
     * The binding class assigns these fields directly, so they must not be private.
     */
    @BindView(R.id.iv_voicer)
    ImageView iv_voicer;
    @BindView(R.id.tv_voicer)
    TextView tv_voicer;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.bubbleSeekBar)
    BubbleSeekBar seekBar;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.tv_now)
    TextView tv_now;
    @BindView(R.id.tv_length)
    TextView tv_length;

    /**
     * Set in initView, and null after a failed prepare or after onDestroy; the UI-thread callbacks
     * check for null before using it.
     */
    MediaPlayer mediaPlayer;
    /** Moves the seek bar while playing; one at a time, cancelled with the screen. */
    private Timer timer;
    /**
     * True from the first user-driven progress change until the finger is lifted; the timer skips
     * its updates while it is set.
     */
    private boolean isSeekbarChaning = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_text2voice_result;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The status bar mode is only applied from API 23 (M) upward.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
            StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        mediaPlayer = new MediaPlayer();

        try {
            // prepare() is synchronous, so getDuration() is valid by the time the labels and seek
            // bar are set up below.
            mediaPlayer.setDataSource(getIntent().getStringExtra("filePath"));
            mediaPlayer.prepare();
        } catch (IOException e) {
            // A file that cannot be played is reported as an unsupported format, and the screen
            // closes with the player released.
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            ToastUitl.showShort("暂不支持该格式");
            finish();
            return;
        }

        text.setText(getIntent().getStringExtra("text"));
        // A "voice" value other than these five, or no extra at all, leaves the image and label as
        // the layout defines them.
        if(getIntent().hasExtra("voice")){
            switch (getIntent().getStringExtra("voice")){
                case "aisxping":
                    iv_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice08));
                    tv_voicer.setText("主播：小萍");
                    break;

                case "aisjinger":
                    iv_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice07));
                    tv_voicer.setText("主播：小婧");
                    break;
                case "aisbabyxu":
                    iv_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice12));
                    tv_voicer.setText("主播：许小宝");
                    break;
                case "aisjiuxu":
                    iv_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice11));
                    tv_voicer.setText("主播：许久");
                    break;
                case "rec":
                    iv_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice10));
                    tv_voicer.setText("我的录音");
                    break;
            }
        }

        tv_now.setText("0:00");
        // The duration in milliseconds is truncated to whole seconds, for example 125900 ms gives
        // 125 and then "02:05".
        tv_length.setText(""+calculateTime(mediaPlayer.getDuration() / 1000));
        // The maximum is in milliseconds, so progress values map directly onto seekTo and
        // getCurrentPosition.
        seekBar.getConfigBuilder().max(mediaPlayer.getDuration()).build();
        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // A drag only raises the flag; the player is moved once, when the finger is
                // lifted.
                if(fromUser){
                    isSeekbarChaning = true;
                }
                else {
                    // Non-user changes come from the timer's setProgress, which runs on the UI
                    // thread.
                    runOnUiThread(()->{
                        if(mediaPlayer != null && tv_now!=null)
                            tv_now.setText(calculateTime( mediaPlayer.getCurrentPosition()/ 1000));
                    });
                }


            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // progress is in milliseconds and is passed straight to seekTo. Clearing the flag
                // afterwards lets the timer resume moving the bar from the new position.
                mediaPlayer.seekTo(progress);
                tv_now.setText(calculateTime( mediaPlayer.getCurrentPosition()/ 1000));
                isSeekbarChaning = false;
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
    }

    @OnClick(R.id.finish)
    public void doFinish(){
        finish();
    }

    @OnClick(R.id.play)
    public void doPlay(){
        // Starting after a pause resumes from the paused position, and the icon switches to its
        // playing state.
        if(!mediaPlayer.isPlaying()){
            play.setImageDrawable(getDrawable(R.mipmap.text2voice17));
            mediaPlayer.start();

            // Every 100 ms the current position is pushed into the seek bar on the UI thread,
            // where the player is released, unless a drag is in progress.
            if(timer != null){
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(()->{
                        if((!isSeekbarChaning) && seekBar != null && mediaPlayer != null){
                            seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        }
                    });
                }
            },0,100);
        }else{
            // Pausing leaves the timer running, so it keeps writing the unchanged position until
            // play is pressed again, which replaces the timer.
            mediaPlayer.pause();
            play.setImageDrawable(getDrawable(R.mipmap.text2voice38));
        }
    }
    /**
     * Converts seconds to "mm:ss". Minutes below 10 get a leading zero and larger minute counts
     * are printed as they are, for example 65 gives "01:05", 600 gives "10:00", 9 gives "00:09"
     * and 45 gives "00:45".
     */
    public String calculateTime(int time) {
        if (time >= 60) {
            int minute = time / 60;
            int second = time % 60;
            if (minute < 10) {
                if (second < 10) {
                    return "0" +minute + ":0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    return minute + ":0" + second;
                } else {
                    return minute + ":" + second;
                }
            }
        } else if (time < 60) {
            if (time >= 0 && time < 10) {

                return "00:0" + time;
            } else {

                return "00:" + time;
            }
        }
        return null;
    }
    @Override
    public void onStop() {
        // Leaving the screen pauses playback and shows the play icon, so play resumes it on return.
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            play.setImageDrawable(getDrawable(R.mipmap.text2voice38));
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player and the timer are released with the screen. The field is then nulled, so
        // the timer's and the listener's null checks skip it.
        if(timer != null){
            timer.cancel();
        }
        if(mediaPlayer != null){
            // The player is stopped and reset before release, and then nulled so that callbacks
            // still queued find nothing to use.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.share)
    public void share(){
        // The share sheet is offered the file as audio of any subtype, titled with the app name.
        Share2.Builder builder = new Share2.Builder(this).setTitle(getString(R.string.app_name)).setContentType("audio/*");
        // The path is wrapped in a FileProvider content Uri for other apps. requireNonNull throws
        // a NullPointerException if the "filePath" extra is missing.
        builder.setShareFileUri(FileProvider7.getUriForFile(this, new File(Objects.requireNonNull(getIntent().getStringExtra("filePath"))))).build().shareBySystem();
    }
}
