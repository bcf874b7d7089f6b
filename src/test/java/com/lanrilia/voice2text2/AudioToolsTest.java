/*
 * Each test starts MainActivity through LaunchTest, makes its input with ffmpeg in a temporary
 * folder, and opens a tool by its home entry. It answers the tool's file request either through
 * PictureSelector's result listener (pick) or with an ACTION_GET_CONTENT result (pickContent). The
 * tools work off the main thread, so await polls for their toast or dialog while running the main
 * looper. Outputs are then checked with ffprobe or ffmpeg, and shared reads back the chooser the
 * screen opened. Outputs land under MyApplication.getSavePath() and are deleted after every test;
 * ffmpeg and ffprobe must be runnable on the host.
 */
package com.lanrilia.voice2text2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.ui.second.AudioCompresserActivity;
import com.lanrilia.voice2text2.ui.second.HistoryActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.warkiz.tickseekbar.TickSeekBar;
import com.zhy.base.fileprovider.FileProvider7;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The audio and video tools, each opened from the home tab on a small input made with ffmpeg,
 * and the saved-files list.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest {
    /**
     * Inputs made by make live here, and JUnit removes them after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The player stand-in keeps its player in a static that outlives a test. */
    @Before
    @After
    public void releasePlayer() {
        // Running it before each test too clears a player left by a test in another class.
        GSYVideoManager.releaseAllVideos();
    }

    @After
    public void deleteOutputs() throws Exception {
        // These are the folders that the tools write to under the save path. Emptying them means
        // that each test's file-exists checks and the history list see only that test's files.
        for (String folder : new String[]{"AudioChangeFormat", "AudioCompress", "AudioExtract", "AudioVolumeAdjust", "VideoMute", "Temp"}) {
            File[] files = new File(MyApplication.getSavePath() + folder).listFiles();
            // listFiles gives null when a folder was never made, which happens when a test never
            // used that tool.
            for (File file : files == null ? new File[0] : files) {
                Files.delete(file.toPath());
            }
            // The folder is empty by now, so the delete can succeed; its result is not checked.
            new File(MyApplication.getSavePath() + folder).delete();
        }
    }

    @Test
    public void changeFormatMakesAnMp3OnceAndRejectsWhatFfmpegCannotRead() throws Exception {
        Activity main = LaunchTest.start();
        // A three-second sine tone written as WAV, which the tool can convert.
        File wav = make("tone.wav", "-f", "lavfi", "-i", "sine=duration=3");
        Activity screen = LaunchTest.open(main, "音频转MP3");
        pick(wav.getPath());
        screen.findViewById(R.id.doExtract).performClick();
        await(() -> "MP3转换成功".equals(ShadowToast.getTextOfLatestToast()));
        File mp3 = new File(MyApplication.getSavePath() + "AudioChangeFormat/tone.mp3");
        assertEquals("mp3", probe(mp3, "format=format_name"));
        // The chooser opened after success carries the converted file's FileProvider7 URI.
        assertEquals(FileProvider7.getUriForFile(screen, mp3), shared(screen));

        // An output that exists is not made again.
        screen.findViewById(R.id.doExtract).performClick();
        // Only the looper is idled here: the exists toast is expected without waiting on another
        // thread.
        idle();
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());

        // The file has an MP3 name but text content, so ffmpeg cannot decode it. No output file
        // may be left behind.
        File text = tmp.newFile("notes.mp3");
        Files.write(text.toPath(), "not a sound".getBytes(StandardCharsets.UTF_8));
        screen = LaunchTest.open(main, "音频转MP3");
        pick(text.getPath());
        screen.findViewById(R.id.doExtract).performClick();
        await(() -> "暂不支持此格式".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(MyApplication.getSavePath() + "AudioChangeFormat/notes.mp3").exists());
    }

    @Test
    public void compresserMakesAMonoMp3At44100AndShowsBothSizes() throws Exception {
        Activity main = LaunchTest.start();
        // The input is stereo at 48000 Hz, so a mono 44100 Hz output shows that the tool
        // re-encoded it.
        File song = make("song.mp3", "-f", "lavfi", "-i", "sine=duration=3:sample_rate=48000", "-ac", "2");
        AudioCompresserActivity screen = (AudioCompresserActivity) LaunchTest.open(main, "音频压缩");
        assertEquals("audio/mpeg", pickContent(screen, Uri.fromFile(song)).getType()); // MP3's MIME type
        // The dialog is matched by its title and polled until the compression finishes.
        await(() -> dialog("压缩完成") != null);
        File out = new File(MyApplication.getSavePath() + "AudioCompress/song_compressed.mp3");
        // ffprobe prints the stream's codec, sample rate and channel count, one value per line.
        assertEquals("mp3\n44100\n1", probe(out, "stream=codec_name,sample_rate,channels"));
        assertEquals("压缩前大小：" + screen.formatFileSize(song.length()) + "\n压缩后大小：" + screen.formatFileSize(out.length()),
                dialog("压缩完成").getMessage().toString());

        // A name without a dot gives the same output name, there already: it is shared again.
        File bare = new File(tmp.getRoot(), "song");
        Files.copy(song.toPath(), bare.toPath());
        screen = (AudioCompresserActivity) LaunchTest.open(main, "音频压缩");
        pickContent(screen, Uri.fromFile(bare));
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(FileProvider7.getUriForFile(screen, out), shared(screen));
    }

    @Test
    public void audioToolsCloseOnAPickWithNoFileBehindIt() throws Exception {
        Activity main = LaunchTest.start();
        // A media content URI that names no file in the test environment.
        String none = "content://media/external/audio/media/99";
        Activity change = LaunchTest.open(main, "音频转MP3");
        pick(none);
        change.findViewById(R.id.doExtract).performClick();
        // The convert tool fails on the click, while the two tools below fail right at the pick
        // and close.
        assertEquals("暂不支持该格式", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        for (String tool : new String[]{"音频压缩", "音量调整"}) {
            Activity screen = LaunchTest.open(main, tool);
            // This clears the toast from the previous tool, so that only this tool's toast can
            // satisfy the check.
            ShadowToast.reset();
            pickContent(screen, Uri.parse(none));
            assertEquals("暂不支持该格式", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void volumeAdjustSnapsToTheLastTickAndDoublesTheVolume() throws Exception {
        Activity main = LaunchTest.start();
        File voice = make("voice.wav", "-f", "lavfi", "-i", "sine=duration=3");
        Activity screen = LaunchTest.open(main, "音量调整");
        pickContent(screen, Uri.fromFile(voice));
        TickSeekBar bar = screen.findViewById(R.id.seekBar);
        // Dropping the finger at 0.9 of the width must land on the last tick, progress 100.
        LaunchTest.drag(bar, 0.9f);
        assertEquals(100, bar.getProgress());

        File out = new File(MyApplication.getSavePath() + "AudioVolumeAdjust/voice_volume2x.wav");
        // The shadow player needs media info registered for a path before the screen can play it.
        // The 3000 ms matches the three-second tone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(out.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        screen.findViewById(R.id.doExtract).performClick();
        await(() -> "音量调整完成".equals(ShadowToast.getTextOfLatestToast()));
        // Doubling the amplitude raises the mean volume by 20·log10(2) ≈ 6.02 dB. For example,
        // −20.1 dB in should give about −14.1 dB out, within 0.5 dB.
        assertEquals(meanVolume(voice) + 6, meanVolume(out), 0.5);
        assertEquals(FileProvider7.getUriForFile(screen, out), shared(screen));
    }

    @Test
    public void videoToolsMakeTheirOutputsAndTheSavedFilesListSharesThem() throws Exception {
        Activity main = LaunchTest.start();
        // An 11-second 160x120 test pattern at 5 fps with a sine track, encoded as mpeg4 video
        // with AAC audio.
        File clip = make("clip.mp4", "-f", "lavfi", "-i", "testsrc=duration=11:size=160x120:rate=5",
                "-f", "lavfi", "-i", "sine=duration=11", "-c:v", "mpeg4", "-c:a", "aac");
        // ffprobe gives seconds, for example 11.000000, which becomes 11000 ms. That figure is
        // registered as the shadow retriever's duration for the clip.
        long millis = Math.round(Double.parseDouble(probe(clip, "format=duration")) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));

        Activity extract = LaunchTest.open(main, "视频提取音频");
        pick(clip.getPath());
        assertEquals("0:11", ((TextView) extract.findViewById(R.id.endTime)).getText().toString());
        extract.findViewById(R.id.doExtract).performClick();
        // Clicking before the preview frames exist only shows a wait toast.
        assertEquals("请等待缩略图生成完毕", ShadowToast.getTextOfLatestToast());
        awaitPreviews(extract);
        extract.findViewById(R.id.doExtract).performClick();
        await(() -> "音频提取成功".equals(ShadowToast.getTextOfLatestToast()));
        File audio = new File(MyApplication.getSavePath() + "AudioExtract/clip.mp3");
        assertEquals("audio", probe(audio, "stream=codec_type"));

        Activity mute = LaunchTest.open(main, "视频静音");
        pick(clip.getPath());
        awaitPreviews(mute);
        // The muted name has no separator: clip plus muted.
        File muted = new File(MyApplication.getSavePath() + "VideoMute/clipmuted.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(muted.getPath()), new ShadowMediaPlayer.MediaInfo((int) millis, 0));
        mute.findViewById(R.id.doExtract).performClick();
        await(() -> "处理完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("video", probe(muted, "stream=codec_type"));
        assertEquals(FileProvider7.getUriForFile(mute, muted), shared(mute));
        // A second click finds the output already there and shares the same file again.
        mute.findViewById(R.id.doExtract).performClick();
        idle();
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(FileProvider7.getUriForFile(mute, muted), shared(mute));

        // History is built directly, since no home entry is tapped for it.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // History opens on the audio tab, with the extracted MP3 listed.
        assertTab(history, false, true);
        assertEquals("音频提取", ((TextView) row(history, "clip.mp3").findViewById(R.id.from)).getText().toString());
        history.findViewById(R.id.video).performClick();
        assertTab(history, true, true);
        View row = row(history, "clipmuted.mp4");
        assertEquals("视频静音", ((TextView) row.findViewById(R.id.from)).getText().toString());
        row.performClick();
        assertEquals(FileProvider7.getUriForFile(history, muted), shared(history));

        Files.delete(audio.toPath()); // no audio file left: that tab shows the placeholder, the video tab its list
        history.findViewById(R.id.audio).performClick();
        assertTab(history, false, false);
        history.findViewById(R.id.video).performClick();
        assertTab(history, true, true);
    }

    @Test
    public void videoToolsGoOnWhenNoPreviewFrameCanBeTaken() throws Exception {
        Activity main = LaunchTest.start();
        // An MP4 with only a sound track, so no frame can be grabbed for previews.
        File sound = make("sound.mp4", "-f", "lavfi", "-i", "sine=duration=3", "-c:a", "aac");
        ShadowMediaMetadataRetriever.addMetadata(sound.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        Activity extract = LaunchTest.open(main, "视频提取音频");
        pick(sound.getPath());
        // The failed previews show the unsupported-format toast, yet extraction still runs
        // afterwards.
        await(() -> "暂不支持此格式".equals(ShadowToast.getTextOfLatestToast())); // no frame to grab
        extract.findViewById(R.id.doExtract).performClick();
        await(() -> "音频提取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("audio", probe(new File(MyApplication.getSavePath() + "AudioExtract/sound.mp3"), "stream=codec_type"));

        Activity mute = LaunchTest.open(main, "视频静音");
        ShadowToast.reset();
        pick(sound.getPath());
        // Counting toasts works here because of the reset above: one after the pick, a second
        // after the click.
        await(() -> ShadowToast.shownToastCount() == 1);
        mute.findViewById(R.id.doExtract).performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        // Muting ran, and failed: a sound alone has no video to keep, so nothing is left behind.
        assertEquals("暂不支持此格式", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(MyApplication.getSavePath() + "VideoMute/soundmuted.mp4").exists());
    }

    /**
     * The tab shown has the dark label and its underline, the other a grey label and none; its
     * list shows if `listed`, else the empty placeholder.
     */
    private static void assertTab(HistoryActivity history, boolean video, boolean listed) {
        // The looper is idled first so that the tab switch posted by the click has applied before
        // its colours are read.
        idle();
        assertEquals(Color.parseColor(video ? "#333333" : "#999999"), ((TextView) history.findViewById(R.id.tv_video)).getCurrentTextColor());
        assertEquals(Color.parseColor(video ? "#999999" : "#333333"), ((TextView) history.findViewById(R.id.tv_audio)).getCurrentTextColor());
        assertEquals(video ? View.VISIBLE : View.INVISIBLE, history.findViewById(R.id.v_video).getVisibility());
        assertEquals(video ? View.INVISIBLE : View.VISIBLE, history.findViewById(R.id.v_audio).getVisibility());
        assertEquals(listed ? View.VISIBLE : View.GONE, history.findViewById(R.id.rv_history).getVisibility());
        assertEquals(listed ? View.GONE : View.VISIBLE, history.findViewById(R.id.empty).getVisibility());
    }

    /** Makes an input file with ffmpeg from the given arguments. */
    private File make(String name, String... args) throws Exception {
        File file = new File(tmp.getRoot(), name);
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error"));
        command.addAll(Arrays.asList(args));
        command.add(file.getPath());
        // inheritIO sends ffmpeg's errors to the test output. Any non-zero exit fails the test at
        // once.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return file;
    }

    /** The values of the given ffprobe entries, one a line. */
    private static String probe(File file, String entries) throws Exception {
        // nw=1:nk=1 drops section wrappers and key names, so that only the values remain.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1",
                file.getPath()).start();
        // The output is read before waitFor, so a full pipe cannot stall ffprobe; trim drops the
        // trailing newline.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(0, process.waitFor());
        return out;
    }

    private static double meanVolume(File file) throws Exception {
        // volumedetect reports on stderr, which is merged into stdout here; -f null - discards the
        // decoded audio.
        Process process = new ProcessBuilder("ffmpeg", "-i", file.getPath(), "-af", "volumedetect", "-f", "null", "-")
                .redirectErrorStream(true).start();
        // For example, a line reading mean_volume: -20.3 dB yields −20.3.
        Matcher m = Pattern.compile("mean_volume: (-?[\\d.]+) dB")
                .matcher(new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on other threads, running the main looper between looks. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The limit is 60 seconds. Each pass sleeps 50 ms and then runs the main looper, so that
        // toasts and dialogs posted from worker threads appear.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    private static void awaitPreviews(Activity screen) throws InterruptedException {
        RecyclerView previews = screen.findViewById(R.id.previewBar);
        // The adapter stays null until the screen sets it, and two items mean that both previews
        // are ready.
        await(() -> previews.getAdapter() != null && previews.getAdapter().getItemCount() == 2);
        // Both cover files must exist and be non-empty in the Temp folder.
        assertTrue(new File(MyApplication.getSavePath() + "Temp/cover1.jpg").length() > 0);
        assertTrue(new File(MyApplication.getSavePath() + "Temp/cover2.jpg").length() > 0);
    }

    /** Answers PictureSelector's picker with the file, as its result listener hears it. */
    private static void pick(String path) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), path));
        // This calls the listener held in PictureSelector's shared config directly, skipping the
        // picker UI. It is whatever the screen opened last registered.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        idle();
    }

    /** Answers the screen's ACTION_GET_CONTENT request with the item; returns the request. */
    private static Intent pickContent(Activity screen, Uri item) {
        // The screen must already have started its content request. receiveResult then delivers
        // the item to its onActivityResult.
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(item));
        idle();
        return request;
    }

    /** The file of the last share chooser the activity opened. */
    private static Uri shared(Activity activity) {
        Intent next;
        // Other started intents are skipped. The test fails if the queue runs out before a chooser
        // appears.
        do {
            next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
        } while (!Intent.ACTION_CHOOSER.equals(next.getAction()));
        // The chooser wraps the SEND intent, whose stream extra holds the shared file's URI.
        Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static MessageDialog dialog(String title) {
        // This searches DialogX's running dialogs. It returns null when no message dialog has that
        // title, which lets await poll for one.
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof MessageDialog && title.contentEquals(((MessageDialog) dialog).getTitle())) {
                return (MessageDialog) dialog;
            }
        }
        return null;
    }

    private static View row(HistoryActivity history, String name) {
        RecyclerView list = history.findViewById(R.id.rv_history);
        // Only rows laid out as children are searched, and a name that is not found fails the
        // test.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                return row;
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
