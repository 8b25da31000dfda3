/*
 * Holds one page of completed orders as Gson maps it from JSON: the rows, the total, the next page
 * number and the last-page flag. CompletedPresenter stores nextPage as its page cursor and passes
 * isLastPage to the view; the failure message comes from the inherited getMessage.
 */
package com.torvovio.cranebusiness.modules.order.model;

import com.torvovio.cranebusiness.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompletedListResponse extends BaseResponse<CompletedListResponse> {

    @SerializedName("isLastPage")
    private boolean lastPage;

    @SerializedName("nextPage")
    private int nextPage;

    /**
     * Filled from the JSON key total; if that key is absent the int keeps its default of 0.
     */
    @SerializedName("total")
    private int completedCount;

    /**
     * Only this page's rows, at most the ten the presenter asks for; Gson leaves it null if the
     * key list is missing.
     */
    @SerializedName("list")
    private List<CompletedOrderItem> completedList;

    public int getCompletedCount(){
        return completedCount;
    }

    public List<CompletedOrderItem> getCompletedList(){
        return completedList;
    }

    public int getNextPage(){
        return nextPage;
    }

    public boolean isLastPage(){
        return lastPage;
    }

    public void setCompletedCount(int completedCount){
        this.completedCount = completedCount;
    }

    public void setCompletedList(List<CompletedOrderItem> completedList){
        this.completedList = completedList;
    }

    public void setLastPage(boolean lastPage){
        this.lastPage = lastPage;
    }

    public void setNextPage(int nextPage){
        this.nextPage = nextPage;
    }
}
