/*
 * One page of messages: the MessageItem list along with its Page pager, shaped like
 * StockOrderItems.
 */
package com.mitavo.app.entity.response.user;

import com.mitavo.app.entity.response.Page;
import java.util.List;

/**
 * Messages with paging.
 */
public class Messages {
    private List<MessageItem> items;
    private Page pager;

    public List<MessageItem> getItems() {
        return items;
    }

    public Page getPager() {
        return pager;
    }
}
