/* Stand-in for the Baidu OCR cloud SDK: why a request failed. */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
