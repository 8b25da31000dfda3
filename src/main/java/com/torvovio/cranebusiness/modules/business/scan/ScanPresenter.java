/*
 * Scan-screen presenter that only hands its view to BasePresenter and adds no logic of its own.
 */
package com.torvovio.cranebusiness.modules.business.scan;

import com.torvovio.cranebusiness.modules.base.BasePresenter;

public class ScanPresenter extends BasePresenter<ScanView> {

    public ScanPresenter(ScanView view) {
        super(view);
    }
}
