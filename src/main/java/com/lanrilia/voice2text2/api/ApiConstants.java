/*
 * Gives the server base address: getHost turns a HostType code into a host URL, and the two page
 * URLs are that same host plus a path and query.
 */
package com.lanrilia.voice2text2.api;

import com.lanrilia.voice2text2.global.AppConstant;

public class ApiConstants {

  public static String getHost(int hostType) {
    switch (hostType) {
      case HostType.NETEASE_NEWS_VIDEO:
        return ApiConstants.NETEAST_HOST;
      case HostType.NEWS_APPLICATION_INIT:
        return ApiConstants.NETEAST_HOST;
      // Any other code, such as GANK_GIRL_PHOTO (2), returns an empty string.
      default:
        return "";
    }
  }

  /**
   * 隐私政策 地址
   */
  public static final String MINE_PRIVATE = ApiConstants.NETEAST_HOST + "app/protocol/privacy?appCode=" + AppConstant.APP_CODE +
          "&channelAbbreviation=" + "umeng";

  /**
   * 用户协议 地址
   */
  public static final String MINE_USER_PRODUCT = ApiConstants.NETEAST_HOST + "app/protocol/user?appCode=" + AppConstant.APP_CODE +
          "&channelAbbreviation=" + "umeng";

  /**
   * A literal constant, so it is inlined into the URLs above even though it is declared after
   * them.
   */
  public static final String NETEAST_HOST = "https://api.service.example/";
}
