/*
 * Dialog subclass that only forwards a context and theme style id to Dialog.
 */
package com.mitavo.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 有主体的Dialog
 */
public class ThemeDialog extends Dialog
{

    public ThemeDialog(Context context, int theme)
    {
        super(context, theme);
    }

}
