/*
 * Shows the current remark from the "remark" extra and returns the trimmed text when the title-bar
 * confirm button is pressed. The back button returns without setting a result, so the caller gets
 * RESULT_CANCELED and no data.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almeZa.fruitbeauty.R;

/**
 * Edits the order remark and hands it back as the "remark" extra.
 */
public class RemarkActivity extends BaseActivity {

    private EditText remarkEt;

    @Override
    public void initView() {
        setContentView(R.layout.activity_remark);
        findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.layout_title_bar_title_tv)).setText(R.string.remark_title);
        TextView right = (TextView) findViewById(R.id.layout_title_bar_right_tv);
        right.setText(R.string.remark_confirm);
        right.setOnClickListener(this);
        remarkEt = (EditText) findViewById(R.id.activity_remark_et);
        // A missing extra gives null, which leaves the field empty.
        remarkEt.setText(getIntent().getStringExtra("remark"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                onBackPressed();
                break;
            case R.id.layout_title_bar_right_tv:
                Intent data = new Intent();
                // Trimmed, so an input of only spaces comes back as an empty string.
                data.putExtra("remark", remarkEt.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
