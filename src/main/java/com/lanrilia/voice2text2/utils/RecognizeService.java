package com.lanrilia.voice2text2.utils;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.File;

/**
 * Text recognition through the OCR SDK.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * Hands the image file to the SDK's general recognition; its JSON answer goes to listener.
     * On an error listener gets nothing: the wait dialog is closed and the error is shown.
     */
    public static void recognizeGeneralBasic(Context context, String filePath, ServiceListener listener) {
        GeneralBasicParams params = new GeneralBasicParams();
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                WaitDialog.dismiss();
                ToastUtils.showShort("识别失败：" + error.getMessage());
            }
        });
    }
}
