/*
 * Fills the given PictureSelectorStyle with a new title-bar style, bottom-bar style and main-page
 * style, then returns the same object. Each of the three parts is replaced outright, not merged
 * with what the style held before, so the caller's object is changed in place.
 */
package com.lanrilia.voice2text2.utils;

import android.content.Context;
import android.graphics.Color;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/**
 * PictureSelector in white: white title and bottom bars with dark text, a light status bar.
 */
public class PSWhiteStyle {
    public static PictureSelectorStyle setWhiteStyle(Context context, PictureSelectorStyle style) {
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(Color.WHITE);
        titleBarStyle.setTitleTextColor(Color.parseColor("#333333"));

        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.WHITE);
        bottomNavBarStyle.setBottomPreviewNormalTextColor(Color.parseColor("#999999"));
        // Preview text is grey in its normal state and blue in its selected state.
        bottomNavBarStyle.setBottomPreviewSelectTextColor(Color.parseColor("#2B85FF"));

        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(Color.WHITE);
        // Asks for dark status-bar icons, which keeps them visible on the white status bar set
        // just above.
        selectMainStyle.setDarkStatusBarBlack(true);
        selectMainStyle.setMainListBackgroundColor(Color.WHITE);

        style.setTitleBarStyle(titleBarStyle);
        style.setBottomBarStyle(bottomNavBarStyle);
        style.setSelectMainStyle(selectMainStyle);
        return style;
    }
}
