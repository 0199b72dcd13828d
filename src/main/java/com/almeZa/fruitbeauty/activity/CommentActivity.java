/*
 * Lets the user rate an order with one to five stars and write a comment, then posts both with the
 * user id and the order id. initView reads the orderId extra, initListener asks for the order
 * detail through CommentOrderCallback, and showGoods adds one row per entry of goods to
 * goodsContainer. The click handler keeps the rating field and the star images in step. The
 * title-bar publish tap only submits once order is non-null.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.util.ImageUtils;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.Goods;
import com.almeZa.fruitbeauty.model.Order;
import com.almeZa.fruitbeauty.view.RoundedImageView;

import java.util.ArrayList;

public class CommentActivity
  extends BaseActivity
{
  /**
   * Raw list whose entries showGoods casts to Goods when it builds the rows.
   */
  ArrayList goods = new ArrayList();
  LinearLayout goodsContainer;
  Order order;
  private String orderId;
  /**
   * Star count sent as BZ, kept as text from "1" to "5"; it starts at "5", so a comment sent
   * without tapping a star rates five.
   */
  private String rating = "5";
  private EditText contentEdit;
  private ImageView[] starViews = new ImageView[5];

  // Stars up to and including the given index are shown as selected.
  private void setStarRating(int rating) {
    // Takes a zero-based index, one less than the rating: setStarRating(2) fills stars 0 to 2 and
    // empties stars 3 and 4.
    for (int i = 0; i < starViews.length; i++) {
      if (i <= rating)
        starViews[i].setImageResource(R.drawable.icon_dwjx);
      else
        starViews[i].setImageResource(R.drawable.icon_wwjx);
    }
  }

  /**
   * Sends the user id from Preferences, the order id from the intent, the trimmed text and the
   * star string; FinishOnSuccessCallback receives this activity for the reply.
   */
  private void submitComment(String content, String rating) {
    RequestParams requestParams = new RequestParams();
    requestParams.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
    requestParams.put("ORDERS_ID", orderId);
    requestParams.put("CONTENT", content);
    requestParams.put("BZ", rating);
    
    FruitApi.getClient().postComment(this, requestParams, new FinishOnSuccessCallback(this));
  }

  private void loadOrder()
  {
    RequestParams requestParams = new RequestParams();
    requestParams.put("ORDERS_ID", orderId);
    FruitApi.getClient().getOrderDetail(this, requestParams, new CommentOrderCallback(this));
  }

  final void showGoods()
  {
    // With a null list nothing is added, and an empty list adds nothing either.
    if (goods == null)
      return;
    
    double totalMoney = 0;
    for (int i = 0; i < goods.size(); i++) {
      View goodsView = LayoutInflater.from(this).inflate(R.layout.layout_goods, null);
      RoundedImageView img = (RoundedImageView)goodsView.findViewById(R.id.layout_goods_round_iv);
      
      // Thumbnails are a third of the screen wide with a 9:7 shape, in integer division: on a
      // 1080-pixel screen that is 360 wide and 360 * 7 / 9 = 280 high.
      ImageUtils.setViewSize(img, Logger.getScreenWidth(this) / 3, 
        Logger.getScreenWidth(this) / 3 * 7 / 9);
      TextView detail = (TextView)goodsView.findViewById(R.id.layout_goods_detail_tv);
      TextView money = (TextView)goodsView.findViewById(R.id.layout_goods_money_tv);
      TextView num = (TextView)goodsView.findViewById(R.id.layout_goods_num_tv);
      
      ImageLoader.getInstance().displayImage(((Goods)goods.get(i)).getImageUrl(), img);
      detail.setText(((Goods)goods.get(i)).getGoodsName());
      money.setText("￥" + ((Goods)goods.get(i)).getPrice() + ((Goods)goods.get(i)).getUnit());
      num.setText("x" + ((Goods)goods.get(i)).getQuantity());
      // Each goods row is followed by its own divider, so the last row gets one too.
      goodsContainer.addView(goodsView);
      View view = new View(this);
      // A full-width divider one pixel high.
      view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
      view.setBackgroundColor(getResources().getColor(R.color.lines));
      goodsContainer.addView(view);
      
      totalMoney += ((Goods)goods.get(i)).getPrice() * ((Goods)goods.get(i)).getQuantity();
    }
  }

  @Override
  public void ViewClick(View v)
  {
    switch (v.getId()) {
    case R.id.layout_title_bar_back_iv:
      onBackPressed();
      break;
    case R.id.layout_title_bar_right_tv:
      // Only the null check uses order; the request sends orderId, not anything read from order.
      if (order != null) {
        // Trimmed, so text made only of spaces goes out as an empty CONTENT.
        String content = contentEdit.getText().toString().trim();
        submitComment(content, rating);
        // RESULT_OK is set as soon as the request is sent, without waiting for the
        // server reply.
        setResult(RESULT_OK);
      } else {
        ToastUtil.show(this, "数据错误，请重新加载");
      }break;
    // Each star sets rating to its one-based number and passes the zero-based index to
    // setStarRating.
    case R.id.activity_comment_start1:
      rating = "1";
      setStarRating(0);
      break;
    case R.id.activity_comment_start2:
      rating = "2";
      setStarRating(1);
      break;
    case R.id.activity_comment_start3:
      rating = "3";
      setStarRating(2);
      break;
    case R.id.activity_comment_start4:
      rating = "4";
      setStarRating(3);
      break;
    case R.id.activity_comment_start5:
      rating = "5";
      setStarRating(4);
    }
  }

  @Override
  public void initData()
  {
    setContentView(R.layout.activity_comment);
    findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
    ((TextView)findViewById(R.id.layout_title_bar_title_tv)).setText(R.string.go_comment);
    TextView right = (TextView)findViewById(R.id.layout_title_bar_right_tv);
    right.setText(R.string.issue);
    right.setOnClickListener(this);
    goodsContainer = ((LinearLayout)findViewById(R.id.activity_comment_add_goods_linear));
    // Array order matches rating order, with index 0 as the one-star view, which setStarRating
    // relies on.
    starViews[0] = ((ImageView)findViewById(R.id.activity_comment_start1));
    starViews[1] = ((ImageView)findViewById(R.id.activity_comment_start2));
    starViews[2] = ((ImageView)findViewById(R.id.activity_comment_start3));
    starViews[3] = ((ImageView)findViewById(R.id.activity_comment_start4));
    starViews[4] = ((ImageView)findViewById(R.id.activity_comment_start5));
    for (int i = 0; i < starViews.length; i++) {
      starViews[i].setOnClickListener(this);
    }
    contentEdit = ((EditText)findViewById(R.id.activity_comment_et));
  }

  @Override
  public void initView()
  {
    Intent intent = getIntent();
    // orderId feeds both loadOrder and submitComment, so both send whatever this extra holds.
    orderId = intent.getStringExtra("orderId");
  }

  @Override
  public void initListener()
  {
    // Starts the order-detail request; CommentOrderCallback gets this activity for the reply.
    loadOrder();
  }
}
