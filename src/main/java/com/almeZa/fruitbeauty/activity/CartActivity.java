/*
 * Shows the logged-in user's shopping cart as a pull-to-refresh list and lets them check items
 * either for checkout or for deletion. The item list is the same object the adapter displays, so
 * changes to it need notifyDataSetChanged before they appear. Login state is re-checked and the
 * cart reloaded on every resume and after each successful return from checkout. The compile button
 * toggles the bottom button between settlement and delete mode. In either mode the checked items'
 * ids are joined with commas and sent on, to the order screen or to the delete request.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.adapter.CartAdapter;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.model.CartItem;
import com.almeZa.fruitbeauty.util.PriceFormatter;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity {
	/**
	 * Holds the total; it is hidden in delete mode and shown again in settlement mode.
	 */
	private LinearLayout moneyLayout;
	private TextView totalMoneyText;
	private TextView goLoginText;
	private TextView compileText;
	CheckBox selectAllCheck;
	private TextView settlementText;
	PullToRefreshListView listView;
	private RelativeLayout loginLayout;
	CartAdapter cartAdapter;
	/**
	 * Raw list of CartItem objects, passed by reference to the adapter, so changing it here or in
	 * callbacks changes what the list shows once the adapter is notified.
	 */
	List cartItems = new ArrayList();
	/**
	 * Used only to launch the login screen.
	 */
	private Intent intent;
	/**
	 * False means settlement mode and true means delete mode; the compile button toggles it.
	 */
	private boolean isEditing;

	/**
	 * ids is the comma-separated list of cart item ids built in ViewClick.
	 */
	private void deleteGoods(String ids) {
		RequestParams params = new RequestParams();
		params.put("GOODS_IDS", ids);
		FruitApi.getClient().deleteGoods(this, params,
				new CartAmountCallback(this));
	}

	/**
	 * Sets every item's checked flag to b and redraws the list; the caller recomputes the total
	 * afterwards.
	 */
	void selectAll(boolean b) {
		for (int i = 0; i < cartItems.size(); i++) {
			((CartItem) cartItems.get(i)).setChecked(b);
		}
		cartAdapter.notifyDataSetChanged();
	}

	/**
	 * Sums price times quantity over checked items only. For example, checked items at 2.5 x 3 and
	 * 4.0 x 1 plus one unchecked item give 7.5 + 4.0 = 11.5, which is then formatted and shown.
	 */
	final void calculateTotal() {
		double total = 0;
		for (int i = 0; i < cartItems.size(); i++) {
			if (((CartItem) cartItems.get(i)).isChecked()) {
				total += ((CartItem) cartItems.get(i)).getGoods().getPrice()
						* ((CartItem) cartItems.get(i)).getGoods().getQuantity();
			}
		}
		totalMoneyText.setText(PriceFormatter.format2(total));
	}

	/**
	 * Requests the cart for the stored user id; CartLoadCallback receives the response.
	 */
	final void loadCart() {
		RequestParams params = new RequestParams();
		params.put("USER_ID",
				Preferences.getInstance(this).getUtf("id"));
		FruitApi.getClient().getGoodsList(this, params,
				new CartLoadCallback(this));
	}


	@Override
	public void ViewClick(View id) {
		switch (id.getId()) {
			case R.id.fragment_cart_back_iv:
				onBackPressed();
				break;
			case R.id.fragment_cart_compile_tv:
				isEditing = !isEditing;
				if (isEditing) {
					compileText.setText(R.string.complete);
					settlementText.setText(R.string.delete);
					moneyLayout.setVisibility(View.INVISIBLE);
				} else {
					compileText.setText(R.string.compile);
					settlementText.setText(R.string.settlement_price);
					moneyLayout.setVisibility(View.VISIBLE);
				}
				// Every checkmark, the select-all box and the total are cleared on each mode switch,
				// so a selection made for checkout never carries into delete, or the reverse.
				for (int i = 0; i < cartItems.size(); i++) {
					if (((CartItem) cartItems.get(i)).isChecked()) {
						((CartItem) cartItems.get(i)).setChecked(false);
					}
				}
				cartAdapter.notifyDataSetChanged();
				selectAllCheck.setChecked(false);
				calculateTotal();
				break;
			case R.id.fragment_cart_all_select_linear:
				// The box is flipped first and its new state is then pushed to every item, so the
				// box and the items agree before the total is recomputed.
				selectAllCheck.setChecked(!selectAllCheck.isChecked());
				selectAll(selectAllCheck.isChecked());
				calculateTotal();
				break;
			case R.id.fragment_cart_settlement_price_linear:
				// Both the login flag and a non-empty stored id are required; otherwise only a
				// toast is shown.
				if (Preferences.getInstance(this).getBoolean("isLogin")
						&& !TextUtils.isEmpty(Preferences.getInstance(this)
						.getUtf("id"))) {
					if (isEditing) {
						ArrayList selectItems = new ArrayList();
						// Ids are appended with a trailing comma and the last character is cut
						// afterwards, so items 12 and 15 give "12,15," and then "12,15".
						String itemIds = "";
						for (int i = 0; i < cartItems.size(); i++) {
							if (((CartItem) cartItems.get(i)).isChecked()) {
								selectItems.add(((CartItem) cartItems.get(i)).getGoods());
								itemIds += ((CartItem) cartItems.get(i)).getItemId() + ",";
							}
						}
						// Nothing is sent when no item is checked; a toast asks for a selection
						// instead.
						if (selectItems.size() > 0) {
							if (itemIds.length() > 0) {
								itemIds = itemIds.substring(0,
										itemIds.length() - 1);
							}
							deleteGoods(itemIds);
						} else {
							ToastUtil.show(this, "请选择要删除物品");
						}
					} else {
						ArrayList selectItems = new ArrayList();
						String itemIds = "";
						for (int i = 0; i < cartItems.size(); i++) {
							if (((CartItem) cartItems.get(i)).isChecked()) {
								selectItems.add(((CartItem) cartItems.get(i)).getGoods());
								itemIds += ((CartItem) cartItems.get(i)).getItemId() + ",";
							}
						}
						if (selectItems.size() > 0) {
							if (itemIds.length() > 0) {
								itemIds = itemIds.substring(0,
										itemIds.length() - 1);
							}
							// The checked goods travel as a serializable list and their ids as the
							// joined string. Request code 104 ties the result back to
							// onActivityResult.
							Intent intent = new Intent(this,
									ConfirmOrderActivity.class);

							intent.putExtra("goods", selectItems);
							intent.putExtra("goodsIds", itemIds);
							startActivityForResult(intent, 104);
						} else {
							ToastUtil.show(this, "请选择要结算物品");
						}
					}
				}else {
					ToastUtil.show(this, "请先登录");
				}
				break;
			case R.id.fragment_cart_go_login_tv:
				intent = new Intent(CartActivity.this, LoginActivity.class);
				// REORDER_TO_FRONT brings an existing login activity to the front instead of
				// stacking a new instance.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void initData() {
		setContentView(R.layout.fragment_cart);
		findViewById(R.id.fragment_cart_settlement_price_linear)
				.setOnClickListener(this);
		View backView = findViewById(R.id.fragment_cart_back_iv);
		backView.setOnClickListener(this);
		// The back arrow is made visible explicitly on this screen.
		backView.setVisibility(View.VISIBLE);
		compileText = (TextView) findViewById(R.id.fragment_cart_compile_tv);
		compileText.setOnClickListener(this);
		settlementText = (TextView) findViewById(R.id.fragment_cart_settlement_price_tv);
		moneyLayout = (LinearLayout) findViewById(R.id.fragment_cart_all_money_linear);
		totalMoneyText = (TextView) findViewById(R.id.fragment_cart_allmoney_tv);
		findViewById(R.id.fragment_cart_all_select_linear).setOnClickListener(
				this);
		selectAllCheck = (CheckBox) findViewById(R.id.fragment_cart_all_select_check);
		selectAllCheck.setOnCheckedChangeListener(new CartCheckAllListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.fragment_cart_list);
		listView.setOnRefreshListener(new CartRefreshListener(this));

		ListView list = listView.getRefreshableView();
		list.setDivider(getResources().getDrawable(R.color.back_color));
		list.setDividerHeight((int) getResources().getDimension(
				R.dimen.a_marign_05));
		// The adapter receives the same list instance as cartItems, not a copy.
		cartAdapter = new CartAdapter(CartActivity.this, cartItems);
		cartAdapter.setListener(new CartAdapterListener(this));
		listView.setOnItemClickListener(new CartItemClickListener(this));
		listView.setAdapter(cartAdapter);
		// Only pulling down from the top triggers a refresh, which CartRefreshListener handles.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		loginLayout = (RelativeLayout) findViewById(R.id.fragment_cart_login_rel);
		goLoginText = (TextView) findViewById(R.id.fragment_cart_go_login_tv);
		goLoginText.setOnClickListener(this);
	}

	@Override
	public void initView() {
	}

	@Override
	public void initListener() {
	}

	/**
	 * Logged in means the flag is true and the stored id is non-empty. In that case the cart area
	 * is shown, the total text is cleared until the items reload, and loadCart is requested.
	 * Otherwise the login prompt replaces the cart and a toast asks the user to log in.
	 */
	public void refreshLoginState() {
		if (Preferences.getInstance(this).getBoolean("isLogin")
				&& !TextUtils.isEmpty(Preferences.getInstance(this).getUtf(
				"id"))) {
			loginLayout.setVisibility(View.VISIBLE);
			goLoginText.setVisibility(View.GONE);
			compileText.setVisibility(View.VISIBLE);
			totalMoneyText.setText("");
			loadCart();
		} else {
			ToastUtil.show(this, "请先登录");
			loginLayout.setVisibility(View.GONE);
			goLoginText.setVisibility(View.VISIBLE);
			compileText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return with code 104 from the order screen reloads the cart; any other
		// result is ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 104) {
				refreshLoginState();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so a login completed on another screen shows up when the user
		// comes back here.
		refreshLoginState();
	}
}
