package com.mitavo.app.view.recharge.stat2;

import android.content.DialogInterface;

class ChargeActivity$3$2 implements DialogInterface.OnClickListener {
    final ChargeCallback owner;

    ChargeActivity$3$2(ChargeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog, so the user stays on the current screen.
        dialog.dismiss();
    }
}
