/*
 * Marker view contract that adds nothing to BaseView.
 */
package com.torvovio.cranebusiness.modules.message.view;

import com.torvovio.cranebusiness.modules.base.BaseView;

public interface RetainageInformView extends BaseView{
}
