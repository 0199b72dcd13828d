/*
 * Shows the logged-in user's cart in a pull-to-refresh list and keeps a running total of the
 * checked items. refreshLoginState is the entry point. It runs from refresh, on resume after the
 * login screen, and after a confirmed order returns. It picks between the cart layout and the
 * go-login prompt, then requests the cart from FruitApi. One bottom button deletes the checked
 * items in edit mode and goes to checkout otherwise. The listener and callback classes receive
 * this fragment and work through its package-private goods, adapter, listView, loadCart,
 * updateTotalPrice and selectAll.
 */
package com.almeZa.fruitbeauty.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.activity.ConfirmOrderActivity;
import com.almeZa.fruitbeauty.activity.LoginActivity;
import com.almeZa.fruitbeauty.adapter.CartAdapter;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.util.PriceFormatter;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;
import com.almeZa.fruitbeauty.model.CartItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment implements OnClickListener {

	/** 编辑按钮 */
	private TextView compileText;
	/** 结算按钮 */
	private TextView settlementText;

	/** 登录后显示的页面 */
	private RelativeLayout loginLayout;
	private TextView goLoginText;

	/** 全选 */
	CheckBox allSelectCheck;

	/** 总价 */
	private LinearLayout allMoneyLayout;
	private TextView allMoneyText;

	/** 编辑 */
	private boolean editing;
	
	/**
	 * Holds CartItem objects, cast at each use; the same list is handed to CartAdapter, so any
	 * change to it needs adapter.notifyDataSetChanged to show.
	 */
	List goods = new ArrayList();
	
	/** 购物车列表 */
	PullToRefreshListView listView;
	CartAdapter adapter;
	
	/** 登录跳转 */
	private Intent loginIntent;

	/** 登录返回后是否需要刷新 */
	private boolean reloadOnResume;
	
	/** 上下文 */
	Context context;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return triggers a reload, so backing out of the order screen leaves the
		// cart untouched.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		
		switch (requestCode) {
		// 104 is the request code this fragment passes when it starts ConfirmOrderActivity from
		// the checkout branch of onClick.
		case 104:
			refreshLoginState();
			break;
		}
	}
	
	/** 刷新登录状态 */
	public void refreshLoginState() {
		// Logged in means the isLogin flag is true and the decoded id is non-empty;
		// TextUtils.isEmpty also treats a null id as logged out.
		if (Preferences.getInstance(context).getBoolean("isLogin") && !TextUtils.isEmpty(Preferences.getInstance(context).getUtf("id"))) {
			loginLayout.setVisibility(View.VISIBLE);
			goLoginText.setVisibility(View.GONE);
			compileText.setVisibility(View.VISIBLE);

			// Blanks the old total so it is not shown against a cart that is about to be reloaded.
			allMoneyText.setText("");
			
			loadCart();
		} else {
			ToastUtil.show(context, "请先登录");
			
			loginLayout.setVisibility(View.GONE);
			goLoginText.setVisibility(View.VISIBLE);
			compileText.setVisibility(View.GONE);
		}
	}
	
	/** 加载购物车数据 */
    final void loadCart() {
		RequestParams params = new RequestParams();
		params.put("USER_ID", Preferences.getInstance(context).getUtf("id"));
		
		// The result goes to CartLoadCallback, which is handed this fragment.
		FruitApi.getClient().getGoodsList(context, params, new CartLoadCallback(this));
	}
    
    /** 初始化视图 */
	private void initViews(View view) {
		view.findViewById(R.id.fragment_cart_settlement_price_linear).setOnClickListener(this);
		compileText = (TextView) view.findViewById(R.id.fragment_cart_compile_tv);
		compileText.setOnClickListener(this);
		settlementText = (TextView) view.findViewById(R.id.fragment_cart_settlement_price_tv);

		allMoneyLayout = (LinearLayout) view.findViewById(R.id.fragment_cart_all_money_linear);
		allMoneyText = (TextView) view.findViewById(R.id.fragment_cart_allmoney_tv);
		
		view.findViewById(R.id.fragment_cart_all_select_linear).setOnClickListener(this);
		allSelectCheck = (CheckBox) view.findViewById(R.id.fragment_cart_all_select_check);
		allSelectCheck.setOnCheckedChangeListener(new CartCheckAllListener(this));
		
		listView = (PullToRefreshListView) view.findViewById(R.id.fragment_cart_list);
		listView.setOnRefreshListener(new CartRefreshListener(this));
		
		listView.getRefreshableView().setDivider(context.getResources().getDrawable(R.color.back_color));
		listView.getRefreshableView().setDividerHeight((int) context.getResources().getDimension(R.dimen.a_marign_05));
		// The adapter is given the goods field itself, which is why code that changes goods
		// notifies this adapter afterwards.
		adapter = new CartAdapter(context, goods);
		adapter.setListener(new CartItemChangeListener(this));
		listView.setOnItemClickListener(new CartItemClickListener(this));
		listView.setAdapter(adapter);
		// Only pull-down from the top is enabled; there is no pull-up at the end of the list.
		listView.setMode(Mode.PULL_FROM_START);

		loginLayout = (RelativeLayout) view.findViewById(R.id.fragment_cart_login_rel);
		
		goLoginText = (TextView) view.findViewById(R.id.fragment_cart_go_login_tv);
		goLoginText.setOnClickListener(this);
		
	}
	
	/** 计算并更新总价 */
	final void updateTotalPrice() {
		// Sums getPrice times getQuantity over checked items only: 3.5 × 2 plus 4 × 1 gives
		// "11.00".
		double price = 0;
		
		for (int i = 0; i < goods.size(); i++) {
			if (((CartItem)goods.get(i)).isChecked()) {
				price += ((CartItem)goods.get(i)).getGoods().getPrice() * ((CartItem)goods.get(i)).getGoods().getQuantity();
			}
		}
		
		String money= PriceFormatter.format2(price);
		allMoneyText.setText(money);
	}
	
	/** 删除商品 */
	private void deleteGoods(String itemIds) {
		RequestParams params = new RequestParams();
		// itemIds is the comma-joined id string built in onClick, for example "12,15".
		params.put("GOODS_IDS", itemIds);
		
		// The server's reply is handled by CartUpdateCallback, which gets this fragment.
		FruitApi.getClient().deleteGoods(context, params, new CartUpdateCallback(this));
	}
	
	/** 全选或全不选 */
	void selectAll(boolean select) {
		// Does not recompute the total; the select-all row click calls updateTotalPrice right
		// after this.
		for (int i = 0; i < goods.size(); i++) {
			((CartItem)goods.get(i)).setChecked(select);
		}
		
		adapter.notifyDataSetChanged();
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cart, null);
		
		initViews(view);
		
		return view;
	}
	
	@Override
	public void refresh() {
		super.refresh();
		
		refreshLoginState();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// context is set here, before onCreateView runs, and view setup, Preferences lookups and
		// requests all depend on it.
		this.context = activity;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// reloadOnResume is true only after the login screen was opened from this fragment; it is
		// reset on every resume so later resumes do not reload.
		if (reloadOnResume) {
			refreshLoginState();
		}
		
		reloadOnResume = false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_cart_go_login_tv:
			loginIntent = new Intent(context, LoginActivity.class);
			loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// Setting this before leaving makes the next onResume re-check login and load the
			// cart.
			reloadOnResume = true;
			startActivity(loginIntent);
			break;
		case R.id.fragment_cart_compile_tv:
			// 编辑
			editing = !editing;

			if (editing) {
				compileText.setText(R.string.complete);
				settlementText.setText(R.string.delete);
				allMoneyLayout.setVisibility(View.INVISIBLE);
			} else {
				compileText.setText(R.string.compile);
				settlementText.setText(R.string.settlement_price);
				allMoneyLayout.setVisibility(View.VISIBLE);
			}
			
			// Entering or leaving edit mode clears every selection, the select-all box and the
			// total, so items picked to pay are not carried into a delete, or the reverse.
			for (int i = 0; i < goods.size(); i++) {
				if (((CartItem)goods.get(i)).isChecked()) {
					((CartItem)goods.get(i)).setChecked(false);
				}
			}
			adapter.notifyDataSetChanged();
			allSelectCheck.setChecked(false);
			updateTotalPrice();

			break;
		case R.id.fragment_cart_all_select_linear:
			// 全选
			allSelectCheck.setChecked(!allSelectCheck.isChecked());
			selectAll(allSelectCheck.isChecked());

			// 更新总价
			updateTotalPrice();
			
			break;
		case R.id.fragment_cart_settlement_price_linear:
			
			// Both delete and checkout need a login; otherwise only a toast is shown and nothing
			// is sent.
			if (Preferences.getInstance(context).getBoolean("isLogin") && !TextUtils.isEmpty(Preferences.getInstance(context).getUtf("id"))) {
				
				if (editing) {
					// 删除
					List selectList = new ArrayList();
					String itemIds = "";
					for (int i = 0; i < goods.size(); i++) {
						if (((CartItem)goods.get(i)).isChecked()) {
							selectList.add(((CartItem)goods.get(i)).getGoods());
							// Each checked id is followed by a comma, and the last comma is cut
							// below: ids 12 and 15 give "12,15".
							itemIds += ((CartItem)goods.get(i)).getItemId()+",";
						}
					}
					// An empty selection stops here with a toast, so deleteGoods never receives an
					// empty id string.
					if (selectList.size() <= 0) {
						ToastUtil.show(context, "请选择要删除物品");
						return;
					}
					if(itemIds.length()>0){
						itemIds=itemIds.substring(0, itemIds.length()-1);
					}
					deleteGoods(itemIds);
					
				} else {
					List selectList = new ArrayList();
					String itemIds = "";
					for (int i = 0; i < goods.size(); i++) {
						if (((CartItem)goods.get(i)).isChecked()) {
							selectList.add(((CartItem)goods.get(i)).getGoods());
							itemIds += ((CartItem)goods.get(i)).getItemId()+",";
						}
					}
					// Same guard for checkout: nothing checked means no order screen.
					if (selectList.size() <= 0) {
						ToastUtil.show(context, "请选择要结算物品");
						return;
					}
					if(itemIds.length()>0){
						itemIds=itemIds.substring(0, itemIds.length()-1);
					}
					
					Intent intent = new Intent(context, ConfirmOrderActivity.class);
					// The chosen goods travel as a Serializable extra, and their item ids go as
					// one comma-joined string.
					intent.putExtra("goods", (Serializable)selectList);
					intent.putExtra("goodsIds", itemIds);
					
					// With request code 104, a RESULT_OK return from the order screen reloads the
					// cart through onActivityResult.
					startActivityForResult(intent, 104);
					
				}
			} else {
				ToastUtil.show(context, "请先登录");
			}
			break;
		}
		
	}

}
