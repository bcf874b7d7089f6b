package com.lanrilia.voice2text2.bean;

import java.io.Serializable;

/**
 * A release as the backend gives it; passed to SplashActivity under "update".
 */
public class DataBean implements Serializable {
    private String appVersionName;
    private String appDownloadUrl;

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }
}
