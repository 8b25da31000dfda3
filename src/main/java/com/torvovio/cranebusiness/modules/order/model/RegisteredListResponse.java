/*
 * Holds one page of registered orders as Gson maps it: the rows, the total, the next page number
 * and the last-page flag. RegisteredPresenter keeps nextPage as the page to ask for next and hands
 * isLastPage to the view, while the failure text comes from the inherited getMessage.
 */
package com.torvovio.cranebusiness.modules.order.model;

import com.torvovio.cranebusiness.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisteredListResponse extends BaseResponse<RegisteredListResponse> {

    @SerializedName("isLastPage")
    private boolean lastPage;

    @SerializedName("nextPage")
    private int nextPage;

    /**
     * Read from the JSON key total; when that key is missing the field stays 0.
     */
    @SerializedName("total")
    private int registeredCount;

    /**
     * Rows of this page alone, up to the page size of ten the presenter requests; null if the JSON
     * has no list key.
     */
    @SerializedName("list")
    private List<RegisteredOrderItem> registeredList;

    public int getNextPage(){
        return nextPage;
    }

    public int getRegisteredCount() {
        return registeredCount;
    }

    public List<RegisteredOrderItem> getRegisteredList() {
        return registeredList;
    }

    public boolean isLastPage(){
        return lastPage;
    }

    public void setLastPage(boolean lastPage){
        this.lastPage = lastPage;
    }

    public void setNextPage(int nextPage){
        this.nextPage = nextPage;
    }

    public void setRegisteredCount(int registeredCount) {
        this.registeredCount = registeredCount;
    }

    public void setRegisteredList(List<RegisteredOrderItem> registeredList) {
        this.registeredList = registeredList;
    }
}
