/*
 * Lists the user's addresses for picking or deleting, depending on the boolean "address" extra.
 * initView fixes the mode, the titles and the adapter, and initData loads the list by the stored
 * user id. The add button opens AddressActivity with request code 103, and a RESULT_OK reply
 * reloads the list. The title-bar button reads the selection from each Address in addressList. In
 * pick mode it returns the first selected address; otherwise it sends the selected ids to
 * deleteAddrs.
 */
package com.almeZa.fruitbeauty.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almeZa.fruitbeauty.R;
import com.almeZa.fruitbeauty.adapter.AddressAdapter;
import com.almeZa.fruitbeauty.api.FruitApi;
import com.almeZa.fruitbeauty.model.Address;
import com.almeZa.fruitbeauty.util.Preferences;
import com.almeZa.fruitbeauty.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's addresses. With the "address" extra one is picked and returned; without it the
 * selected ones can be deleted.
 */
public class SelectAddressActivity extends BaseActivity {

    /**
     * Raw list of Address shared with the adapter; selection state is kept on each Address and
     * read back through isSelected.
     */
    List addressList = new ArrayList();
    AddressAdapter adapter;
    PullToRefreshListView listView;
    private boolean pickAddress;
    private Intent intent;

    @Override
    public void initView() {
        // The "address" key is a boolean flag on the way in, while the reply uses the same key for
        // the picked Address object.
        pickAddress = getIntent().getBooleanExtra("address", false);
        setContentView(R.layout.activity_select_address);
        findViewById(R.id.layout_title_bar_back_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.layout_title_bar_title_tv))
                .setText(pickAddress ? R.string.select_address_pick_title : R.string.select_address_title);
        TextView right = (TextView) findViewById(R.id.layout_title_bar_right_tv);
        right.setText(pickAddress ? R.string.select_address_confirm : R.string.select_address_delete);
        right.setOnClickListener(this);
        findViewById(R.id.activity_select_address_add_tv).setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.activity_select_address_list);
        listView.setOnRefreshListener(new SelectAddressRefreshListener(this));
        // Only pulling from the top is enabled; loadAddresses requests the whole list without a
        // page number.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new AddressAdapter(this, addressList, pickAddress);
        listView.setOnItemClickListener(new SelectAddressItemClickListener(this));
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadAddresses();
    }

    @Override
    public void initListener() {
    }

    final void loadAddresses() {
        RequestParams params = new RequestParams();
        // The user id comes from the "id" preference.
        params.put("USER_ID", Preferences.getInstance(this).getUtf("id"));
        FruitApi.getClient().getAddrList(this, params, new AddressListCallback(this));
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_bar_back_iv:
                onBackPressed();
                break;
            case R.id.activity_select_address_add_tv:
                intent = new Intent(this, AddressActivity.class);
                // Request code 103 is matched in onActivityResult to reload the list after an
                // address is added.
                startActivityForResult(intent, 103);
                break;
            case R.id.layout_title_bar_right_tv:
                if (pickAddress) {
                    // Returns the first selected address in list order and finishes the screen;
                    // any later selections are ignored.
                    for (int i = 0; i < addressList.size(); i++) {
                        if (((Address) addressList.get(i)).isSelected()) {
                            intent = new Intent();
                            intent.putExtra("address", (Address) addressList.get(i));
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        }
                    }
                    ToastUtil.show(this, "请选择地址");
                } else {
                    // Selected ids are joined with commas, e.g. "3,7".
                    String ids = "";
                    for (int i = 0; i < addressList.size(); i++) {
                        if (((Address) addressList.get(i)).isSelected()) {
                            ids += ((Address) addressList.get(i)).getAddressId() + ",";
                        }
                    }
                    // A non-empty string always ends in a comma, which substring drops, so "3,7,"
                    // becomes "3,7".
                    if (ids.length() > 0) {
                        RequestParams params = new RequestParams();
                        params.put("ADDRMANAGER_IDS", ids.substring(0, ids.length() - 1));
                        FruitApi.getClient().deleteAddrs(this, params, new AddressDeleteCallback(this));
                    } else {
                        ToastUtil.show(this, "请选择要删除的地址");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the add screen reloads; a cancelled add keeps the list as it is.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }
}
