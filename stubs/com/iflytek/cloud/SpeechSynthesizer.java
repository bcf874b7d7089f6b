/*
 * Stand-in for the iFlytek speech cloud SDK: the synthesizer. Synthesis hands the text to Debian's
 * espeak-ng on a background thread, which writes a WAV file; the listener hears of it on the main
 * thread. Nothing is played: sound output is the device's.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    /** The iFlytek voice names the app sets, as espeak-ng's Mandarin voice with a variant. */
    private static final Map<String, String> VOICES = new HashMap<>();

    static {
        VOICES.put("xiaoyan", "cmn+f2");
        VOICES.put("aisjiuxu", "cmn+m3");
        VOICES.put("aisjinger", "cmn+f4");
        VOICES.put("aisxping", "cmn+f3");
        VOICES.put("aisbabyxu", "cmn+f5");
    }

    private final Map<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The run under way, or null; a run that is no longer current reports nothing. */
    private volatile Run current;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        listener.onInit(ErrorCode.SUCCESS);
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Synthesizes into the TTS_AUDIO_PATH parameter; isSpeaking is true until it completes. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        return synthesizeToUri(text, params.get(SpeechConstant.TTS_AUDIO_PATH), listener);
    }

    public int synthesizeToUri(String text, String path, SynthesizerListener listener) {
        stopSpeaking();
        Run run = new Run();
        current = run;
        String voice = VOICES.getOrDefault(params.get(SpeechConstant.VOICE_NAME), "cmn+f2");
        // 0..100 with 50 the default: speed 50 is espeak-ng's 175 words a minute, halved at 0 and
        // doubled at 100; volume is the amplitude 0..200; pitch is espeak-ng's own 0..99.
        long speed = Math.round(175 * Math.pow(2, (level(SpeechConstant.SPEED) - 50) / 50.0));
        String[] command = {"espeak-ng", "-b", "1", "-v", voice, "-s", String.valueOf(speed),
                "-a", String.valueOf(2 * level(SpeechConstant.VOLUME)),
                "-p", String.valueOf(Math.min(99, level(SpeechConstant.PITCH))), "-w", path};
        new Thread(() -> {
            SpeechError error = null;
            try {
                new File(path).getAbsoluteFile().getParentFile().mkdirs();
                Process process = run.start(command);
                try (OutputStream in = process.getOutputStream()) {
                    in.write(text.getBytes(StandardCharsets.UTF_8));
                }
                String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                int code = process.waitFor();
                if (code != 0) {
                    error = new SpeechError(code, "espeak-ng: " + output.trim());
                }
            } catch (Exception e) {
                error = new SpeechError(-1, "espeak-ng: " + e.getMessage());
            }
            SpeechError result = error;
            main.post(() -> {
                if (current != run) {
                    return;
                }
                current = null;
                if (result == null) {
                    listener.onBufferProgress(100, 0, text.length(), null);
                }
                listener.onCompleted(result);
            });
        }).start();
        return ErrorCode.SUCCESS;
    }

    /** A parameter in 0..100, 50 when it is not set. */
    private int level(String key) {
        String value = params.get(key);
        return value == null ? 50 : Math.max(0, Math.min(100, Integer.parseInt(value.trim())));
    }

    public boolean isSpeaking() {
        return current != null;
    }

    /** Ends the run under way, if any: espeak-ng is killed and the listener hears nothing more. */
    public void stopSpeaking() {
        Run run = current;
        current = null;
        if (run != null) {
            run.stop();
        }
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    private static class Run {
        private Process process;
        private boolean stopped;

        synchronized Process start(String[] command) throws IOException {
            if (stopped) {
                throw new IOException("stopped");
            }
            ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
            // espeak-ng looks for a sound server even when it writes a file, and its noise comes
            // from rand(): the first look on a machine (libpulse making its runtime directory)
            // reseeds rand, so the same text gave other bytes. With no server to look for, it
            // gives the same bytes for the same text.
            builder.environment().put("PULSE_SERVER", "unix:/dev/null");
            process = builder.start();
            return process;
        }

        synchronized void stop() {
            stopped = true;
            if (process != null) {
                process.destroy();
                try {
                    // Gone before a next run may write the same file.
                    process.waitFor();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
