package com.lanrilia.voice2text2.utils;

import android.content.Context;

/**
 * Text recognition through the OCR SDK. Handing the file on comes with a later change; until then
 * no answer comes.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recognizeGeneralBasic(Context context, String filePath, ServiceListener listener) {
    }
}
