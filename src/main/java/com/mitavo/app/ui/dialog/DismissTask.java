/*
 * Runnable that closes its dialog when run, if it is still showing. Any exception thrown by the
 * check or by dismiss is caught and ignored.
 */
package com.mitavo.app.ui.dialog;

import android.app.Dialog;

/**
 * 到时间的时候，关闭dialog
 */
final class DismissTask implements Runnable
{
    final Dialog dialog;

    DismissTask(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        try
        {
            if (dialog.isShowing())
            {
                dialog.dismiss();
            }
        }
        catch (Exception e)
        {
        }
    }
}
