package com.mitavo.app.entity.request.user;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Feedback text and the contact phone the user typed (may be empty).
 */
public class FeedbackReqData extends BaseRequest {
    private String content;
    private String phone;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
