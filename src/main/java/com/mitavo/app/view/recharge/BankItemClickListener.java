/*
 * Turns a tap in the bank list into the picker's result. The name and code of the bank at the
 * tapped position go back to the caller under result code 2, and the picker closes.
 */
package com.mitavo.app.view.recharge;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mitavo.app.entity.response.recharge.Bank;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeChooseBankActivity activity;

    BankItemClickListener(RechargeChooseBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.banks directly, so the list must show banks in the same
        // order as that field.
        Bank bank = activity.banks.get(position);
        Intent intent = new Intent();
        intent.putExtra("bankName", bank.getBankName());
        intent.putExtra("bankCode", bank.getBankCode());
        activity.setResult(2, intent);
        activity.finish();
    }
}
