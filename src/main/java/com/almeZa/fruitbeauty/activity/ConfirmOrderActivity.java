/*
 * Shows the goods about to be ordered with their total, lets the user pick a delivery address and
 * a remark in child activities, and submits the order. initView reads the goods list, the buy-now
 * flag and the cart goods ids from the intent. initListener builds one row per good and the total,
 * and initData also starts the default-address and start-price requests. onActivityResult applies
 * the address (request 101) and the remark (102). The submit tap checks the address and
 * priceReached before it picks the buy-now or the cart endpoint.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.util.PriceFormatter;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.Address;
import com.almeZa.fruitbeauty.model.Goods;
import com.almeZa.fruitbeauty.view.RoundedImageView;

import java.util.ArrayList;

public class ConfirmOrderActivity
  extends BaseActivity
{
  private ArrayList goods = new ArrayList();
  private ImageView payOnlineCheck;
  private ImageView cashOnDeliveryCheck;
  private LinearLayout submitLayout;
  /**
   * True sends PRODUCTMANAGER_ID to buyNow; false sends the goodsIds extra to addOrders.
   */
  private boolean buyNow;
  /**
   * Comma-separated ids taken from the intent, used only by the cart path.
   */
  private String goodsIds;
  private TextView remarkView;
  /**
   * Null until RemarkActivity returns one; both submit methods send it as BZ.
   */
  private String remark;
  private LinearLayout goodsContainer;
  private TextView totalView;
  /**
   * The chosen delivery address; the submit tap needs it non-null with a non-empty address id, and
   * both submit methods read that id.
   */
  Address address;
  String totalPrice;
  String startPrice;
  TextView addressView;
  TextView nameView;
  TextView phoneView;
  TextView initiatePriceView;
  /**
   * Gates submission; it is false by default, so ordering is refused until something sets it true.
   */
  boolean priceReached;
  /**
   * Shared by both child-activity launches; the local of the same name in initView hides it there.
   */
  Intent intent;
  
  @Override
  public void ViewClick(View view)
  {
    switch (view.getId()) {
    case R.id.layout_title_bar_back_iv:
      onBackPressed();
      break;
    case R.id.activity_confirm_order_address_linear:
      intent = new Intent(this, SelectAddressActivity.class);
      intent.putExtra("address", true);
      // Request code 101 marks the address pick in onActivityResult.
      startActivityForResult(intent, 101);
      break;
    // The two payment cases only swap which check image looks selected; no field records the
    // choice.
    case R.id.activity_confirm_order_pay_online_linear:
      payOnlineCheck.setImageResource(R.drawable.btn_y_s);
      cashOnDeliveryCheck.setImageResource(R.drawable.btn_y);
      break;
    case R.id.activity_confirm_order_cash_on_delivery_liner:
      payOnlineCheck.setImageResource(R.drawable.btn_y);
      cashOnDeliveryCheck.setImageResource(R.drawable.btn_y_s);
      break;
    case R.id.activity_confirm_immediately_order_linear:
      if ((address == null) || (TextUtils.isEmpty(address.getAddressId())))
      {
        ToastUtil.show(this, "请设置地址");
        return;
      }
      if (!priceReached) {
        ToastUtil.show(this, "当前未满价格不能起送");
        return;
      }
      // RESULT_OK is set before the request goes out, so the caller sees success whatever the
      // reply.
      setResult(RESULT_OK);
      String ids = "";
      String counts = "";
      // Builds ids and quantities with trailing commas and then cuts the last one, keeping both
      // lists in the same order: goods 7 and 9 with quantities 2 and 1 give "7,9" and "2,1".
      for (int i = 0; i < goods.size(); i++) {
        ids = ids + ((Goods)goods.get(i)).getGoodsId() + ",";
        counts = counts + ((Goods)goods.get(i)).getQuantity() + ",";
      }
      ids = ids.substring(0, ids.length() - 1);
      counts = counts.substring(0, counts.length() - 1);
      if (buyNow) {
        submitBuyNow(ids, counts);
      } else {
        // The cart path sends the goodsIds extra, not the ids built above, while counts still
        // follow the order of the goods list.
        submitCartOrder(goodsIds, counts);
      }
      break;
    case R.id.activity_confirm_order_remark_liner:
      intent = new Intent(this, RemarkActivity.class);
      if (!TextUtils.isEmpty(remark)) {
        intent.putExtra("remark", remark);
      }

      // Request code 102 marks the remark edit; the current remark goes along only when it is
      // non-empty.
      startActivityForResult(intent, 102);
    }
  }

  /**
   * Buy-now order: it sends the joined goods and counts from the submit tap, the address id, the
   * user id from Preferences and the remark as BZ. It logs the params, and OrderCreateCallback
   * handles the reply.
   */
  private void submitBuyNow(String goodsId, String goodsCount) {
    RequestParams reqParams = new RequestParams();
    reqParams.put("PRODUCTMANAGER_ID", goodsId);
    reqParams.put("ADDR_ID", address.getAddressId());
    reqParams.put("COUNTS", goodsCount);
    reqParams.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
    reqParams.put("BZ", remark);
   
    Logger.log(reqParams.toString());
    FruitApi.getClient().buyNow(this, reqParams, new OrderCreateCallback(this));
  }

  /**
   * Sends the same fields as submitBuyNow except that GOODS_IDS replaces PRODUCTMANAGER_ID, posted
   * to addOrders with OrderCreateLenientCallback.
   */
  private void submitCartOrder(String goodsIds, String goodsCount) {
    RequestParams reqParams = new RequestParams();
    reqParams.put("GOODS_IDS", goodsIds);
    reqParams.put("ADDR_ID", address.getAddressId());
    reqParams.put("COUNTS", goodsCount);
    reqParams.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
    reqParams.put("BZ", remark);
    Logger.log(reqParams.toString());
    FruitApi.getClient().addOrders(this, reqParams, new OrderCreateLenientCallback(this));
  }

  /**
   * Asks for the user's default address; DefaultAddressCallback gets this activity for the reply.
   */
  private void loadDefaultAddress()
  {
    RequestParams reqParams = new RequestParams();
    reqParams.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
    FruitApi.getClient().getDefaultAddrList(this, reqParams, new DefaultAddressCallback(this));
  }

  /**
   * Sends no parameters; StartPriceCallback gets this activity for the reply.
   */
  private void loadPriceRules() { RequestParams reqParams = new RequestParams();
    FruitApi.getClient().getQbPrice(this, reqParams, new StartPriceCallback(this));
  }

  @Override
  public void initData() {
    setContentView(R.layout.activity_confirm_order);
    findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
    TextView titleView = (TextView)findViewById(R.id.layout_title_bar_title_tv);
    titleView.setText(R.string.confirm_order);
    findViewById(R.id.activity_confirm_order_address_linear).setOnClickListener(this);
    submitLayout = ((LinearLayout)findViewById(R.id.activity_confirm_immediately_order_linear));
    submitLayout.setOnClickListener(this);
    findViewById(R.id.activity_confirm_order_pay_online_linear).setOnClickListener(this);
    findViewById(R.id.activity_confirm_order_cash_on_delivery_liner).setOnClickListener(this);
    findViewById(R.id.activity_confirm_order_remark_liner).setOnClickListener(this);
    addressView = ((TextView)findViewById(R.id.activity_confirm_order_address_tv));
    nameView = ((TextView)findViewById(R.id.activity_confirm_order_name_tv));
    phoneView = ((TextView)findViewById(R.id.activity_confirm_order_phone_tv));
    payOnlineCheck = ((ImageView)findViewById(R.id.activity_confirm_order_pay_online_check));
    cashOnDeliveryCheck = ((ImageView)findViewById(R.id.activity_confirm_order_cash_on_delivery_check));
    goodsContainer = ((LinearLayout)findViewById(R.id.activity_confirm_order_goods_linear));
    remarkView = ((TextView)findViewById(R.id.activity_confirm_order_remark_tv));
    totalView = ((TextView)findViewById(R.id.activity_confirm_all_money_tv));
    initiatePriceView = ((TextView)findViewById(R.id.activity_confirm_order_initiate_price_tv));

    // Both requests start only after every view has been looked up.
    loadDefaultAddress();
    loadPriceRules();
  }

  @Override
  public void initView()
  {
    Intent intent = getIntent();
    goods = ((ArrayList)intent.getSerializableExtra("goods"));
    buyNow = intent.getBooleanExtra("buyItNow", false);
    goodsIds = intent.getStringExtra("goodsIds");
  }

  @Override
  public void initListener()
  {
    // Only null is checked; an empty list leaves the container empty and shows the formatted total
    // of 0.
    if (goods == null) {
      return;
    }

    double totalMoney = 0;
    for (int i = 0; i < goods.size(); i++) {
      View goodsView = LayoutInflater.from(this).inflate(R.layout.layout_goods, null);
      RoundedImageView img = (RoundedImageView)goodsView.findViewById(R.id.layout_goods_round_iv);
      ImageUtils.setViewSize(img, Logger.getScreenWidth(this) / 3, 
        Logger.getScreenWidth(this) / 3 * 7 / 9);
      TextView detail = (TextView)goodsView.findViewById(R.id.layout_goods_detail_tv);
      TextView money = (TextView)goodsView.findViewById(R.id.layout_goods_money_tv);
      TextView num = (TextView)goodsView.findViewById(R.id.layout_goods_num_tv);
      ImageLoader.getInstance().displayImage(((Goods)goods.get(i)).getImageUrl(), img);
      detail.setText(((Goods)goods.get(i)).getGoodsName());
      money.setText("￥" + ((Goods)goods.get(i)).getPrice() + ((Goods)goods.get(i)).getUnit());
      num.setText("x" + ((Goods)goods.get(i)).getQuantity());
      goodsContainer.addView(goodsView);
      View view = new View(this);
      view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
      view.setBackgroundColor(getResources().getColor(R.color.lines));
      goodsContainer.addView(view);

      // Running total of price times quantity: 12.5 x 2 plus 3.0 x 1 gives 28.0, which is shown
      // after PriceFormatter.format2 with a ￥ prefix.
      totalMoney += ((Goods)goods.get(i)).getPrice() * ((Goods)goods.get(i)).getQuantity();
    }

    // The formatted total is kept in totalPrice as well as shown.
    totalPrice = PriceFormatter.format2(totalMoney);
    totalView.setText("￥" + totalPrice);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are applied, so a cancelled pick leaves the current address and
    // remark as they are.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
    case 101:
      // A result without data keeps the address chosen before.
      if (data == null) {
        return;
      }
      // The views update only when an Address came back; if the extra is missing, address becomes
      // null and the next submit tap asks for an address again.
      address = ((Address)data.getSerializableExtra("address"));
      if (address != null) {
        addressView.setText(address.getFullAddress());
        nameView.setText("收货人：" + address.getName());
        phoneView.setText(address.getPhone());
        phoneView.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
      } break;
    case 102:
      if (data == null) {
        return;
      }
      // Kept so that the order sends it as BZ and the next RemarkActivity opens with it. It may
      // become null if the extra is absent.
      remark = data.getStringExtra("remark");
      remarkView.setText(remark);
    }
  }
}
