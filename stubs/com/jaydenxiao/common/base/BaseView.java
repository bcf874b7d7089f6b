/* Stand-in for the base MVP library com.jaydenxiao.common: what every presenter may tell its view. */
package com.jaydenxiao.common.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
