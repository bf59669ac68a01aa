/*
 * Part of the server stand-in (see StubServer): accounts, sessions, sign-in codes, the launch
 * report and the user's own data (profile, daily sign-in, records, coupons, letters), by funid.
 */
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static stubserver.BookApi.map;
import static stubserver.BookApi.page;
import static stubserver.BookApi.pages;

final class UserApi {
    private UserApi() {
    }

    private static final Random RANDOM = new Random();
    /** Coins of a daily sign-in; each day of an unbroken run before it adds as much again, up to 5 times. */
    static final int SIGN_COIN = 10;

    static void register(Map<String, StubServer.Handler> h) {
        h.put("6", inBody(UserApi::sendCode));
        h.put("136", inBody(UserApi::loginByCode));
        h.put("79", r -> user(deviceGuest(r), r));
        h.put("39", inBody(r -> user(deviceGuest(r), r)));
        h.put("1", inBody(UserApi::thirdLogin));
        h.put("2", inBody(UserApi::loginByPassword));
        h.put("4", inBody(UserApi::register));
        h.put("5", inBody(UserApi::forgetPassword));
        h.put("59", UserApi::autoRegister);
        h.put("15", r -> user(r.requireUser(), r));
        h.put("9", UserApi::launchReport);
        h.put("10", UserApi::updateVersion);
        h.put("41", inBody(UserApi::updateProfile));
        h.put("44", inBody(UserApi::modifyPassword));
        h.put("45", inBody(UserApi::feedback));
        h.put("118", inBody(UserApi::saveAvatar));
        h.put("134", UserApi::preference);
        h.put("141", r -> ok("unread", unread(r.store, r.requireUser())));
        h.put("93", inBody(UserApi::signNew));
        h.put("47", UserApi::signInPage);
        h.put("48", inBody(UserApi::signIn));
        h.put("53", inBody(UserApi::signInAdd));
        h.put("91", UserApi::records);
        h.put("95", UserApi::coupons);
        h.put("98", UserApi::notices);
        h.put("25", inBody(UserApi::baoYue));
        h.put("26", UserApi::baoYueInfo);
    }

