/*
 * Plain tab descriptor that pairs an integer id with a display name; these stay 0 and null until
 * the setters run.
 */
package com.torvovio.cranebusiness.modules.message.model;

public class MsgTab {

    private int tabId;
    private String tabName;
    public int getMsgTabId() {
       return tabId;
    }

    public String getMsgTabName(){
       return tabName;
    }

    public void setMsgTabId(int tabId){
        this.tabId=tabId;
    }
    
    public void setMsgTabName(String tabName){
        this.tabName=tabName;
    }
}
