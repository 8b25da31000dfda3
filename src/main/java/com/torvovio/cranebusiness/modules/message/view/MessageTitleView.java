/*
 * Contract for a screen that receives the list of message tabs to display.
 */
package com.torvovio.cranebusiness.modules.message.view;

import com.torvovio.cranebusiness.modules.base.BaseView;
import com.torvovio.cranebusiness.modules.message.model.MsgTab;

import java.util.List;

public interface MessageTitleView extends BaseView {
    public void setMsgTitleData(List<MsgTab> msgTitles);
}
