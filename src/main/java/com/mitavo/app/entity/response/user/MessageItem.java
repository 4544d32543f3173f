/*
 * One message with its title and summary; the publish date and time are two separate strings, and
 * no field has a setter.
 */
package com.mitavo.app.entity.response.user;

/**
 * A message.
 */
public class MessageItem {
    private String publishDate;
    private String title;
    private String publishTime;
    private String summary;

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }
}
