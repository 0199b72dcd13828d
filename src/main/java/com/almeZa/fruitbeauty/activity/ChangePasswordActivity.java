/*
 * Lets the logged-in user change their password. The change button validates three trimmed fields
 * and only then sends the old and new passwords, with the stored user id, to the server. The
 * confirmation field is compared locally and is never sent.
 */
package com.almeZa.fruitbeauty.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;

public class ChangePasswordActivity extends BaseActivity {

    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;


    /**
     * Values are trimmed the same way as during validation, so what was checked is exactly what is
     * sent; the response goes to ChangePasswordCallback.
     */
    private void changePassword() {
        RequestParams params = new RequestParams();
        params.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
        params.put("YPASSWORD", oldPasswordEdit.getText().toString().trim());
        params.put("PASSWORD", newPasswordEdit.getText().toString().trim());
        FruitApi.getClient().editPassword(this, params, new ChangePasswordCallback(this));
    }

    @Override
    public void ViewClick(View id) {
        switch (id.getId()) {
            case R.id.layout_title_bar_back_iv:
                onBackPressed();
                break;
            case R.id.activity_change_password_change_tv:
                // The checks run in order and stop at the first failure with a toast: old password
                // empty, new password empty, confirmation empty, then new and confirmation
                // different. Whitespace-only input counts as empty, and "abc " matches "abc"
                // because both sides are trimmed.
                if (TextUtils.isEmpty(oldPasswordEdit.getText().toString().trim())) {
                    ToastUtil.show(this, "旧密码不能为空");
                } else if (TextUtils.isEmpty(newPasswordEdit.getText().toString().trim())) {
                    ToastUtil.show(this, "新密码不能为空");
                } else if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
                    ToastUtil.show(this, "确认密码不能为空");
                } else if (!newPasswordEdit.getText().toString().trim().equals(confirmPasswordEdit.getText().toString().trim())) {
                    ToastUtil.show(this, "两次密码不一致");
                } else {
                    changePassword();
                }
                break;
        }
    }

    @Override
    public void initData() {
        setContentView(R.layout.activity_change_password);
        // The back arrow and the change button both report to this activity's click handling in
        // ViewClick.
        findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.layout_title_bar_title_tv))
                .setText(R.string.change_password);
        findViewById(R.id.activity_change_password_change_tv)
                .setOnClickListener(this);

        oldPasswordEdit = (EditText) findViewById(R.id.activity_change_password_old);
        newPasswordEdit = (EditText) findViewById(R.id.activity_change_password_new);
        confirmPasswordEdit = (EditText) findViewById(R.id.activity_change_password_confirm_new);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

}
