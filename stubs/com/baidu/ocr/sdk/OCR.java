/*
 * Stand-in for the Baidu OCR cloud SDK (com.baidu.ocr.sdk), which no registry serves. Sign-in makes
 * a token from the keys; general recognition runs Debian's tesseract (chi_sim+eng) on the image
 * and answers the cloud's JSON, one words_result entry per recognised line. Work runs on its own
 * thread, answers come on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Callable;

public class OCR {
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Null until initAccessTokenWithAkSk has answered; requests need it. */
    private volatile AccessToken token;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Answers a new token made from the keys; empty keys are an error. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        answer(listener, () -> {
            if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
                throw new OCRError("API key and secret key are needed");
            }
            token = new AccessToken(UUID.nameUUIDFromBytes((ak + ":" + sk).getBytes(StandardCharsets.UTF_8))
                    + "." + UUID.randomUUID());
            return token;
        });
    }

    /**
     * Recognises the text of params' image file; answers
     * {"words_result":[{"words":line}...],"words_result_num":n}.
     */
    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        answer(listener, () -> {
            if (token == null) {
                throw new OCRError("no access token: call initAccessTokenWithAkSk first");
            }
            Process process = new ProcessBuilder("tesseract", params.getImageFile().getPath(), "stdout",
                    "-l", "chi_sim+eng").start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new OCRError("tesseract failed: " + err.trim());
            }
            JSONArray words = new JSONArray();
            for (String line : out.split("\n")) {
                if (!line.trim().isEmpty()) {
                    words.put(new JSONObject().put("words", line.trim()));
                }
            }
            return new GeneralResult(new JSONObject().put("words_result", words)
                    .put("words_result_num", words.length()).toString());
        });
    }

    /** Runs work on a new thread and hands its result or error to listener on the main thread. */
    private <T> void answer(OnResultListener<T> listener, Callable<T> work) {
        new Thread(() -> {
            try {
                T result = work.call();
                main.post(() -> listener.onResult(result));
            } catch (Exception e) {
                OCRError error = e instanceof OCRError ? (OCRError) e : new OCRError(e.toString());
                main.post(() -> listener.onError(error));
            }
        }).start();
    }
}
