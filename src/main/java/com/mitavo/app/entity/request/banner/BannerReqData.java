/*
 * Wanted banner size; with BaseRepository.get, width and height become query names, and an unset
 * one is sent as 0.
 */
package com.mitavo.app.entity.request.banner;

import com.mitavo.app.entity.request.BaseRequest;

/**
 * Banner request with the wanted image size.
 */
public class BannerReqData extends BaseRequest {
    private int width;
    private int height;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
