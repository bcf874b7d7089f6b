/* Stand-in for the iFlytek speech cloud SDK: why a synthesis failed. */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int errorCode, String description) {
        super(description + " (" + errorCode + ")");
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
