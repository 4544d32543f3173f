/*
 * Reports the outcome of a share action with a one-second toast on the share screen. Status 200
 * reads as success, and any other code as failure with the code shown in brackets; the no-argument
 * callback does nothing.
 */
package com.mitavo.app.view.user;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.mitavo.app.ui.toast.ToastHelper;

class ShareListener implements com.umeng.socialize.controller.listener.f {
    final ShareActivity activity;

    ShareListener(ShareActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(SHARE_MEDIA media, int statusCode, SocializeEntity entity) {
        String text;
        if(statusCode == 200){
            text = "分享成功";
        }else{
            text = "分享失败 [" + statusCode + "]";
        }
        ToastHelper.makeToast(
                this.activity,
                text,
                1000).show();
    }
}
