/*
 * Part of the shop server replacement (stubs/shopserver; the shop's own server can't be had).
 * Endpoints of the real names, the customs records of cross-border orders (manage.RealNamePresenter,
 * edit.RealNamePresenter, RealNameSelectionPresenter, SettlementPresenter): list, add, modify,
 * delete, the records whose name is the consignee's, and the upload of ID photos.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class RealNameApi {

    static final int CODE_BAD_INPUT = -1;
    static final int CODE_NO_REAL_NAME = -3;
    /** The 17 weights and the check characters of the Chinese ID card number (GB 11643). */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    private final CheckoutState checkout;
    private int uploads;

    RealNameApi(CheckoutState checkout) {
        this.checkout = checkout;
    }

    /** /a/user/realname.json: the list (GET), or with a name (POST) a new record. */
    Reply realNames(HttpRequest request) {
        if (request.param("name") == null) {
            return list(request.account);
        }
        List<CheckoutState.RealName> records = checkout.realNames(request.account);
        if (records.size() >= checkout.data.getIntValue("maxRealNames")) {
            return Reply.fail(CODE_BAD_INPUT, "实名信息已达上限");
        }
        CheckoutState.RealName record = new CheckoutState.RealName();
        String wrong = update(record, request);
        if (wrong != null) {
            return Reply.fail(CODE_BAD_INPUT, wrong);
        }
        record.id = checkout.newId();
        records.add(record);
        return list(request.account);
    }

    /** A number left out keeps the stored one (the form shows it masked and sends none). */
    Reply modify(HttpRequest request) {
        CheckoutState.RealName record = checkout.realName(request.account, AddressApi.pathId(request));
        if (record == null) {
            return Reply.fail(CODE_NO_REAL_NAME, "实名信息不存在");
        }
        CheckoutState.RealName changed = new CheckoutState.RealName();
        changed.realNameNumber = record.realNameNumber;
        changed.idCardPicUrl1 = record.idCardPicUrl1;
        changed.idCardPicUrl2 = record.idCardPicUrl2;
        String wrong = update(changed, request);
        if (wrong != null) {
            return Reply.fail(CODE_BAD_INPUT, wrong);
        }
        record.name = changed.name;
        record.realNameType = changed.realNameType;
        record.realNameNumber = changed.realNameNumber;
        record.idCardPicUrl1 = changed.idCardPicUrl1;
        record.idCardPicUrl2 = changed.idCardPicUrl2;
        return list(request.account);
    }

    Reply delete(HttpRequest request) {
        CheckoutState.RealName record = checkout.realName(request.account, AddressApi.pathId(request));
        if (record == null) {
            return Reply.fail(CODE_NO_REAL_NAME, "实名信息不存在");
        }
        checkout.realNames(request.account).remove(record);
        return list(request.account);
    }

    /** RealNameSelectionEntity: the records with the consignee's name, and how many there are in all. */
    Reply conform(HttpRequest request) {
        return Reply.ok(conforming(request.account, request.param("consigneeName", "")));
    }

    JSONObject conforming(Account account, String consigneeName) {
        JSONArray matching = new JSONArray();
        List<CheckoutState.RealName> records = checkout.realNames(account);
        for (CheckoutState.RealName record : records) {
            if (record.name.equals(consigneeName)) {
                matching.add(record.toJson());
            }
        }
        return new JSONObject(true).fluentPut("totalRealNameNum", records.size()).fluentPut("conformRealNameV2s", matching);
    }

    /**
     * /upload/idcard: a multipart form whose "image" part is the photo (UploadedImageBean.url
     * answers where it is served).
     */
    Reply upload(HttpRequest request) {
        byte[] image = MultipartImage.image(request);
        if (image == null) {
            return Reply.fail(CODE_BAD_INPUT, "没有图片");
        }
        String name = "idcard-" + (++uploads) + ".jpg";
        checkout.uploads.put(name, image);
        return Reply.ok(new JSONObject().fluentPut("url", checkout.shop.baseUrl + "/upload/file/" + name));
    }

    Reply uploaded(HttpRequest request) {
        byte[] image = checkout.uploads.get(request.pathVar("name"));
        return image == null ? Reply.status(404, "no such picture") : Reply.bytes("image/jpeg", image);
    }

    private Reply list(Account account) {
        JSONArray list = new JSONArray();
        for (CheckoutState.RealName record : checkout.realNames(account)) {
            list.add(record.toJson());
        }
        return Reply.ok(new JSONObject().fluentPut("realnameInfoArray", list));
    }

    /** Takes the fields sent, checked as customs checks them; answers what is wrong, or null. */
    private static String update(CheckoutState.RealName record, HttpRequest request) {
        record.name = request.param("name", "").trim();
        record.realNameType = (int) request.longParam("realNameType", 1);
        record.realNameNumber = request.param("realNameNumber", record.realNameNumber);
        record.idCardPicUrl1 = request.param("idCardPicUrl1", record.idCardPicUrl1);
        record.idCardPicUrl2 = request.param("idCardPicUrl2", record.idCardPicUrl2);
        if (record.name.isEmpty() || record.realNameNumber == null) {
            return "请填写姓名和证件号码";
        }
        if (record.realNameType == 1 && !isIdCardNumber(record.realNameNumber)) {
            return "身份证号码不正确";
        }
        if (record.realNameType == 2 && !record.realNameNumber.matches("[0-9a-zA-Z]{1,18}")) {
            return "护照号码不正确";
        }
        return null;
    }

    static boolean isIdCardNumber(String number) {
        if (!number.matches("[0-9]{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(number.charAt(17)) == CHECKS.charAt(sum % 11);
    }
}
