/*
 * What a presenter may call on its screen, whether activity or fragment.
 */
package com.torvovio.cranebusiness.modules.base;

public interface BaseView {

    void showMessage(String message);

    void showLoading();

    void hideLoading();
}