    /** An envelope with status 0 and the given fields. */
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 0);
        m.put("msg", "ok");
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * For operations whose caller reads a refusal from the status and msg of a normal answer (the
     * raw-JSON requests, and beans whose status the caller checks): an ApiError goes out that way.
     */
    static StubServer.Handler inBody(StubServer.Handler h) {
        return r -> {
            try {
                return h.handle(r);
            } catch (ApiError e) {
                Map<String, Object> m = ok();
                m.put("status", e.code);
                m.put("msg", e.getMessage());
                return m;
            }
        };
    }

    /** The user as the app's User bean reads it; buy_books lists the chapters bought per book. */
    static Map<String, Object> user(Store.User u, Req r) {
        int vip = vip(u) ? 1 : 0;
        List<Map<String, Object>> buy = new ArrayList<>();
        for (Store.Book b : r.store.books) {
            Set<Integer> got = u.bought.get(b.id);
            if (got == null) continue;
            List<String> pids = new ArrayList<>();
            boolean all = true;
            for (Store.Chapter c : b.chapters)
                if (got.contains(c.id)) pids.add(String.valueOf(c.id));
                else if (c.price > 0) all = false;
            buy.add(map("book_id", b.id, "pids", pids, "is_all", all ? 1 : 0));
        }
        return ok("suserid", u.id, "user_name", u.name(), "sex", u.sex, "session_id", u.session,
                "baoyue", vip, "duedate", String.valueOf(due(u)), "coin", String.valueOf(u.coin),
                "coupon_read", u.coupon_read, "acc_type", u.acc_type, "head_img", u.head_img,
                "vip", vip, "unread", unread(r.store, u), "point", u.point, "buy_books", buy);
    }

    /** A new account of the request's device, with a welcome letter from the editors. */
    static Store.User newAccount(Req r, String accType) {
        Store.User u = r.store.newUser(accType);
        u.uuid = r.param("uuid");
        u.sex = r.param("sex", u.sex);
        u.category = r.param("category", u.category);
        Store.Message m = new Store.Message();
        m.id = r.store.newId();
        m.title = "欢迎";
        m.content = "欢迎来到书城！每天签到可得阅读币，连续签到得的更多。";
        m.time = System.currentTimeMillis();
        u.messages.add(m);
        return u;
    }

    /** The membership's end in seconds, 0 when there never was one. */
    static long due(Store.User u) {
        try {
            return Long.parseLong(u.duedate);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the membership runs now; an ended one is cleared. */
    static boolean vip(Store.User u) {
        if (u.vip == 1 && due(u) <= System.currentTimeMillis() / 1000) u.vip = 0;
        return u.vip == 1;
    }

    /** Adds days of membership, after the running one if any. */
    static void addVip(Store.User u, int days) {
        long from = vip(u) ? due(u) : System.currentTimeMillis() / 1000;
        u.duedate = String.valueOf(from + days * 86400L);
        u.vip = 1;
    }

    /** Unread letters and review notes of the user. */
    static int unread(Store s, Store.User u) {
        int n = 0;
        for (Store.Message m : u.messages) if (!m.read) n++;
        for (Store.Note note : s.notes) if (note.user == u.id && !note.read) n++;
        return n;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts ----

    /** funid 6: makes a 6-digit code for the phone, keeps it, and prints it on the console as an SMS would arrive. */
    private static Object sendCode(Req r) throws ApiError {
        String phone = r.param("userid", "");
        if (!phone.matches("1\\d{10}")) throw new ApiError(3, "手机号码格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.store.smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + ": " + code);
        return ok();
    }

    private static void checkCode(Req r, String phone, String code) throws ApiError {
        String sent = r.store.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new ApiError(4, "验证码错误");
        r.store.smsCodes.remove(phone);
    }

    /** funid 136: phone + SMS code; the first login of a phone creates its account. */
    private static Object loginByCode(Req r) throws ApiError {
        String phone = r.param("phone", "");
        checkCode(r, phone, r.param("code", ""));
        Store.User u = r.store.userByPhone(phone);
        if (u == null) {
            u = newAccount(r, "phone");
            u.phone = phone;
        }
        return user(r.store.relogin(u), r);
    }

    /** funid 79 (guest login) and 39 (one-key login): the guest account of the device, made on its first use. */
    private static Store.User deviceGuest(Req r) {
        String uuid = r.param("uuid", "");
        for (Store.User u : r.store.users.values())
            if ("Guest".equals(u.acc_type) && !uuid.isEmpty() && uuid.equals(u.uuid)) return r.store.relogin(u);
        return newAccount(r, "Guest");
    }

    /** funid 1: a WeChat/QQ/Sina account, keyed by accounttype and the platform's userid; made on its first login. */
    private static Object thirdLogin(Req r) throws ApiError {
        String type = r.param("accounttype", ""), id = r.param("userid", "");
        if (type.isEmpty() || id.isEmpty()) throw new ApiError(3, "第三方账号信息不完整");
        Store.User u = null;
        for (Store.User x : r.store.users.values()) if ((type + ":" + id).equals(x.openid)) u = x;
        if (u == null) {
            u = newAccount(r, type);
            u.openid = type + ":" + id;
            u.nickname = r.param("nickname");
            u.head_img = r.param("avatar");
        }
        return user(r.store.relogin(u), r);
    }

    /** funid 2: account (phone, or the name of an auto-registered account) and the password digest the app sends. */
    private static Object loginByPassword(Req r) throws ApiError {
        String name = r.param("userid", "");
        Store.User u = null;
        for (Store.User x : r.store.users.values()) if (name.equals(x.phone) || name.equals(x.account)) u = x;
        if (u == null || u.password == null || !u.password.equals(r.param("nickpassword", "")))
            throw new ApiError(11, "帐号或密码错误");
        return user(r.store.relogin(u), r);
    }

    /** funid 4: a new account for a phone that has none, with the SMS code sent to it; binding=1 turns the guest of the session into it. */
    private static Object register(Req r) throws ApiError {
        String phone = r.param("userid", "");
        if (r.store.userByPhone(phone) != null) throw new ApiError(6, "该手机号已注册");
        checkCode(r, phone, r.param("identifycode", ""));
        Store.User u = r.user();
        if (!"1".equals(r.param("binding")) || u == null || !"Guest".equals(u.acc_type)) u = newAccount(r, "phone");
        u.acc_type = "phone";
        u.phone = phone;
        u.password = r.param("nickpassword", "");
        return user(u, r);
    }

    /** funid 5: a new password for an existing phone, with the SMS code sent to it. */
    private static Object forgetPassword(Req r) throws ApiError {
        Store.User u = r.store.userByPhone(r.param("userid", ""));
        if (u == null) throw new ApiError(7, "该手机号未注册");
        checkCode(r, u.phone, r.param("identifycode", ""));
        u.password = r.param("nickpassword", "");
        return user(u, r);
    }

    /**
     * funid 59: a new account with a generated login name and password. The password is kept as its
     * MD5 hex, the digest password login (funid 2) compares with what the app sends.
     */
    private static Object autoRegister(Req r) {
        Store.User u = newAccount(r, "Auto");
        u.account = "qz" + u.id;
        String pass = String.format("%06d", RANDOM.nextInt(1000000));
        u.password = md5(pass);
        return ok("user_name", u.account, "pass_word", pass, "userid", String.valueOf(u.id), "nickname", u.name());
    }

    /** funid 9: the launch report; answers the app settings with the launch poster and the user's balance. */
    private static Object launchReport(Req r) {
        Store.User u = r.user();
        List<Map<String, Object>> posters = BookApi.posters(r.store, 3);
        Map<String, Object> m = ok("id", 1, "current_time", String.valueOf(System.currentTimeMillis() / 1000),
                "login_type", u == null ? "new" : u.acc_type, "posters", posters,
                "launch_img", posters.isEmpty() ? null : posters.get(0).get("poster_url"));
        if (u != null) {
            m.put("coin", String.valueOf(u.coin));
            m.put("vip", vip(u) ? 1 : 0);
            m.put("coupon_read", u.coupon_read);
            m.put("global_type", "0".equals(u.sex) ? 1 : "1".equals(u.sex) ? 2 : 0);
        }
        return m;
    }

    /** funid 10: updateCode 1 when the server's version is newer than the app's versionCode. */
    private static Object updateVersion(Req r) {
        boolean newer = r.store.versionCode > r.intParam("versionCode", 0);
        return ok("updateCode", newer ? 1 : 0, "msg", r.store.versionDesc,
                "url", newer ? StubServer.baseUrl() + "page/update_" + r.store.versionCode : "");
    }

    // ---- profile ----

    /** funid 41: the nickname, or (without one) the sex: "0" male, "1" female. */
    private static Object updateProfile(Req r) throws ApiError {
        Store.User u = r.requireUser();
        String nick = r.param("nickname");
        if (nick != null) {
            nick = nick.trim();
            if (nick.isEmpty() || nick.length() > 16) throw new ApiError(3, "昵称须为1到16个字");
            u.nickname = nick;
        } else {
            String sex = r.param("sex", "");
            if (!sex.equals("0") && !sex.equals("1")) throw new ApiError(3, "请选择性别");
            u.sex = sex;
        }
        return ok();
    }

    /** funid 44: the old password digest must match; status 11 is what the app shows as a wrong password. */
    private static Object modifyPassword(Req r) throws ApiError {
        Store.User u = r.requireUser();
        if (u.password == null || !u.password.equals(r.param("old_password", ""))) throw new ApiError(11, "当前密码输入错误");
        u.password = r.param("new_password", "");
        return ok();
    }

    /** funid 45: keeps the feedback with its time and sender. */
    private static Object feedback(Req r) throws ApiError {
        String content = r.param("content", "").trim();
        if (content.isEmpty()) throw new ApiError(3, "请填写反馈内容");
        Store.User u = r.user();
        r.store.feedbacks.add(Store.time(System.currentTimeMillis()) + " " + (u == null ? "游客" : "用户" + u.id) + ": " + content);
        return ok();
    }

    /** funid 118: keeps the uploaded image (part "avatar") and serves it under /img/ as the new avatar. */
    private static Object saveAvatar(Req r) throws ApiError {
        Store.User u = r.requireUser();
        byte[] img = r.files.get("avatar");
        if (img == null || img.length == 0) throw new ApiError(3, "请选择头像图片");
        String name = "avatar_" + u.id + "_" + System.currentTimeMillis();
        r.store.images.put(name + ".png", img);
        u.head_img = Store.img(name);
        return ok("avatar", u.head_img);
    }

    /**
     * funid 134: the reading preference (sex 0 boy, 1 girl, 2 both; category). The app sends no
     * session with it, so it is kept only for a request that names one; the login calls carry the
     * same fields.
     */
    private static Object preference(Req r) throws ApiError {
        String sex = r.param("sex", "");
        if (!sex.matches("[012]")) throw new ApiError(3, "请选择阅读偏好");
        Store.User u = r.user();
        if (u != null) {
            u.sex = sex;
            u.category = r.param("category", u.category);
        }
        return ok();
    }

    // ---- sign-in ----

    /** Signs the user in on the day and adds its coins: SIGN_COIN times the run of days signed up to it (with streak). */
    private static int sign(Store.User u, LocalDate day, boolean streak) {
        int run = 1;
        while (streak && run < 5 && u.signDays.contains(day.minusDays(run).toString())) run++;
        int coins = SIGN_COIN * run;
        u.signDays.add(day.toString());
        u.signCoins.put(day.toString(), coins);
        u.coin += coins;
        return coins;
    }

    /** funid 93: the daily sign-in; a second one the same day answers item type -1, as the app expects. */
    private static Object signNew(Req r) throws ApiError {
        Store.User u = r.requireUser();
        if (u.signDays.contains(Store.today()))
            return ok("item", map("type", -1, "title", "今天已经签到过了", "amount", 0, "cover", "", "expired", -1));
        int coins = sign(u, LocalDate.now(), true);
        return ok("item", map("type", 1, "title", "签到成功", "amount", coins, "cover", "", "expired", -1),
                "coin", String.valueOf(u.coin));
    }

    /** funid 47: the days signed this month (seconds of the day) with their coins, and the server time. */
    private static Object signInPage(Req r) throws ApiError {
        Store.User u = r.requireUser();
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        List<Map<String, Object>> dates = new ArrayList<>();
        for (Map.Entry<String, Integer> e : u.signCoins.entrySet()) {
            LocalDate d = LocalDate.parse(e.getKey());
            if (d.withDayOfMonth(1).equals(month))
                dates.add(map("date", String.valueOf(d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()), "send_coin", e.getValue()));
        }
        return ok("dates", dates, "curr_time", System.currentTimeMillis() / 1000);
    }

    /** funid 48: signs today in (old calendar); answers the new balance. */
    private static Object signIn(Req r) throws ApiError {
        Store.User u = r.requireUser();
        if (u.signDays.contains(Store.today())) throw new ApiError(3, "今天已经签到过了");
        sign(u, LocalDate.now(), true);
        return ok("coin", String.valueOf(u.coin));
    }

    /** funid 53: signs in an earlier unsigned day of this month (date in seconds), for members only, at the base coins. */
    private static Object signInAdd(Req r) throws ApiError {
        Store.User u = r.requireUser();
        LocalDate today = LocalDate.now();
        LocalDate day = Instant.ofEpochSecond(r.intParam("date", 0)).atZone(ZoneId.systemDefault()).toLocalDate();
        if (!vip(u)) throw new ApiError(3, "补签是包月会员的特权");
        if (!day.isBefore(today) || !day.withDayOfMonth(1).equals(today.withDayOfMonth(1)))
            throw new ApiError(3, "只能补签本月今天以前的日子");
        if (u.signDays.contains(day.toString())) throw new ApiError(3, "这一天已经签到过了");
        sign(u, day, false);
        return ok("coin", String.valueOf(u.coin));
    }

    // ---- records, coupons, letters ----

    /**
     * funid 91: type 1 the read history (latest first), 2 the buy records (coins spent and reading
     * coupons used), 3 the recharges (paid orders); pages of 10.
     */
    private static Object records(Req r) throws ApiError {
        Store.User u = r.requireUser();
        int type = r.intParam("type", 1), page = r.intParam("curr_page", 1);
        List<Map<String, Object>> all = new ArrayList<>();
        if (type == 1) {
            for (Map.Entry<Integer, long[]> e : u.read.entrySet())
                all.add(0, map("bookid", String.valueOf(e.getKey()), "book", r.store.book(e.getKey()).name,
                        "date", Store.time(e.getValue()[0])));
            return ok("list", page(all, page), "total_page", pages(all.size()));
        }
        List<Object[]> rows = new ArrayList<>();
        if (type == 2) {
            for (Store.Spend s : u.spent) rows.add(new Object[]{s.time, s.event, String.valueOf(s.coins)});
            for (Map.Entry<Integer, Long> e : u.coupons.entrySet())
                rows.add(new Object[]{e.getValue() - BookApi.COUPON_DAYS * 86400000L, "畅读券", Store.time(e.getValue())});
        } else {
            for (Store.Order o : r.store.orders)
                if (o.user == u.id && o.paid) {
                    Store.PayPoint p = PayApi.point(r.store, o.paypoint);
                    rows.add(p.type == 2 ? new Object[]{o.time, "包月会员", String.valueOf(Math.max(1, p.coin / 30))}
                            : new Object[]{o.time, "充值", String.valueOf(p.coin)});
                }
        }
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        for (Object[] row : rows) all.add(map("event", row[1], "amount", row[2], "date", Store.time((Long) row[0])));
        return ok("list", page(all, page), "total_page", pages(all.size()));
    }

    /** funid 95: the reading coupons: unused ones (used 0), then those spent on a book (1 running, 2 ended). */
    private static Object coupons(Req r) throws ApiError {
        Store.User u = r.requireUser();
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = 0; i < u.coupon_read; i++) all.add(map("couponid", all.size() + 1, "used", 0, "expiration", "长期有效", "book", ""));
        for (Map.Entry<Integer, Long> e : u.coupons.entrySet())
            all.add(map("couponid", all.size() + 1, "used", e.getValue() > System.currentTimeMillis() ? 1 : 2,
                    "expiration", Store.time(e.getValue()), "book", r.store.book(e.getKey()).name));
        int page = r.intParam("curr_page", 1);
        return ok("total_page", pages(all.size()), "curr_page", page, "list", page(all, page));
    }

    /** funid 98: type 1 the user's letters, 2 the notes on the user's reviews (types 1-4); the page shown is marked read. */
    private static Object notices(Req r) throws ApiError {
        Store.User u = r.requireUser();
        int page = r.intParam("curr_page", 1);
        List<Object[]> all = new ArrayList<>();
        if (r.intParam("type", 1) == 1) {
            for (Store.Message m : u.messages) all.add(0, new Object[]{m, m.id, 0, m.from, m.content, m.time});
        } else {
            for (Store.Note n : r.store.notes)
                if (n.user == u.id) all.add(0, new Object[]{n, n.id, n.type, n.from, n.content, n.time});
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] x : page(all, page)) {
            if (x[0] instanceof Store.Message) ((Store.Message) x[0]).read = true;
            else ((Store.Note) x[0]).read = true;
            Map<String, Object> who = BookApi.userShape(r.store.users.getOrDefault((Integer) x[3], r.store.users.get(1)));
            list.add(map("nid", x[1], "type", x[2], "from", who.get("nickname"), "avatar", who.get("avatar"),
                    "msg", x[4], "time", Store.time((Long) x[5])));
        }
        return ok("list", list, "total_page", pages(all.size()));
    }

    // ---- membership ----

    /** funid 25: a month of membership bought with coins, at the price of the cheapest membership pay point (1 yuan = 100 coins). */
    private static Object baoYue(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store.PayPoint p = null;
        for (Store.PayPoint x : r.store.paypoints) if (x.type == 2 && !x.sms && (p == null || x.money < p.money)) p = x;
        if (p == null) throw new ApiError(3, "暂无包月服务");
        int price = p.money * 100;
        if (u.coin < price) throw new ApiError(5, "阅读币余额不足");
        u.coin -= price;
        addVip(u, p.coin);
        Store.Spend s = new Store.Spend();
        s.event = p.title;
        s.coins = price;
        s.time = System.currentTimeMillis();
        u.spent.add(s);
        return ok("coin", String.valueOf(u.coin), "baoyue", 1, "duedate", u.duedate);
    }

    /** funid 26: the membership: whether it runs, its end (seconds) and the days left. */
    private static Object baoYueInfo(Req r) throws ApiError {
        Store.User u = r.requireUser();
        boolean vip = vip(u);
        long left = vip ? (due(u) - System.currentTimeMillis() / 1000 + 86399) / 86400 : 0;
        return ok("baoyue", vip ? 1 : 0, "duedate", String.valueOf(due(u)), "days", left);
    }

    // ---- level ----

    /**
     * funid 139 without curr_page: the user's level. Experience: 5 a sign-in day, 1 for every 10
     * coins spent, 15 a paid recharge; level n runs up to 100·n(n+1)/2. Today's tasks and this
     * month's, counted from the same records.
     */
    static Object myLevel(Req r) throws ApiError {
        Store.User u = r.requireUser();
        String today = Store.today(), month = today.substring(0, 7);
        int spent = 0, spentToday = 0, paid = 0, paidToday = 0, paidMonth = 0, signedMonth = 0;
        for (Store.Spend sp : u.spent) {
            spent += sp.coins;
            if (Store.time(sp.time).startsWith(today)) spentToday += sp.coins;
        }
        for (Store.Order o : r.store.orders)
            if (o.user == u.id && o.paid) {
                paid++;
                if (Store.time(o.time).startsWith(today)) paidToday++;
                if (Store.time(o.time).startsWith(month)) paidMonth++;
            }
        for (String d : u.signDays) if (d.startsWith(month)) signedMonth++;
        int exp = 5 * u.signDays.size() + spent / 10 + 15 * paid, level = 1;
        while (exp >= 50 * level * (level + 1)) level++;
        int from = 50 * (level - 1) * level, to = 50 * level * (level + 1);
        Map<String, Object> info = map("curr_level", level, "next_level", level + 1, "curr_exp", exp, "all_exp", to,
                "vip_speed", 100 * (exp - from) / (to - from));
        List<Map<String, Object>> todayTasks = new ArrayList<>(), monthTasks = new ArrayList<>();
        todayTasks.add(map("name", "签到", "exp", "+5经验值", "point", u.signDays.contains(today) ? 1 : 0, "all", 1));
        todayTasks.add(map("name", "使用100阅读币", "exp", "+10经验值", "point", Math.min(spentToday, 100), "all", 100));
        todayTasks.add(map("name", "充值1次", "exp", "+15经验值", "point", Math.min(paidToday, 1), "all", 1));
        monthTasks.add(map("name", "本月签到（天）", "exp", "签满20天可获得100经验值", "point", signedMonth,
                "sequence", List.of(map("to", 2, "need", 2), map("to", 4, "need", 2), map("to", 7, "need", 3),
                        map("to", 10, "need", 3), map("to", 20, "need", 10))));
        monthTasks.add(map("name", "本月充值（次）", "exp", "充值5次可获得75经验值", "point", paidMonth,
                "sequence", List.of(map("to", 1, "need", 1), map("to", 3, "need", 2), map("to", 5, "need", 2))));
        return ok("exp", List.of(info), "task_today", todayTasks, "task_month", monthTasks);
    }
}
