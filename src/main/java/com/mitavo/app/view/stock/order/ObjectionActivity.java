/*
 * Shows and submits an objection form for one trade of an order. It expects the extras "type" and
 * "stockOrderDetailResponse", which openObjection supplies for an order with no objection yet. "B"
 * selects the buy order and any other type selects the first sell order, both for display and for
 * the request. Tapping submit checks that a reason was typed, builds an ObjectionReqData and posts
 * it. ObjectionSubmitCallback then either confirms and closes the screen or shows the error.
 */
package com.mitavo.app.view.stock.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.stocksell.ObjectionReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetail;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetailResponse;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseActivity;

public class ObjectionActivity extends BaseActivity implements View.OnClickListener{

	private TextView orderIdText;
	private TextView typeText;
	private TextView contentText;
	private Button submitButton ;


	/**
	 * Order detail passed in the intent. It is read once for display and again at submit.
	 */
	private StockOrderDetailResponse orderDetailResponse;

	/**
	 * "B" means buy. Any other value is treated as sell.
	 */
	private String tradeType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceHelper.getLayoutId(this, "stock_order_objection",R.layout.stock_order_objection));

		super.setTitleWithLeftButton("异议申报", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		// Views must be bound before showOrderFromExtras writes into them.
		findViews();
		showOrderFromExtras();
	}

	private void findViews() {

		orderIdText = (TextView) findViewById(ResourceHelper.getIdId(this, "objection_txt_orderId", R.id.objection_txt_orderId));
		typeText = (TextView) findViewById(ResourceHelper.getIdId(this, "objection_edit_type", R.id.objection_edit_type));
		contentText = (TextView) findViewById(ResourceHelper.getIdId(this, "objection_edit_content", R.id.objection_edit_content));
		submitButton = (Button) findViewById(ResourceHelper.getIdId(this, "objection_btn", R.id.objection_btn));
		// The activity is the only listener it sets, so every click routed here submits.
		submitButton.setOnClickListener(this);
	}

	private void showOrderFromExtras(){
		// Both extras are read directly, so the activity must be started with both keys, as
		// openObjection does.
		tradeType = this.getIntent().getExtras().getString("type");
		orderDetailResponse = (StockOrderDetailResponse) getIntent().getExtras().getSerializable("stockOrderDetailResponse");

		// The trade objected to: the buy order, or for "S" the first sell order, as submitted below.
		orderIdText.setText("交易号：" + ("B".equals(tradeType) ? orderDetailResponse.getResponse().getBuyOrder().getBuyOrderId()
				: orderDetailResponse.getResponse().getSellOrders().get(0).getSellOrderId()));
		typeText.setText("异议点：" + ("B".equals(tradeType) ? "买入价" : "卖出价"));
	}

	private void submitObjection(){

		// Clears an earlier warning so that only the outcome of this attempt shows.
		hideWarning();

		String content = contentText.getText().toString();
		// A blank reason stops here with a warning, and no request is sent.
		if (StringUtils.isEmpty(content,true)) {
			showWarning("请输入您的异议理由");
			return;
		}

		StockOrderDetail orderDetail = orderDetailResponse.getResponse() ;

		String orderTime = null ;
		long orderId = 0 ;
		if ("B".equals(tradeType)) {
			orderTime = orderDetail.getBuyOrder().getOrderTime();
			orderId = orderDetail.getBuyOrder().getBuyOrderId() ;
		} else {
			orderTime = orderDetailResponse.getResponse().getSellOrders().get(0).getOrderTime();
			orderId = orderDetailResponse.getResponse().getSellOrders().get(0).getSellOrderId();
		}

		ObjectionReqData objectionReqData = new ObjectionReqData();
		// The main order fields come from the detail payload whatever the trade type.
		objectionReqData.setMainOrderId(orderDetail.getMainOrder().getMainOrderId());
		objectionReqData.setMainOrderNo(orderDetail.getMainOrder().getMainOrderNo());
		objectionReqData.setOrderId(orderId);
		objectionReqData.setObjectionContent(content);
		objectionReqData.setOrderTime(orderTime);
		objectionReqData.setTradeType(tradeType);

		UserToken userToken = getUserToken();
		// The callback holds this activity so it can show the result dialog or the warning.
		getRequester().post(userToken, objectionReqData, SystemDataInterface.OBJECTION_URL, new ObjectionSubmitCallback(this),true, "");
	}

	@Override
	public void onClick(View v) {
		submitObjection();
	}
}
