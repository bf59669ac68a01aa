/*
 * Part of the server stand-in (see StubServer): pay points, orders, payment results, exchange
 * codes and pay records, by funid. An order stays unpaid until the billing provider confirms it;
 * here nothing does, except a test calling markPaid. What the app reports (funid 8) grants nothing.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.BookApi.map;
import static stubserver.UserApi.ok;

public final class PayApi {
    private PayApi() {
    }

    static void register(Map<String, StubServer.Handler> h) {
        h.put("72", PayApi::payPoints);
        h.put("7", UserApi.inBody(PayApi::newOrder));
        h.put("8", UserApi.inBody(PayApi::payResult));
        h.put("84", UserApi.inBody(PayApi::exchange));
        h.put("16", PayApi::payRecords);
    }

    static Store.PayPoint point(Store s, int id) {
        for (Store.PayPoint p : s.paypoints) if (p.id == id) return p;
        return null;
    }

    static Store.Order order(Store s, String id) {
        for (Store.Order o : s.orders) if (o.id.equals(id)) return o;
        return null;
    }

    /**
     * funid 72: the pay points of a list, typeid 1 coins or 2 membership, in the RechargeList
     * shape: Amount in fen; Coin the coins, or the days of membership.
     */
    private static Object payPoints(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store.PayPoint p : r.store.paypoints) {
            if (p.type != r.intParam("typeid", 1) || p.sms) continue;
            int bonus = p.type == 1 ? Math.max(0, p.coin - p.money * 100) : 0;
            data.add(map("Title", p.title, "Amount", p.money * 100, "Coin", p.coin, "BonusCoin", bonus,
                    "Chargetype", p.type, "PayCode", String.valueOf(p.id),
                    "Intro", p.type == 2 ? p.coin + "天会员，VIP书籍章节八折" : bonus > 0 ? "多送" + bonus + "阅读币" : ""));
        }
        return ok("data", data);
    }

    /** funid 7: an unpaid order for the pay point of that amount (fen), paid by type (5 Alipay, 6 WeChat, 1/9 SMS). */
    private static Object newOrder(Req r) throws ApiError {
        Store.User u = r.requireUser();
        int type = r.intParam("type", 0), amount = r.intParam("amount", 0);
        if (type != 1 && type != 5 && type != 6 && type != 9) throw new ApiError(3, "不支持的支付方式");
        Store.PayPoint p = null;
        boolean sms = type == 1 || type == 9;
        for (Store.PayPoint x : r.store.paypoints) if (x.money * 100 == amount && x.sms == sms) p = x;
        if (p == null) throw new ApiError(3, "充值金额不正确");
        Store.Order o = new Store.Order();
        o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + r.store.newId();
        o.user = u.id;
        o.amount = amount;
        o.type = type;
        o.paypoint = p.id;
        o.time = System.currentTimeMillis();
        r.store.orders.add(o);
        return ok("orderid", o.id, "amount", amount);
    }

    /**
     * funid 8: the app's report of a payment. Only the server's own record counts: an order not
     * confirmed paid is refused with status 4; a paid one answers the balance (ChargeSuccess).
     */
    private static Object payResult(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store.Order o = order(r.store, r.param("orderid", ""));
        if (o == null || o.user != u.id) throw new ApiError(3, "订单不存在");
        if (!o.paid) throw new ApiError(4, "订单未支付");
        return ok("coin", u.coin, "vip", UserApi.vip(u) ? 1 : 0, "point", u.point, "posters", new ArrayList<>());
    }

    /** funid 84: redeems an exchange code the server issued; each code once. */
    private static Object exchange(Req r) throws ApiError {
        Store.User u = r.requireUser();
        String code = r.param("excode", "").trim();
        if (r.store.usedCodes.contains(code)) throw new ApiError(4, "该兑换码已被使用");
        Integer coins = r.store.exchangeCodes.remove(code);
        if (coins == null) throw new ApiError(3, "兑换码不存在");
        r.store.usedCodes.add(code);
        u.coin += coins;
        // productType: the older screens' product kinds (3 is a code of 1000 coins)
        return ok("items", List.of(map("type", "coin", "value", String.valueOf(coins), "expiration", "永久有效")),
                "productType", coins == 1000 ? 3 : 0);
    }

    /** funid 16: the user's orders, the latest first, one line each; pages of 10. */
    private static Object payRecords(Req r) throws ApiError {
        Store.User u = r.requireUser();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Order o : r.store.orders)
            if (o.user == u.id)
                all.add(0, map("content", Store.time(o.time) + " " + point(r.store, o.paypoint).title + " "
                        + o.amount / 100 + "元 " + (o.paid ? "已到账" : "未支付")));
        return ok("contents", BookApi.page(all, r.intParam("curr_page", 1)), "total_page", BookApi.pages(all.size()));
    }

    /**
     * For tests only: what the billing provider's confirmation does on a real server. Marks the
     * order paid and grants its pay point once (coins, or days of membership); false for an
     * unknown order or one already paid.
     */
    public static boolean markPaid(Store store, String orderId) {
        synchronized (store) {
            Store.Order o = order(store, orderId);
            if (o == null || o.paid) return false;
            o.paid = true;
            Store.User u = store.users.get(o.user);
            Store.PayPoint p = point(store, o.paypoint);
            if (p.type == 2) UserApi.addVip(u, p.coin);
            else u.coin += p.coin;
            return true;
        }
    }

    /** For tests only: issues an exchange code worth the coins, as the operator of a real server would. */
    public static void issueExchangeCode(Store store, String code, int coins) {
        synchronized (store) {
            store.exchangeCodes.put(code, coins);
        }
    }
}
