/*
 * Stand-in for the iFlytek speech cloud SDK (com.iflytek.cloud), which no registry serves:
 * createUtility marks the SDK as set up, which SpeechSynthesizer.createSynthesizer needs.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
