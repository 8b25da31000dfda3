/*
 * Presenter for a RetainageInformView that does nothing beyond keeping the view through
 * BasePresenter.
 */
package com.torvovio.cranebusiness.modules.message.presenter;

import com.torvovio.cranebusiness.modules.base.BasePresenter;
import com.torvovio.cranebusiness.modules.message.view.RetainageInformView;

public class RetainageInformPresenter extends BasePresenter<RetainageInformView> {

    public RetainageInformPresenter(RetainageInformView view) {
        super(view);
    }
}
