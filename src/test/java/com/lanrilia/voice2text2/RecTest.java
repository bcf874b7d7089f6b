/*
 * Tests RecActivity against ShadowAudioRecord, whose source hands out consecutive sample values
 * from a counter. This lets each test wait on progress, tell whether recording is paused, and
 * compute the exact bytes a save must write. Saving goes through a DialogX InputDialog, whose
 * input field and buttons are driven directly. After each test, tearDown stops the recorder
 * singleton, clears the source, and deletes the temp file, the two saved names and the Rec folder
 * under MyApplication.getSavePath().
 */
package com.lanrilia.voice2text2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.lanrilia.voice2text2.global.MyApplication;
import com.lanrilia.voice2text2.ui.second.HistoryActivity;
import com.lanrilia.voice2text2.ui.second.RecActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import tech.oom.idealrecorder.IdealRecorder;

/**
 * The recording screen as the home tab opens it, with the microphone fed the samples 0, 1, 2, ...
 */
@RunWith(RobolectricTestRunner.class)
public class RecTest {
    /**
     * Counts every sample handed out, and its value is also the next sample, so after n samples
     * the microphone has produced 0 to n-1. JUnit makes a new instance per test, so each test
     * starts at zero.
     */
    private final AtomicInteger samples = new AtomicInteger();

