/*
 * Dialog subclass whose constructor only forwards the context and theme resource id.
 */
package com.mitavo.app.view.main;

import android.app.Dialog;
import android.content.Context;

public class NickNameDialog extends Dialog {
    public NickNameDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
