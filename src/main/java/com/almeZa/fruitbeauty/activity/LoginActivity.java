/*
 * Collects a phone number and password, checks them locally and sends them to the login endpoint;
 * LoginCallback handles the reply. Two links open RegisterActivity, one in password-change mode
 * and one in registration mode.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.NetworkUtil;

public class LoginActivity extends BaseActivity {

  private EditText accountEdit, passwordEdit;
  private Intent intent;

  @Override
  public void initView() {
    setContentView(R.layout.activity_login);
    accountEdit = (EditText) findViewById(R.id.activity_login_account_et);
    passwordEdit = (EditText) findViewById(R.id.activity_login_password_et);
    findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
    findViewById(R.id.activity_login_login_tv).setOnClickListener(this);
    findViewById(R.id.activity_login_forget_tv).setOnClickListener(this);
    findViewById(R.id.activity_login_register_tv).setOnClickListener(this);
  }

  @Override
  public void ViewClick(View view) {
    switch (view.getId()) {
      case R.id.layout_title_bar_back_iv:
        onBackPressed();
        break;
      case R.id.activity_login_login_tv:
        // The checks run in order and stop at the first failure with a long toast: empty account,
        // then empty password, then phone-number format. An empty account therefore never reaches
        // the format check.
        if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
          Toast.makeText(this, "账号不能为空", Toast.LENGTH_LONG).show();
          return;
        }
        if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
          Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
          return;
        }
        if (!NetworkUtil.isPhoneNumber(accountEdit.getText().toString().trim())) {
          Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
          return;
        }
        // The trimmed values are sent, so spaces typed around either field never go out with the
        // request.
        login(accountEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
        break;
      case R.id.activity_login_forget_tv:
        // Both links reuse the intent field and target the same activity; only the changePassword
        // extra selects the mode. REORDER_TO_FRONT brings an existing instance in the task forward
        // instead of stacking a new one.
        intent = new Intent(this, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("changePassword", true);
        startActivity(intent);
        break;
      case R.id.activity_login_register_tv:
        intent = new Intent(this, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("changePassword", false);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListener() {

  }

  /**
   * USERNAME carries the phone number, and LoginCallback processes the result asynchronously.
   */
  private void login(String phone, String password) {
    RequestParams params = new RequestParams();
    params.put("USERNAME", phone);
    params.put("PASSWORD", password);
    FruitApi.getClient().login(this, params, new LoginCallback(this));
  }
}
