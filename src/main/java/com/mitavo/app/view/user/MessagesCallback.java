/*
 * Applies one page of messages to the messages screen, in the same way as the fund orders callback
 * but with an append flag. A parsed reply that passes the check either extends or replaces the
 * adapter's messages, advances the page counter and toggles the empty view.
 */
package com.mitavo.app.view.user;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.user.MessageItem;
import com.mitavo.app.entity.response.user.MessageItemsResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.util.List;

class MessagesCallback implements ResultCallback {

    final UserMessagesActivity activity;
    /**
     * True adds the page after the existing messages; false replaces them.
     */
    final boolean append;

    MessagesCallback(UserMessagesActivity activity, boolean append){
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String body) {
        MessageItemsResponse response = JsonUtil.fromJson(body, MessageItemsResponse.class);
        if (this.activity.checkResponse(response)) {
            List<MessageItem> items = response.getResponse().getItems();
            // Both the new page and the current list must be empty to show the empty view, so a
            // later empty page keeps earlier messages visible.
            if(StringUtils.isEmpty(items) &&
                    StringUtils.isEmpty(this.activity.adapter.getMessages())) {
                this.activity.showEmptyView();
            }
            else{
                this.activity.hideEmptyView();
                if(!StringUtils.isEmpty(items)) {
                    // Advanced only for a non-empty page, so the counter tracks pages that
                    // actually delivered rows.
                    ++this.activity.pageIndex;
                    if(append){
                        this.activity.adapter.appendMessages(items);
                    }
                    else{
                        this.activity.adapter.setMessages(items);
                    }
                    this.activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(String description) {
    }
}
