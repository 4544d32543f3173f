/*
 * Displays one filed objection and its reply for a trade. It reads "type" and "orderId" from the
 * intent for the header. Then it either shows an ObjectionsItem passed as "objections" directly
 * or, without one, fetches the objection by the "objectionId" extra. ObjectionInfoCallback calls
 * showObjection when that response passes checkResponse.
 */
package com.mitavo.app.view.stock.order;

import android.os.Bundle;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.response.stockorderdetail.Objection;
import com.mitavo.app.entity.response.stockorderdetail.ObjectionsItem;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;

public class ObjectionInfoActivity extends BaseActivity {

	private TextView orderIdText;
	private TextView typeText;
	private TextView submitTimeText;
	private TextView contentText;
	private TextView replyTimeText;
	private TextView replyContentText;

	private String tradeType;
	private String orderId;

	private String objectionId;

	/**
	 * Set only when the caller passes the whole item, which skips the network request.
	 */
	private ObjectionsItem objectionsItem;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceHelper.getLayoutId(this, "stock_order_objection_info",R.layout.stock_order_objection_info));

		super.setTitleWithLeftButton("异议申报", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		findViews();
		loadObjection();
	}

	private void findViews() {

		orderIdText = (TextView) findViewById(ResourceHelper.getIdId(this, "objection_txt_orderId", R.id.objection_txt_orderId));
		typeText = (TextView) findViewById(ResourceHelper.getIdId(this, "objection_edit_type", R.id.objection_edit_type));
		submitTimeText = (TextView) findViewById(ResourceHelper.getIdId(this, "objectioninfo_txt_objectionSubmitTime", R.id.objectioninfo_txt_objectionSubmitTime));
		contentText = (TextView) findViewById(ResourceHelper.getIdId(this, "objectioninfo_txt_objectionContent", R.id.objectioninfo_txt_objectionContent));
		replyTimeText = (TextView) findViewById(ResourceHelper.getIdId(this, "objectioninfo_txt_replyTime", R.id.objectioninfo_txt_replyTime));
		replyContentText = (TextView) findViewById(ResourceHelper.getIdId(this, "objectioninfo_txt_replyContent", R.id.objectioninfo_txt_replyContent));
	}

	private void loadObjection(){
		tradeType = this.getIntent().getExtras().getString("type");

		orderId = this.getIntent().getExtras().getString("orderId");

		// The header is filled from the extras before the objection arrives, so it shows even if
		// the fetch fails.
		orderIdText.setText("交易号：" + orderId);
		typeText.setText("异议点：" + ("B".equals(tradeType) ? "买入价" : "卖出价"));

		objectionsItem = (ObjectionsItem) getIntent().getExtras().getSerializable("objections");
		if (objectionsItem != null) {
			showObjection(objectionsItem);
		} else {
			objectionId = this.getIntent().getExtras().getString("objectionId");
			// Each occurrence of the text objectionId in the URL constant is replaced with the id
			// from the extras, for example 42. replaceAll treats its arguments as a regular
			// expression and a replacement string, and plain letters and digits pass through
			// unchanged.
			String url = SystemDataInterface.OBJECTION_ID_URL.replaceAll("objectionId", objectionId);
			getRequester().get(getUserToken(), null, url, new ObjectionInfoCallback(this),true, "");
		}
	}

	/**
	 * Package-private so ObjectionInfoCallback can call it. It takes Objection so that both a
	 * passed-in ObjectionsItem and a fetched response fit.
	 */
	void showObjection(Objection objection) {
		submitTimeText.setText(objection.getObjectionSubmitTime());
		contentText.setText(objection.getObjectionContent());
		replyTimeText.setText(objection.getReplyTime());
		replyContentText.setText(objection.getReplyContent());
	}

}
