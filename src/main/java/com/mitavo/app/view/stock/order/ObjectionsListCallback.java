/*
 * Applies one page of the objection list to ObjectionsActivity. isRefresh is fixed for each
 * request and decides whether a non-empty page replaces the adapter's items or is appended to
 * them. Each non-empty page advances the activity's pageIndex. An empty reply either clears the
 * list and shows the empty view, or is ignored, depending on whether anything is already shown.
 */
package com.mitavo.app.view.stock.order;

import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.stockorderdetail.ObjectionsItem;
import com.mitavo.app.entity.response.stockorderdetail.ObjectionsResponse;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.util.List;

class ObjectionsListCallback implements ResultCallback {

    final ObjectionsActivity objectionsActivity;

    final boolean isRefresh;

    ObjectionsListCallback(ObjectionsActivity objectionsActivity, boolean isRefresh) {
        this.objectionsActivity = objectionsActivity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(String response) {
        ObjectionsResponse objectionsResponse = JsonUtil.fromJson(response, ObjectionsResponse.class);
        if (objectionsActivity.checkResponse(objectionsResponse)) {
            List<ObjectionsItem> items = objectionsResponse.getResponse().getItems();
            // No items returned, on a refresh or with none already shown, empties the list and
            // shows the empty view. Any other outcome hides it.
            if (StringUtils.isEmpty(items) && (isRefresh || StringUtils.isEmpty(objectionsActivity.adapter.getItems()))) {

                objectionsActivity.adapter.setItems(items);
                objectionsActivity.adapter.notifyDataSetChanged();
                objectionsActivity.showEmptyView();

            } else {

                // Suppose a load-more returns nothing while 28 items are shown. It lands here: the
                // empty view is hidden, and neither the items nor pageIndex change, so the next
                // load asks for the same page again.
                objectionsActivity.hideEmptyView();

                if (!StringUtils.isEmpty(items)) {
                    // A refresh that returns items also advances the index, and this callback
                    // never resets it.
                    objectionsActivity.pageIndex++;
                    if (isRefresh) {
                        objectionsActivity.adapter.setItems(items);
                    } else {
                        objectionsActivity.adapter.addItems(items);
                    }
                    objectionsActivity.adapter.notifyDataSetChanged();
                }
            }

        }
    }


    /**
     * A failed request leaves the list, the empty view and pageIndex as they were.
     */
    @Override
    public void onFailure(String errorResponse) {
    }
}
