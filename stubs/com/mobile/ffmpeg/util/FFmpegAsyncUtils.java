/*
 * Stand-in for the mobile-ffmpeg wrapper (com.mobile.ffmpeg.util), which no registry serves: runs
 * Debian's ffmpeg with the given arguments on a background thread and reports to the callback on
 * the main thread: start, progress (percent of the input's duration, from ffmpeg's "time="), then
 * success with the time the run took, or failure with ffmpeg's error output.
 */
package com.mobile.ffmpeg.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegAsyncUtils {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.?\\d*)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.?\\d*)");
    private final Handler main = new Handler(Looper.getMainLooper());
    private FFmpegExecuteCallback callback;

    public void setCallback(FFmpegExecuteCallback callback) {
        this.callback = callback;
    }

    public void execute(String[] commands) {
        FFmpegExecuteCallback callback = this.callback;
        main.post(callback::onFFmpegStart);
        new Thread(() -> run(commands, callback), "ffmpeg").start();
    }

    private void run(String[] commands, FFmpegExecuteCallback callback) {
        long start = System.nanoTime();
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(commands));
        StringBuilder output = new StringBuilder();
        int exit;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // No answers on stdin: a question such as "Overwrite? [y/N]" reads the end and stops.
            process.getOutputStream().close();
            Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            double duration = 0;
            int c;
            while ((c = reader.read()) != -1) {
                output.append((char) c);
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher d = DURATION.matcher(line);
                if (duration == 0 && d.find()) {
                    duration = seconds(d);
                }
                Matcher t = TIME.matcher(line);
                if (duration > 0 && t.find()) {
                    int progress = (int) Math.min(100, seconds(t) * 100 / duration);
                    main.post(() -> callback.onFFmpegProgress(progress));
                }
                line.setLength(0);
            }
            exit = process.waitFor();
        } catch (IOException | InterruptedException e) {
            output.append(e);
            exit = -1;
        }
        if (exit == 0) {
            String took = String.format(Locale.US, "%.2fs", (System.nanoTime() - start) / 1e9);
            main.post(() -> callback.onFFmpegSucceed(took));
        } else {
            main.post(() -> callback.onFFmpegFailed(output.toString()));
        }
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }
}
