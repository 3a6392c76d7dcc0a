/*
 * Collects an account and a name for a withdrawal and, once both are filled in, derives a
 * remaining amount from two string extras of the launching intent and shows a success toast.
 * onCreate wires the back bar and the confirm image to onClick, which either finishes the screen
 * or runs this check.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

import java.text.DecimalFormat;

public class AlipayActivity extends Activity implements View.OnClickListener {
	private EditText accountEdit;
	private EditText nameEdit;
	private ImageView withdrawButton;
	private RelativeLayout backLayout;
	private TextView titleText;
	/**
	 * Holds the last computed remainder, formatted with two decimals; it is set only after a
	 * submit with both fields filled.
	 */
	private String resultMoney;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdraw_alipay);
		backLayout=(RelativeLayout) findViewById(R.id.top_back);
		accountEdit=(EditText) findViewById(R.id.et_zhanghao);
		nameEdit=(EditText) findViewById(R.id.et_name);
		withdrawButton=(ImageView) findViewById(R.id.iv_oktixian);
		// Focusing the account field first puts a visible cursor there as soon as the screen
		// opens.
		accountEdit.requestFocus();
		accountEdit.setCursorVisible(true);
		backLayout.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		titleText=(TextView) findViewById(R.id.top_title);
		titleText.setText("支付宝提现");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			this.finish();
			break;
		case R.id.iv_oktixian:
			//输入不能为空的处理
			String accountEditNum=accountEdit.getText().toString().trim();
			String nameEditNum=nameEdit.getText().toString().trim();
			if(!MiscUtils.isEmpty(accountEditNum)&&!MiscUtils.isEmpty(nameEditNum)){
				
				Bundle bundle2=new Bundle();
				bundle2=this.getIntent().getExtras();
				String allMoney=bundle2.getString("allmoney");
				String money=bundle2.getString("money");
				
				// Both extras must be parsable decimal strings. For example, allmoney "100" and
				// money "30.5" give 69.5, which "#.00" formats as "69.50". A remainder below one
				// loses its leading zero, so 0.5 becomes ".50".
				Double calcMoney=Double.parseDouble(allMoney)-Double.parseDouble(money);
				DecimalFormat df=new DecimalFormat("#.00");
				resultMoney=df.format(calcMoney);
				MiscUtils.showToast(getApplicationContext(), "提现成功");
				
			}else{
				MiscUtils.showToast(getApplicationContext(), "账号、姓名不能为空");
			}
			break;
		default:
			break;
		}
	}
}
