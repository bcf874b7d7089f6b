/*
 * Integer codes passed to ApiConstants.getHost; only codes 1 and 3 map to a host there.
 */
package com.lanrilia.voice2text2.api;

public class HostType {
  /**
   * 网易新闻
   */
  public static final int NETEASE_NEWS_VIDEO = 1;
  /**
   * Gank妹纸
   */
  public static final int GANK_GIRL_PHOTO = 2;
  /**
   * 初始化
   */
  public static final int NEWS_APPLICATION_INIT = 3;

  public static final int TYPE_COUNT = 3;
}
