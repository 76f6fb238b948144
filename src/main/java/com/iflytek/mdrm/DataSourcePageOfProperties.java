/*
 * Mutable paging state shared by a proxy and its data source: the current page (starting at 1),
 * the total page count, the last result status from EResultStatus, and whether the request appends
 * more data. The proxy resets the page on a fresh request and advances it after each successful
 * result.
 */
package com.iflytek.mdrm;

public class DataSourcePageOfProperties {

    private int curPage = 1;
    private int pageCount = 1;
    /**
     * Stays NONE until the first result or failure is recorded.
     */
    private int resultStatus = EResultStatus.NONE;
    private boolean isMoreRefresh = false;

    public int getCurPage() {
        return curPage;
    }

    public void resetCurPage() {
        this.curPage = 1;
    }

    public void increaseCurPage() {
        this.curPage++;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public boolean isMoreRefresh() {
        return isMoreRefresh;
    }

    public void setMoreRefresh(boolean isMoreRefresh) {
        this.isMoreRefresh = isMoreRefresh;
    }
}
