/*
 * Handles the reply to an address delete request for SelectAddressActivity, reading and changing
 * its addressList and adapter directly. On success every address still marked selected is removed
 * from the shared list and the list view is redrawn. Failure is left to ResponseCallback, and the
 * raw reply is only logged.
 */
package com.almeZa.fruitbeauty.activity;

import com.almeZa.fruitbeauty.api.ResponseCallback;
import com.almeZa.fruitbeauty.util.Logger;
import com.almeZa.fruitbeauty.model.Address;
import com.almeZa.fruitbeauty.model.ApiResult;

class AddressDeleteCallback extends ResponseCallback
{
    AddressDeleteCallback(SelectAddressActivity activity)
    {
        this.activity = activity;
    }

    public void onFailure(ApiResult result)
    {
        super.onFailure(result);
    }

    public void onFinish()
    {
    }

    public void onResponse(String response)
    {
        Logger.log(response);
    }

    public void onSuccess(ApiResult result)
    {
        // walk backwards so removing an entry keeps the remaining indices valid
        for(int i = activity.addressList.size() - 1;i>=0;i--)
        {
            if (((Address)activity.addressList.get(i)).isSelected())
                activity.addressList.remove(i);
        }
        activity.adapter.notifyDataSetChanged();
    }

    final SelectAddressActivity activity;
}
