/*
 * Chooses which saved address id a list should show first, and keeps the two records that choice
 * reads. Each save method writes an id and the current time as JSON into ShopPreferences under its
 * own key, replacing the earlier record. getTopPositionAddressId tries these in order: a recently
 * saved id still in the list, the caller's id, a last-buy id still in the list, the list's first
 * entry, and finally -1.
 */
package com.vivo.space.component.address.history;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.vivo.space.lib.utils.LogUtils;

import shop.network.ShopPreferences;

import java.util.ArrayList;
import java.util.Iterator;

public final class AddressSelectStrategyHelper {
    /**
     * Returns at the first rule that yields an id. Example: a record for id 42 saved 300000 ms
     * ago, with 42 in addrs, wins over any topSelectedId; if 42 has left addrs, or the record is
     * 700000 ms old, the caller's id is used instead.
     */
    public static long getTopPositionAddressId(long topSelectedId, ArrayList<ReceivingAddressListBean.UserAddressBean> addrs) {
        long topAddressId = -1;
        String timeAddressStr = ShopPreferences.getInstance().getString("update_address_key", "");
        if (!TextUtils.isEmpty(timeAddressStr)) {
            try {
                // A malformed stored string throws JsonSyntaxException, which is logged and then
                // handled as if no record existed.
                AddressTimestamp timeAddr = (AddressTimestamp) new Gson().fromJson(timeAddressStr, AddressTimestamp.class);
                LogUtils.debug("AddressSelectStrategyHelper", "System.currentT() - timeAddr.getT()=" + (System.currentTimeMillis() - timeAddr.getTimeMillis()));
                // an address saved within the last ten minutes takes the top position
                if (System.currentTimeMillis() - timeAddr.getTimeMillis() < 600000) {
                    topAddressId = timeAddr.getAddressId();
                }
                // A record for an address no longer in addrs is passed over rather than returned.
                if (topAddressId != -1 && containsAddressId(topAddressId, addrs)) {
                    return topAddressId;
                }
            } catch (JsonSyntaxException e) {
                LogUtils.error("AddressSelectStrategyHelper", "getTopPositionAddressId e1:" + e.getMessage());
            }
        }
        // The caller's id is returned without checking that it is in addrs.
        if (-1 != topSelectedId) {
            return topSelectedId;
        }
        String lastBuyTimeAddressStr = ShopPreferences.getInstance().getString("last_buy_address_key", "");
        if (!TextUtils.isEmpty(lastBuyTimeAddressStr)) {
            try {
                AddressTimestamp lastTimeAddr = (AddressTimestamp) new Gson().fromJson(lastBuyTimeAddressStr, AddressTimestamp.class);
                long addressId2 = lastTimeAddr.getAddressId();
                if (addressId2 != -1 && containsAddressId(addressId2, addrs)) {
                    return addressId2;
                }
            } catch (JsonSyntaxException e2) {
                LogUtils.error("AddressSelectStrategyHelper", "getTopPositionAddressId e2:" + e2.getMessage());
            }
        }
        // A null or empty list, or a null first entry, leaves nothing to fall back on, so -1 is
        // returned.
        if (addrs != null && !addrs.isEmpty() && addrs.get(0) != null) {
            return addrs.get(0).getId();
        }
        return -1;
    }

    /**
     * Linear scan by id; a null or empty list counts as not found.
     */
    private static boolean containsAddressId(long addrId, ArrayList<ReceivingAddressListBean.UserAddressBean> addrs) {
        if (addrs != null && !addrs.isEmpty()) {
            Iterator<ReceivingAddressListBean.UserAddressBean> it = addrs.iterator();
            while (it.hasNext()) {
                ReceivingAddressListBean.UserAddressBean addrData = it.next();
                if (addrId == addrData.getId()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The stored time is what the ten-minute check above measures from; each call replaces the
     * earlier record.
     */
    public static void saveTopPositionAddress(long addressId) {
        ShopPreferences.getInstance().putString("update_address_key", new Gson().toJson(new AddressTimestamp(addressId, System.currentTimeMillis())));
    }

    /**
     * The address an order was last submitted with; it comes after the recently saved one and the
     * caller's choice, with no age limit.
     */
    public static void saveLastBuyAddress(long addressId) {
        ShopPreferences.getInstance().putString("last_buy_address_key", new Gson().toJson(new AddressTimestamp(addressId, System.currentTimeMillis())));
    }

    /**
     * JSON shape of both stored records, {"id": ..., "time": ...}; the keys must keep matching
     * what is already stored for old records to read back.
     */
    static final class AddressTimestamp {
        @SerializedName("id")
        private long addressId;
        @SerializedName("time")
        private long timeMillis;

        public AddressTimestamp(long addressId, long timeMills) {
            this.addressId = addressId;
            this.timeMillis = timeMills;
        }

        public final long getAddressId() {
            return this.addressId;
        }

        public final long getTimeMillis() {
            return this.timeMillis;
        }
    }
}