    /** Opens RecActivity from the home entry "录音", with the microphone source set. */
    private RecActivity open() throws ClassNotFoundException {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // At most 80 samples per read, followed by a 1 ms sleep, so recording grows slowly
                // enough for pauses and waits to be seen. The return value is how many samples
                // were written.
                int n = Math.min(size, 80);
                for (int i = 0; i < n; i++) {
                    // The cast keeps the low 16 bits, which the expected bytes in the first test
                    // also keep.
                    data[offset + i] = (short) samples.getAndIncrement();
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the thread reading the microphone still sees
                    // it when stopped.
                    Thread.currentThread().interrupt();
                }
                return n;
            }
        });
        return (RecActivity) LaunchTest.open(LaunchTest.start(), "录音");
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the microphone has handed out more than `count` samples. */
    private void awaitSamples(int count) throws InterruptedException {
        await(() -> samples.get() > count);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to ten seconds, polling every 10 ms and draining the main looper so posted UI
        // changes and toasts happen. The final assert fails the test if the condition never held.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static InputDialog saveDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first showing InputDialog among DialogX's running dialogs, or null when none
        // is open after the looper is drained.
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof InputDialog && dialog.isShow()) {
                return (InputDialog) dialog;
            }
        }
        return null;
    }

    private static void enterName(InputDialog dialog, String name) {
        // Types into the dialog's field and presses its positive button, without a keyboard.
        dialog.getDialogImpl().txtInput.setText(name);
        dialog.getDialogImpl().btnSelectPositive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The recorder is a singleton, so it is stopped here or its thread would go on reading
        // into the next test.
        IdealRecorder.getInstance().stop();
        ShadowAudioRecord.clearSource();
        new File(MyApplication.getSavePath() + "recTemp.pcm").delete();
        new File(MyApplication.getSavePath() + "Rec/", "rectest.pcm").delete();
        new File(MyApplication.getSavePath() + "Rec/", "taken.pcm").delete();
        new File(MyApplication.getSavePath() + "Rec/").delete();
    }

    @Test
    public void recordPauseResumeAndSaveUnderANewName() throws Exception {
        RecActivity rec = open();
        click(rec, R.id.button);
        // The first press asks for the microphone permission. answer delivers the grant, after
        // which the pause control shows.
        LaunchTest.answer(rec, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.pause).getVisibility());
        awaitSamples(1000);

        click(rec, R.id.button); // pause: the microphone is no longer read
        assertEquals(View.VISIBLE, rec.findViewById(R.id.start_rec).getVisibility());
        // The counter is read, and 50 ms later it must be unchanged, which means no read happened
        // while paused.
        int paused = samples.get();
        Thread.sleep(50);
        assertEquals(paused, samples.get());

        click(rec, R.id.button); // resume
        assertEquals(View.VISIBLE, rec.findViewById(R.id.pause).getVisibility());
        awaitSamples(paused + 1000);

        click(rec, R.id.shapeImageView4);
        // Pressing save must stop reading at once, since every sample handed out up to here is
        // expected in the file.
        int recorded = samples.get();
        InputDialog dialog = saveDialog();
        // A blank name is refused and the dialog stays open.
        enterName(dialog, " ");
        assertTrue(dialog.isShow());
        new File(MyApplication.getSavePath() + "Rec/").mkdirs();
        assertTrue(new File(MyApplication.getSavePath() + "Rec/", "taken.pcm").createNewFile());
        // A name already taken is refused. The existing file stays empty and the dialog stays
        // open.
        enterName(dialog, "taken");
        assertTrue(dialog.isShow());
        assertEquals(0, new File(MyApplication.getSavePath() + "Rec/", "taken.pcm").length());
        enterName(dialog, "no/folder"); // the file cannot be moved there
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShow());

        enterName(dialog, "rectest");
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        for (int i = 0; i < recorded; i++) {
            // Each sample i becomes two bytes, low byte first. For example, 300 is written as 0x2C
            // then 0x01.
            expected.write(i & 0xff); // low byte first, as Android's 16-bit PCM
            expected.write(i >> 8 & 0xff);
        }
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(new File(MyApplication.getSavePath() + "Rec/", "rectest.pcm").toPath()));
        // A successful save closes this screen and starts a fresh RecActivity.
        assertTrue(rec.isFinishing());
        Intent next = shadowOf(rec).getNextStartedActivity();
        assertEquals(RecActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void saveWithNothingRecordedFailsAndADiscardedSaveResumesTheSameRecording() throws Exception {
        RecActivity rec = open();
        // Saving before anything is recorded fails with 保存失败 and keeps the dialog. The negative
        // button then dismisses it.
        click(rec, R.id.shapeImageView4);
        InputDialog dialog = saveDialog();
        enterName(dialog, "rectest");
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShow());
        dialog.getDialogImpl().btnSelectNegative.performClick();

        click(rec, R.id.button);
        LaunchTest.answer(rec, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
        awaitSamples(1000);
        click(rec, R.id.shapeImageView4);
        // Dismissing the dialog must keep the recording, and the button carries on with it. The
        // final file holds both stretches: 2 bytes for each sample handed out, 2 × recorded.
        saveDialog().getDialogImpl().btnSelectNegative.performClick();
        click(rec, R.id.button); // goes on
        awaitSamples(samples.get() + 1000);
        click(rec, R.id.shapeImageView4);
        int recorded = samples.get();
        enterName(saveDialog(), "rectest");
        assertEquals(2L * recorded, new File(MyApplication.getSavePath() + "Rec/", "rectest.pcm").length());
    }

    @Test
    public void recordingStopsAndSaysSoAtTheSizeLimit() throws Exception {
        RecActivity rec = open();
        click(rec, R.id.button);
        LaunchTest.answer(rec, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
        awaitSamples(100);
        try (RandomAccessFile temp = new RandomAccessFile(MyApplication.getSavePath() + "recTemp.pcm", "rw")) {
            // The file is lengthened while recording runs. The screen must notice the size, stop,
            // show 录音已达上限, and show the start control again.
            temp.setLength(10_000_001); // as long a recording as the limit lets grow
        }
        await(() -> "录音已达上限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.start_rec).getVisibility());
    }

    @Test
    public void deniedPermissionShowsTheToastAndRecordsNothing() throws Exception {
        RecActivity rec = open();
        // The permission is denied both in the shadow application and in the request's answer. The
        // counter must then stay at 0, meaning the source was never read.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        click(rec, R.id.button);
        LaunchTest.answer(rec, Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_DENIED);
        assertEquals("请允许录音权限", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, rec.findViewById(R.id.pause).getVisibility());
        Thread.sleep(50);
        assertEquals(0, samples.get());
    }

    @Test
    public void historyButtonOpensTheSavedFiles() throws Exception {
        RecActivity rec = open();
        click(rec, R.id.shapeImageView5);
        // follow starts the intent this button started and returns the new activity, which must be
        // HistoryActivity.
        assertTrue(LaunchTest.follow(rec) instanceof HistoryActivity);
    }
}
