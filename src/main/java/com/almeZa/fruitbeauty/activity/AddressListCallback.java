/*
 * Fills SelectAddressActivity's address list from a server reply. onSuccess parses the data as a
 * JSON array, rebuilds addressList with one Address per element and tells the adapter to redraw.
 * onFinish ends the pull-to-refresh animation on the activity's listView.
 */
package com.almeZa.fruitbeauty.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.Address;
import com.almeZa.fruitbeauty.model.ApiResult;

class AddressListCallback extends ResponseCallback
{
    AddressListCallback(SelectAddressActivity activity)
    {
        this.activity = activity;
    }

    public void onFailure(ApiResult result)
    {
        super.onFailure(result);
    }

    public void onFinish()
    {
        activity.listView.onRefreshComplete();
    }

    public void onResponse(String response)
    {
        Logger.log(response);
    }

    public void onSuccess(ApiResult result)
    {
        try
        {
            JSONArray jsonArray = new JSONArray(result.getData());
            // The list is cleared only after the array has parsed, so a malformed reply throws
            // before this point and the old entries stay on screen.
            activity.addressList.clear();
            for(int i = 0;i<jsonArray.length();i++)
            {
                JSONObject object = jsonArray.getJSONObject(i);
                Address address = new Address();

                address.setName(object.optString("RESPEOPLE"));
                address.setPhone(object.optString("PHONE"));

                address.setProvince(object.optString("SF"));
                address.setCity(object.optString("SQ"));
                address.setDistrict(object.optString("EARE"));

                address.setStreet(object.optString("ADDRESS"));
                address.setAddressId(object.optString("ADDRMANAGER_ID"));
                // Only the string "0" in IFMOREN marks the default address. A missing key gives
                // optString's empty string, which is not the default.
                address.setDefault(object.optString("IFMOREN").equals("0"));
                address.setPostcode(object.optString("BIANMA"));
                activity.addressList.add(address);
            }

            activity.adapter.notifyDataSetChanged();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    final SelectAddressActivity activity;
}
