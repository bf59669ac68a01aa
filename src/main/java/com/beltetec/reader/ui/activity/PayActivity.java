package com.beltetec.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 充值 entry: hands over to the recharge screen, PaymentActivity, and closes.
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, PaymentActivity.class));
        finish();
    }
}
