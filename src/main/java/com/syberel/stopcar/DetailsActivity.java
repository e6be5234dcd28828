/*
 * Shows a breakdown of the current charge by filling seven text views from static cost values in
 * Constants. Its three buttons share one click handler that goes back, opens the complaint screen
 * or shows the rules.
 */
package com.syberel.stopcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.syberel.Info.Constants;

public class DetailsActivity extends Activity implements OnClickListener {
	private Button btnback3, btncomplaint, btnrules;
	private TextView tvPriceAll, tvPricePark, tvPricePay, tvPriceClean,
			tvPriceoil, tvPriceCut, tvPriceService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paydetail);
		init();
	}

	private void init() {
		btnback3 = (Button) findViewById(R.id.btnback3);
		btncomplaint = (Button) findViewById(R.id.btnComplaint);
		btnrules = (Button) findViewById(R.id.btnrule);
		tvPriceClean = (TextView) findViewById(R.id.DetailstvCleanPrice);
		tvPricePark = (TextView) findViewById(R.id.DetailstvParkPrice);
		tvPricePay = (TextView) findViewById(R.id.Detailstvweixin);
		tvPriceoil = (TextView) findViewById(R.id.DetailstvOilPrice);
		tvPriceCut = (TextView) findViewById(R.id.DetailstvCoupon);
		tvPriceService = (TextView) findViewById(R.id.DetailstvTipPrice);
		tvPriceAll = (TextView) findViewById(R.id.DetailstvAllMoney);

		// Values are read once in init, so later changes to Constants appear only when this screen
		// is created again; the total has no currency suffix while the other lines append 元, and
		// the payment line repeats the total cost.
		tvPriceAll.setText(Constants.cost + "");
		tvPricePark.setText(Constants.cost_inpark + "元");
		tvPriceCut.setText(Constants.cost_coupon + "元");
		tvPriceoil.setText(Constants.oil_cost + "元");
		tvPriceClean.setText(Constants.wash_cost + "元");
		tvPricePay.setText(Constants.cost + "元");
		tvPriceService.setText(Constants.cost_server + "元");
		btnback3.setOnClickListener(this);
		btnrules.setOnClickListener(this);
		btncomplaint.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent in = null;
		// Ids other than the three buttons registered in init match no case and do nothing.
		switch (v.getId()) {
		case R.id.btnback3:
			DetailsActivity.this.onBackPressed();
			break;
		case R.id.btnComplaint:
			in = new Intent(DetailsActivity.this, AdviceActivity.class);
			startActivity(in);
			break;
		case R.id.btnrule:
			in = new Intent(DetailsActivity.this, RuleActivity.class);
			startActivity(in);
			break;
		}
	}

}
