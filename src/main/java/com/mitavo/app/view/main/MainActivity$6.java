package com.mitavo.app.view.main;

import android.os.Bundle;
import android.view.View;

import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.NetworkUtils;
import com.mitavo.app.view.user.UserAccountActivity;

/**
 * User button: it opens the account screen only when a network is available.
 */
class MainActivity$6 implements View.OnClickListener {
	final MainActivity activity;
   MainActivity$6(MainActivity activity) {
   this.activity = activity;
   }

   @Override
   public void onClick(View v) {
       // Once disabled, the button ignores taps until MainActivity.onRestart enables it again.
       if (!NetworkUtils.isNetworkAvailable(activity)) {
           ToastHelper.makeToast(activity, "请检查网络是否已连接", 0).show();
       } else {
           //禁用该按钮
           activity.userButton.setEnabled(false);
           AnalyticsHelper.onEvent(activity, "User");
           Bundle bundle = new Bundle();
           // The target class is also passed in the bundle under nextActivityName.
           bundle.putSerializable("nextActivityName", UserAccountActivity.class);
           activity.checkUser(UserAccountActivity.class, bundle, false);
       }
   }
}
