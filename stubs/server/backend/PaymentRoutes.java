package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in's fees: the bills of a user's children (kind 0 fees, kind 1 service fees;
 * PayState 0 unpaid, 2 paid)
 * with their items, the payment accounts of each kind, and orders for chosen bills, answered with
 * the order string that the payment service takes (Alipay's order text, WeChat's JSON).
 */
class PaymentRoutes {

    static void register(final Backend b) {
        b.route("/weixin/ChildChargeBill", r -> bills(b, r.param("username"), r.param("PayState"), 0));
        b.route("/weixin/ChildLekangChargeBill", r -> bills(b, r.param("username"), r.param("PayState"), 1));
        b.route("/weixin/ChildPayAccountList", r -> b.userByName(r.param("username")) == null ? Backend.refuse("没有此用户") : accounts(b, 0));
        b.route("/weixin/ChildLekangPayAccountList", r -> accounts(b, 1));
        b.route("/weixin/ChildAccountPay", r -> order(b, r, 0));
        b.route("/weixin/ChildLekangAccountPay", r -> order(b, r, 1));
    }

    private static JsonObject bills(Backend b, String username, String payState, int kind) {
        JsonObject user = b.userByName(username);
        if (user == null) return Backend.refuse("没有此用户");
        JsonArray list = new JsonArray();
        for (JsonElement element : b.data.getAsJsonArray("bills")) {
            JsonObject bill = element.getAsJsonObject();
            if (bill.get("kind").getAsInt() != kind || !user.getAsJsonArray("children").contains(bill.get("ChildId"))) continue;
            if (!payState.equals("-1") && !payState.equals(bill.get("PayState").getAsString())) continue;
            JsonObject bean = bill.deepCopy();
            bean.remove("items");
            bean.addProperty("TotalAmount", total(bill));
            bean.addProperty("PayStateName", new String[]{"未缴", "缴费中", "已缴"}[bill.get("PayState").getAsInt()]);
            bean.add(kind == 0 ? "FcChargeBillDetailList" : "FcLekangChargeBillDetailList", bill.get("items"));
            list.add(bean);
        }
        JsonObject answer = Backend.ok();
        answer.add("chargeBillList", list);
        return answer;
    }

    private static double total(JsonObject bill) {
        double total = 0;
        for (JsonElement item : bill.getAsJsonArray("items")) total += item.getAsJsonObject().get("Amount").getAsDouble();
        return total;
    }

    private static JsonObject accounts(Backend b, int kind) {
        JsonArray list = new JsonArray();
        for (JsonElement element : b.all("accounts", "kind", kind)) {
            JsonObject account = element.getAsJsonObject().deepCopy();
            account.remove("kind");
            list.add(account);
        }
        JsonObject answer = Backend.ok();
        answer.add("paymentAccountList", list);
        return answer;
    }

    private static JsonObject order(Backend b, Backend.Request r, int kind) {
        JsonObject user = b.userByName(r.param("username"));
        if (user == null) return Backend.refuse("没有此用户");
        double total = 0;
        List<String> names = new ArrayList<>();
        for (String id : r.param("ids").split(",")) {
            JsonObject bill = b.find("bills", "ChargeBillId", id.trim());
            if (bill == null || bill.get("kind").getAsInt() != kind || !user.getAsJsonArray("children").contains(bill.get("ChildId"))) {
                return Backend.refuse("单据不存在");
            }
            if (bill.get("PayState").getAsInt() != 0) return Backend.refuse(bill.get("ChargeBillName").getAsString() + "已缴费");
            total += total(bill);
            names.add(bill.get("ChargeBillName").getAsString());
        }
        JsonArray orders = b.data.getAsJsonArray("orders");
        String orderId = "DD" + (10000 + orders.size());
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("ids", r.param("ids"));
        order.addProperty("total", total);
        order.addProperty("paytype", r.param("paytype"));
        order.addProperty("paid", false);
        orders.add(order);
        String amount = String.format("%.2f", total);
        String result;
        if ("2".equals(r.param("paytype"))) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx0000000000000001");
            wx.addProperty("partnerid", "1900000109");
            wx.addProperty("prepayid", "wx" + orderId);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Integer.toHexString(orderId.hashCode()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is the hex of Java's String.hashCode over the order id and amount.
            // WeChat Pay instead checks a signature made with the merchant key over the sorted
            // parameters, so these parameters can't complete a real WeChat payment.
            wx.addProperty("sign", Integer.toHexString((orderId + amount).hashCode()));
            result = new Gson().toJson(wx);
        } else {
            String text = "app_id=2026000000000001&out_trade_no=" + orderId + "&total_amount=" + amount + "&subject=" + String.join("、", names);
            // The Alipay sign here is likewise the hex of the order text's String.hashCode, not
            // the RSA signature that Alipay verifies. The string also carries no sign_type, so it
            // only suits a client that doesn't hand it to the real Alipay service.
            result = text + "&sign=" + Integer.toHexString(text.hashCode());
        }
        JsonObject answer = Backend.ok();
        answer.addProperty("result", result);
        return answer;
    }
}
