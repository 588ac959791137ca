/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the delivery addresses (AddressPresenter, manage.AddressPresenter,
 * AddressUpdatePresenter): list, add, modify, set default, delete. Each answers the account's
 * whole list (AddressBean.addressInfoArray), the default first, then the newest first: the
 * editor takes a lone entry, or else the second one, as the address just added.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class AddressApi {

    static final int CODE_BAD_INPUT = -1;
    static final int CODE_NO_ADDRESS = -3;

    private final CheckoutState checkout;

    AddressApi(CheckoutState checkout) {
        this.checkout = checkout;
    }

    /** /a/user/address/v2.json: the list (GET), or with an address's fields (POST) a new one. */
    Reply addresses(HttpRequest request) {
        if (request.param("consigneeName") == null) {
            return list(request.account);
        }
        List<CheckoutState.Address> addresses = checkout.addresses(request.account);
        if (addresses.size() >= checkout.data.getIntValue("maxAddresses")) {
            return Reply.fail(CODE_BAD_INPUT, "收货地址已达上限");
        }
        CheckoutState.Address address = new CheckoutState.Address();
        String wrong = update(address, request);
        if (wrong != null) {
            return Reply.fail(CODE_BAD_INPUT, wrong);
        }
        address.id = checkout.newId();
        // The first address is the default one.
        address.isDefault = addresses.isEmpty();
        addresses.add(address);
        return list(request.account);
    }

    Reply modify(HttpRequest request) {
        CheckoutState.Address address = checkout.address(request.account, pathId(request));
        if (address == null) {
            return Reply.fail(CODE_NO_ADDRESS, "收货地址不存在");
        }
        CheckoutState.Address changed = new CheckoutState.Address();
        String wrong = update(changed, request);
        if (wrong != null) {
            return Reply.fail(CODE_BAD_INPUT, wrong);
        }
        address.consigneeName = changed.consigneeName;
        address.phoneNo = changed.phoneNo;
        address.areaCode = changed.areaCode;
        address.detailedAddress = changed.detailedAddress;
        return list(request.account);
    }

    Reply setDefault(HttpRequest request) {
        CheckoutState.Address chosen = checkout.address(request.account, pathId(request));
        if (chosen == null) {
            return Reply.fail(CODE_NO_ADDRESS, "收货地址不存在");
        }
        for (CheckoutState.Address address : checkout.addresses(request.account)) {
            address.isDefault = address == chosen;
        }
        return list(request.account);
    }

    /** Deleting the default address makes the newest of the others the default. */
    Reply delete(HttpRequest request) {
        List<CheckoutState.Address> addresses = checkout.addresses(request.account);
        CheckoutState.Address address = checkout.address(request.account, pathId(request));
        if (address == null) {
            return Reply.fail(CODE_NO_ADDRESS, "收货地址不存在");
        }
        addresses.remove(address);
        if (address.isDefault && !addresses.isEmpty()) {
            sorted(addresses).get(0).isDefault = true;
        }
        return list(request.account);
    }

    /** The account's default address, or its newest one; null when it has none. */
    CheckoutState.Address defaultAddress(Account account) {
        List<CheckoutState.Address> addresses = sorted(checkout.addresses(account));
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    private Reply list(Account account) {
        JSONArray list = new JSONArray();
        for (CheckoutState.Address address : sorted(checkout.addresses(account))) {
            list.add(address.toJson(checkout, account));
        }
        return Reply.ok(new JSONObject().fluentPut("addressInfoArray", list));
    }

    /** The {id} of the path; -1 when it is no number. */
    static long pathId(HttpRequest request) {
        try {
            return Long.parseLong(request.pathVar("id"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static List<CheckoutState.Address> sorted(List<CheckoutState.Address> addresses) {
        List<CheckoutState.Address> sorted = new ArrayList<>(addresses);
        sorted.sort((a, b) -> a.isDefault != b.isDefault ? (a.isDefault ? -1 : 1) : Long.compare(b.id, a.id));
        return sorted;
    }

    /** Takes the fields sent, checked as the shop checks them; answers what is wrong, or null. */
    private String update(CheckoutState.Address address, HttpRequest request) {
        address.consigneeName = request.param("consigneeName", "").trim();
        address.phoneNo = request.param("phoneNo", "").trim();
        address.areaCode = request.param("areaCode", "");
        address.detailedAddress = request.param("detailedAddress", "").trim();
        if (address.consigneeName.isEmpty() || address.detailedAddress.isEmpty()) {
            return "请填写收货人和详细地址";
        }
        if (!address.phoneNo.matches("1[0-9]{10}")) {
            return "手机号码格式不正确";
        }
        if (checkout.areaName(address.areaCode).isEmpty()) {
            return "请选择所在地区";
        }
        return null;
    }
}
