/* Stand-in for the iFlytek speech cloud SDK: told the result code once a synthesizer is set up. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
