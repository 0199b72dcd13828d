/*
 * Collects feedback text and a contact (phone or QQ) and posts them with the stored user id and
 * user name. The publish button in the title bar checks that both trimmed fields are non-empty
 * before submitFeedback sends them. FeedBackCallback receives this activity for the reply.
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

public class FeedBackActivity
  extends BaseActivity
{
  private EditText contentEdit;
  private EditText wayEdit;

  /**
   * Reads the fields again at send time, trimmed the same way as the checks, so the text that
   * passed validation is the text sent; the id comes from getUtf and the name from getString.
   */
  private void submitFeedback()
  {
    RequestParams requestParams = new RequestParams();
    requestParams.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
    requestParams.put("USERNAME", Preferences.getInstance(this).getString("userName"));
    requestParams.put("CONTENT", contentEdit.getText().toString().trim());
    requestParams.put("PHONEORQQ", wayEdit.getText().toString().trim());
    FruitApi.getClient().submitFeedback(this, requestParams, new FeedBackCallback(this));
  }

  @Override
  public void ViewClick(View v)
  {
    switch (v.getId()) {
    case R.id.layout_title_bar_right_tv:
      // Content is checked before the contact, so with both fields empty only the content message
      // shows.
      if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
        ToastUtil.show(this, "反馈内容不能为空");
        return;
      }
      if (TextUtils.isEmpty(wayEdit.getText().toString().trim())) {
        ToastUtil.show(this, "联系方式不能为空");
        return;
      }

      submitFeedback();
      break;
    case R.id.layout_title_bar_back_iv:
      onBackPressed();
    }
  }

  @Override
  public void initData()
  {
    setContentView(R.layout.activity_feedback);
    findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
    ((TextView)findViewById(R.id.layout_title_bar_title_tv)).setText(R.string.feedback);
    TextView right = (TextView)findViewById(R.id.layout_title_bar_right_tv);
    right.setText(R.string.issue);
    right.setOnClickListener(this);
    contentEdit = ((EditText)findViewById(R.id.activity_feedback_content_et));
    wayEdit = ((EditText)findViewById(R.id.activity_feedback_way_et));
  }

  @Override
  public void initView()
  {
  }

  @Override
  public void initListener()
  {
  }
}
