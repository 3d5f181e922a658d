package com.ralvito.jingxuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralvito.jingxuan.R;

/**
 * 配送方式 of an order being filled in: the user picks how the goods come and when they may be
 * delivered. The choice goes back to FillOrderActivity as "transport" and "transportTime", with
 * result code 3 for delivery to the door and 4 for collecting at the store.
 */
public class ShoppingMethodActivity extends ToolBarsBaseActivity {

    private RadioGroup methodGroup;
    private RadioGroup timeGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_method;
    }

    @Override
    protected String getTitleText() {
        return "配送方式";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        methodGroup = findViewById(R.id.shopping_method_rg_method);
        timeGroup = findViewById(R.id.shopping_method_rg_time);
        findViewById(R.id.shopping_method_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        // The texts sent back are the labels of the checked radio buttons, as the user saw them.
        RadioButton method = findViewById(methodGroup.getCheckedRadioButtonId());
        RadioButton time = findViewById(timeGroup.getCheckedRadioButtonId());
        Intent intent = new Intent();
        intent.putExtra("transport", method.getText().toString());
        intent.putExtra("transportTime", time.getText().toString());
        // Only the store button gives 4; any other checked method gives 3.
        setResult(methodGroup.getCheckedRadioButtonId() == R.id.shopping_method_rb_store ? 4 : 3, intent);
        finish();
    }
}
