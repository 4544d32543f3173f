/*
 * Lists banks, one row per bank, showing its name through bindRow and an icon chosen by its bank
 * code.
 */
package com.mitavo.app.adapter.recharge;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitavo.app.R;
import com.mitavo.app.adapter.BaseTextAdapter;
import com.mitavo.app.entity.response.recharge.Bank;
import com.mitavo.app.utils.ResourceHelper;

import java.util.List;

public class BankAdapter extends BaseTextAdapter {

	private List<Bank> banks;

	/**
	 * The context must be an Activity, because getView casts it to one.
	 */
	public BankAdapter(Context context,List<Bank> banks){
		this.context = context;
		this.banks = banks;
		super.initInflater();
	}
	
	@Override
	public int getCount() {
		return banks.size();
	}

	/**
	 * getItem returns null and getItemId returns 0, so callers must read from their own bank list.
	 */
	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		View row = super.bindRow(
				new String[]{banks.get(i).getBankName()}, 
				i,
				view,
				viewgroup,
				ResourceHelper.getLayoutId((Activity) context,
						"recharge_choose_bank_item",
						R.layout.recharge_choose_bank_item));
		// Any failure while setting the icon, such as a null bank code, clears the icon, so the row
		// still shows the name and no recycled row's icon.
		ImageView bankImage = (ImageView)row.findViewById(ResourceHelper.getIdId((Activity)context, "bank_img", R.id.bank_img));
		try {
			// The drawable name is "quzi_" plus the lowercased code, so code "ABC" looks up
			// "quzi_abc". When no drawable has that name, getIdentifier returns 0, which clears
			// the background.
			bankImage.setBackgroundResource(
							context.getResources().getIdentifier("quzi_"+banks.get(i).getBankCode().toLowerCase(), 
									"drawable",context.getPackageName()));
		} catch (Exception e) {
			bankImage.setBackgroundResource(0);
		}
		return row;
	}

}
