/*
 * Stand-in for IdealRecorder (tech.oom.idealrecorder), which no registry serves: records from the
 * microphone through android.media.AudioRecord on a worker thread.
 */
package tech.oom.idealrecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;

import java.util.Arrays;

/**
 * Hands the recorded samples only to the listener; the library can also save the recording as a
 * file, which this stub never does.
 */
public class IdealRecorder {
    private static final IdealRecorder INSTANCE = new IdealRecorder();
    private Context context;
    private RecordConfig config;
    private long volumeInterval;
    private long maxRecordTime;
    private StatusListener statusListener;
    private volatile boolean recording;
    private Thread worker;

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public IdealRecorder setVolumeInterval(long interval) {
        this.volumeInterval = interval;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    /**
     * Starts reading the microphone on a worker thread; false when already recording or when the
     * device refuses the configuration (then onRecordError is called).
     */
    public boolean start() {
        if (recording) {
            return false;
        }
        Handler main = new Handler(context.getMainLooper());
        StatusListener listener = statusListener;
        RecordConfig config = this.config;
        int bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat);
        AudioRecord record = bufferSize > 0
                ? new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig, config.audioFormat, bufferSize)
                : null;
        if (record == null || record.getState() != AudioRecord.STATE_INITIALIZED) {
            if (record != null) {
                record.release();
            }
            main.post(() -> listener.onRecordError(AudioRecord.ERROR, "AudioRecord could not be initialised"));
            return false;
        }
        int channels = config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        long samplesPerSecond = (long) config.sampleRate * channels;
        long volumeSamples = Math.max(1, volumeInterval * samplesPerSecond / 1000);
        long maxSamples = maxRecordTime * samplesPerSecond / 1000;
        recording = true;
        worker = new Thread(() -> {
            short[] buffer = new short[bufferSize / 2];
            long total = 0;
            long volumeCount = 0;
            double volumeSum = 0;
            record.startRecording();
            main.post(listener::onStartRecording);
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    main.post(() -> listener.onRecordError(read, "AudioRecord read failed"));
                    break;
                }
                short[] chunk = Arrays.copyOf(buffer, read);
                listener.onRecordDataOnWorkerThread(chunk, read);
                main.post(() -> listener.onRecordData(chunk, read));
                for (short sample : chunk) {
                    volumeSum += (double) sample * sample;
                    if (++volumeCount == volumeSamples) {
                        // decibels of the mean square over the interval; silence gives 0
                        int volume = (int) (10 * Math.log10(1 + volumeSum / volumeCount));
                        main.post(() -> listener.onVoiceVolume(volume));
                        volumeCount = 0;
                        volumeSum = 0;
                    }
                }
                total += read;
                if (maxSamples > 0 && total >= maxSamples) {
                    break;
                }
            }
            recording = false;
            record.stop();
            record.release();
            main.post(listener::onStopRecording);
        }, "IdealRecorder");
        worker.start();
        return true;
    }

    /** Ends the read loop and waits for it, so no chunk is handed on after this returns. */
    public void stop() {
        recording = false;
        Thread thread = worker;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static class RecordConfig {
        final int audioSource;
        final int sampleRate;
        final int channelConfig;
        final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
