/*
 * Tests the text-to-speech screen from the home tab: choosing a voice, previewing, saving named
 * WAV files with a history row, and then playing and sharing the result. Each test drives the real
 * activities under Robolectric and idles the main looper so posted work runs. Saved and preview
 * audio is compared byte for byte with what the espeak-ng command makes of the same text and
 * voice. cleanUp empties the Text2Voice folder and the preview file after every test, so each test
 * starts with no saved files.
 */
package com.lanrilia.voice2text2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;


import com.jaydenxiao.common.commonutils.SPUtils;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.lanrilia.voice2text2.bean.HistoryBean;
import com.lanrilia.voice2text2.global.AppConstant;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.ui.main.activity.LoginActivity;
import com.lanrilia.voice2text2.ui.second.Text2VoiceResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Text to speech: Text2VoiceActivity as the home tab opens it, and the result screen after it. */
@RunWith(RobolectricTestRunner.class)
public class Text2VoiceTest {
    private static final String TEXT = "今天天气很好，我们一起去公园散步吧。";
    /**
     * Saved speech files and their temporary files are written here; the preview file lives one
     * level up, in the save path itself.
     */
    private final File dir = new File(MyApplication.getSavePath(), "Text2Voice");

    @After
    public void cleanUp() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's clicks are enabled again
        // listFiles returns null when the folder was never made, as in a test that saved nothing,
        // so the loop falls back to an empty array.
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        dir.delete();
        new File(MyApplication.getSavePath(), "previewTts.wav").delete();
    }

    @Test
    public void savesTheSpeechOfTheChosenVoiceUnderAFreeNameThenPlaysAndSharesIt() throws Exception {
        Activity t2v = openText2Voice(PackageManager.PERMISSION_GRANTED);
        t2v.findViewById(R.id.change_voicer).performClick();
        Activity chooser = LaunchTest.follow(t2v);
        ((View) find(chooser.getWindow().getDecorView(), "许久").getParent()).performClick();
        t2v = LaunchTest.follow(chooser);
        assertEquals("主播：许久", ((TextView) t2v.findViewById(R.id.tv_voicer)).getText().toString());
        ((TextView) t2v.findViewById(R.id.shapeEditText)).setText(TEXT);
        dir.mkdirs();
        // Taking the name "taken" in advance lets the test check that a used name is refused: the
        // dialog stays open and no screen is started.
        assertTrue(new File(dir, "taken.wav").createNewFile());

        t2v.findViewById(R.id.finish).performClick();
        InputDialog input = awaitInputDialog(t2v);
        name(input, "taken");
        assertTrue(input.isShow());
        assertNull(shadowOf(t2v).peekNextStartedActivity());
        name(input, "问候");

        File saved = new File(dir, "问候.wav");
        // The chosen voice maps to espeak-ng's "cmn+m3", while the preview test's default voice
        // maps to "cmn+f2".
        assertArrayEquals(espeak("cmn+m3", TEXT), Files.readAllBytes(saved.toPath()));
        // Two files remain, the pre-made taken.wav and the saved 问候.wav.
        assertEquals(2, dir.list().length); // the temporary file is gone
        List<HistoryBean> rows = ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getHistoryBeanDao().loadAll();
        HistoryBean row = rows.get(rows.size() - 1);
        assertEquals(HistoryBean.HistoryType.Text2Voice, row.getType());
        assertEquals(saved.getPath(), row.getFilePath());
        assertEquals(TEXT, row.getText());
        // The voice is stored under the key "aisjiuxu", not under its shown name.
        assertEquals("aisjiuxu", row.getVoice());
        Intent next = shadowOf(t2v).peekNextStartedActivity();
        assertEquals(Text2VoiceResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved.getPath(), next.getStringExtra("filePath"));
        assertEquals(TEXT, next.getStringExtra("text"));
        assertEquals("aisjiuxu", next.getStringExtra("voice"));
        assertTrue(t2v.isFinishing());

        // The shadow player knows a file's length only when told: the WAV header's.
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(saved.toPath()), 0, 44).order(ByteOrder.LITTLE_ENDIAN);
        // In a 44-byte WAV header, offset 40 holds the data size and offset 28 the byte rate; for
        // example, 220500 data bytes at 44100 bytes a second give 5000 ms.
        int millis = (int) (header.getInt(40) * 1000L / header.getInt(28));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        // Timer threads are counted before the result screen opens, so the end of the test can
        // wait for the count to come back to this value.
        long timers = timerThreads();
        ActivityController<Text2VoiceResultActivity> screen = Robolectric.buildActivity(Text2VoiceResultActivity.class, shadowOf(t2v).getNextStartedActivity()).setup();
        Activity result = screen.get();
        // The format only holds below a minute: 5000 ms shows as "00:05".
        assertEquals(String.format("00:%02d", millis / 1000), ((TextView) result.findViewById(R.id.tv_length)).getText().toString());
        assertEquals(millis, ((SeekBar) result.findViewById(R.id.bubbleSeekBar)).getMax());
        assertEquals(TEXT, ((TextView) result.findViewById(R.id.text)).getText().toString());
        assertEquals("主播：许久", ((TextView) result.findViewById(R.id.tv_voicer)).getText().toString());

        // Left while playing (here for the app picked to share with), it pauses and shows the play
        // icon; back on it, play resumes and seeking works; closed, the player is released.
        ImageView play = result.findViewById(R.id.play);
        play.performClick();
        // The screen's private player is read so its state can be checked directly, and after
        // release through the shadow.
        MediaPlayer player = ReflectionHelpers.getField(result, "mediaPlayer");
        assertTrue(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        result.findViewById(R.id.share).performClick();
        Intent chooserIntent = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooserIntent.getAction());
        Intent send = chooserIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the shared content URI checks that the provider serves the saved file itself,
        // with its name and byte size.
        try (Cursor file = result.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(saved.getName(), file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        screen.pause().stop();
        assertFalse(player.isPlaying());
        // Drawable instances differ on each load, so the icons are compared by constant state.
        assertEquals(result.getDrawable(R.mipmap.text2voice38).getConstantState(), play.getDrawable().getConstantState());
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        play.performClick();
        assertTrue(player.isPlaying());
        // Dragging to 90% of the bar, then idling, must move playback past half of the length.
        LaunchTest.drag(result.findViewById(R.id.bubbleSeekBar), 0.9f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getCurrentPosition() > millis / 2);
        screen.pause().stop().destroy();
        // END is the player's state once it has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        await(() -> timerThreads() == timers); // the seek bar's timer ends with the screen
    }

    @Test
    public void nothingIsSavedWithoutTextOrNameOrForSomeoneNotSignedIn() throws Exception {
        Activity t2v = openText2Voice(PackageManager.PERMISSION_DENIED);
        // With storage refused for good, a toast shows and the app's page in the system settings
        // is opened.
        assertTrue(toasted("app已被永久拒绝存储权限，请手动授权"));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(t2v).getNextStartedActivity().getAction());
        t2v.findViewById(R.id.finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty text box stops saving before any synthesis starts.
        assertTrue(toasted("请先输入内容"));

        ((TextView) t2v.findViewById(R.id.shapeEditText)).setText(TEXT);
        t2v.findViewById(R.id.finish).performClick();
        InputDialog input = awaitInputDialog(t2v);
        // While the name dialog is up, the speech exists only as a ".wav.temp" file; cancelling
        // the dialog must delete it.
        File temp = dir.listFiles()[0];
        assertTrue(temp.getName().endsWith(".wav.temp"));
        input.getDialogImpl().btnSelectNegative.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(temp.exists());

        // With this switch set, saving sends the user to the login screen instead: no dialog, no
        // file and no history row.
        SPUtils.setSharedBooleanData(t2v, AppConstant.paySwitch, true);
        t2v.findViewById(R.id.finish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(t2v).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, dir.list().length);
        assertTrue(((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession().getHistoryBeanDao().loadAll().isEmpty());
    }

    @Test
    public void previewSynthesizesUntilDoneOrStopped() throws Exception {
        Activity t2v = openText2Voice(PackageManager.PERMISSION_GRANTED);
        TextView start = t2v.findViewById(R.id.start);
        File preview = new File(MyApplication.getSavePath(), "previewTts.wav");
        // A long text: espeak-ng is still writing the preview when it is stopped.
        ((TextView) t2v.findViewById(R.id.shapeEditText)).setText(TEXT.repeat(100));
        start.performClick();
        assertEquals("点击结束", start.getText().toString());
        // A non-empty preview file shows that synthesis has begun writing before the stop click.
        await(() -> preview.length() > 0);
        start.performClick();
        assertEquals("点击试听", start.getText().toString());

        ((TextView) t2v.findViewById(R.id.shapeEditText)).setText(TEXT);
        // Runs the posted work from the stop before the next start click.
        shadowOf(Looper.getMainLooper()).idle();
        start.performClick();
        await(() -> toasted("试听完毕"));
        assertEquals("点击试听", start.getText().toString());
        assertArrayEquals(espeak("cmn+f2", TEXT), Files.readAllBytes(preview.toPath()));
    }

    /** Text2VoiceActivity as the home tab's entry opens it, with the storage permission it asks for answered. */
    private static Activity openText2Voice(int answer) throws ClassNotFoundException {
        Activity t2v = LaunchTest.open(LaunchTest.start(), "文字转语音");
        LaunchTest.answer(t2v, Manifest.permission.WRITE_EXTERNAL_STORAGE, answer);
        return t2v;
    }

    private static TextView find(View view, String text) {
        // contentEquals compares any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Searches depth first and returns the first match; null when no TextView in the tree
        // shows exactly that text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the latest toast (ToastUtils' own view) shows the text. */
    private static boolean toasted(String text) {
        // getLatestToast is null when no toast has been shown yet.
        return ShadowToast.getLatestToast() != null && find(ShadowToast.getLatestToast().getView(), text) != null;
    }

    /** Threads of java.util.Timer, which names them so. */
    private static long timerThreads() {
        // Counts every Timer thread in the JVM, so only the change against an earlier count is
        // meaningful.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each wait fails after 60 seconds; the condition is checked before the first sleep.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Idling after each sleep lets results that worker threads posted to the main thread
            // run, so the condition can turn true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the synthesis to end in the name dialog over that screen and returns it. */
    private static InputDialog awaitInputDialog(Activity screen) throws InterruptedException {
        // A one-slot array lets the lambda store the dialog, since locals it captures must be
        // effectively final.
        InputDialog[] shown = new InputDialog[1];
        await(() -> {
            for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
                // Only a showing input dialog owned by this screen counts; if several match, the
                // last one in the list wins.
                if (dialog instanceof InputDialog && dialog.isShow() && dialog.getOwnActivity() == screen) {
                    shown[0] = (InputDialog) dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static void name(InputDialog input, String name) {
        input.getDialogImpl().txtInput.setText(name);
        input.getDialogImpl().btnSelectPositive.performClick();
        // Idling runs what the confirm click posted, such as the rename and the start of the next
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What espeak-ng makes of the text with that voice and its default speed, volume and pitch. */
    private static byte[] espeak(String voice, String text) throws Exception {
        File wav = File.createTempFile("reference", ".wav");
        try {
            // "-b 1" makes espeak-ng read its input as UTF-8, and "-w" writes the speech to the
            // file instead of playing it.
            ProcessBuilder builder = new ProcessBuilder("espeak-ng", "-b", "1", "-v", voice, "-w", wav.getPath());
            builder.environment().put("PULSE_SERVER", "unix:/dev/null"); // as the stand-in: same text, same bytes
            Process process = builder.start();
            // The text goes in on standard input; closing the stream ends the input so espeak-ng
            // can finish.
            try (OutputStream in = process.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            // A non-zero exit code fails the test before the file is read.
            assertEquals(0, process.waitFor());
            return Files.readAllBytes(wav.toPath());
        } finally {
            // The reference file is deleted even when synthesis or the assertion fails.
            wav.delete();
        }
    }
}
