/*
 * One objection with its reply. As a BaseResponse subclass it also carries the base response
 * fields. Submission and reply times are strings, and every field is read-only.
 */
package com.mitavo.app.entity.response.stockorderdetail;

import com.mitavo.app.entity.response.BaseResponse;

/**
 * An objection and its reply.
 */
public class Objection extends BaseResponse {
    private String objectionSubmitTime;
    private String objectionContent;
    private String replyTime;
    private String replyContent;

    public String getObjectionContent() {
        return objectionContent;
    }

    public String getObjectionSubmitTime() {
        return objectionSubmitTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
