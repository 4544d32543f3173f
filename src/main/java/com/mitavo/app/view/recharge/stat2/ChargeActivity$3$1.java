package com.mitavo.app.view.recharge.stat2;

import android.content.DialogInterface;

class ChargeActivity$3$1 implements DialogInterface.OnClickListener {
    final ChargeCallback owner;

    ChargeActivity$3$1(ChargeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive choice opens card management from the charge callback's activity.
        this.owner.activity.next(BankCardActivity.class, null, true);
    }
}
