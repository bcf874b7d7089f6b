/*
 * Stand-in for the Baidu OCR cloud SDK (com.baidu.ocr.sdk), which no registry serves. Sign-in and
 * recognition are the subject of a later change (Debian's tesseract); until then no answer comes.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {
    private static OCR instance;
    private final Context context;

    private OCR(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context);
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
    }
}
