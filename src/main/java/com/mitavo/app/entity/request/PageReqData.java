/*
 * Describes the page a list request wants; when sent by BaseRepository.get, an unset index or size
 * still goes out as 0.
 */
package com.mitavo.app.entity.request;

/**
 * Page wanted: index and size.
 */
public class PageReqData extends BaseRequest {
    private int pageIndex;
    private int pageSize;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
