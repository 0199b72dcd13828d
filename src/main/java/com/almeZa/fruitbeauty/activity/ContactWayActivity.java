/*
 * Shows the shop's contact details and opens the dialer on its phone number. initData starts the
 * contact request with ContactInfoCallback. A tap on the phone text dials phone only when it is
 * non-empty and otherwise asks the user to reload the page.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.ToastUtil;

public class ContactWayActivity
  extends BaseActivity
{
  TextView addressView;
  TextView phoneView;
  /**
   * Number used for dialing; it stays empty until assigned, which the tap handler checks.
   */
  String phone;

  private void loadContact()
  {
    RequestParams requestParams = new RequestParams();
    FruitApi.getClient().getContact(this, requestParams, new ContactInfoCallback(this));
  }

  @Override
  public void ViewClick(View v)
  {
    switch (v.getId()) {
    case R.id.layout_title_bar_back_iv:
      onBackPressed();
      break;
    case R.id.activity_contact_way_phone:
      if (TextUtils.isEmpty(phone)) {
        ToastUtil.show(this, "获取联系方式失败，请重新加载该页面");
        return;
      }
      // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
      // permission is needed.
      Intent intent = new Intent("android.intent.action.DIAL");
      intent.setData(Uri.parse("tel:" + phone));
      startActivity(intent);
    }
  }
  
  @Override
  public void initData()
  {
    setContentView(R.layout.activity_contact_way);
    findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
    ((TextView)findViewById(R.id.layout_title_bar_title_tv)).setText(R.string.contact_way);
    addressView = ((TextView)findViewById(R.id.activity_contact_way_address));
    phoneView = ((TextView)findViewById(R.id.activity_contact_way_phone));
    phoneView.setOnClickListener(this);

    loadContact();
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
