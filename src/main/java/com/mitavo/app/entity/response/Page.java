package com.mitavo.app.entity.response;

/**
 * Paging of a list answer.
 */
public class Page {
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
