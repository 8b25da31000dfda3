/*
 * Contract for the scan screen; ScanActivity implements its extra callback by closing itself.
 */
package com.torvovio.cranebusiness.modules.business.scan;

import com.torvovio.cranebusiness.modules.base.BaseView;

public interface ScanView extends BaseView {
    void start3DReportActivity();
}
