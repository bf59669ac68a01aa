/*
 * Part of the server stand-in (see StubServer): books, lists, rankings, search, the shelf and
 * reading (chapter lists, content, buying chapters, reading coupons), by funid.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.UserApi.ok;

final class BookApi {
    private BookApi() {
    }

    static final int PAGE = 10;
    static final long COUPON_DAYS = 7;
    /** The recommend modules by type_id; "more" of a module lists moduleBooks(type_id). */
    static final String[] MODULES = {"", "主编推荐", "限时免费", "新书速递", "完本精选", "作者推荐", "热门连载", "今日免费"};

    static void register(Map<String, StubServer.Handler> h) {
        h.put("100", r -> r.param("curr_page") != null || r.param("global_type") != null ? recommendList(r) : recommendPage(r));
        h.put("113", BookApi::recommendModules);
        h.put("150", r -> moreBooks(r, "type_id"));
        h.put("135", BookApi::launchEvent);
        h.put("140", BookApi::discover);
        h.put("139", r -> r.param("curr_page") == null ? UserApi.myLevel(r) : activityList(r));
        // the recharge screen asks for its posters by the name AD_CHARGE_COIN (ad_type 5)
        h.put("42", r -> ok("posters", posters(r.store, "AD_CHARGE_COIN".equals(r.param("ad_type", "")) ? 5 : r.intParam("ad_type", 0))));
        h.put("31", r -> ok());
        h.put("29", r -> ok());
        h.put("12", r -> ok());
        h.put("85", BookApi::classPage);
        h.put("97", BookApi::classList);
        h.put("96", BookApi::categoryList);
        h.put("132", BookApi::bookRank);
        h.put("138", BookApi::authorRank);
        h.put("137", BookApi::todayFree);
        h.put("27", BookApi::rankBooks);
        h.put("60", BookApi::rankList);
        h.put("32", r -> books(r, moduleBooks(r.store, r.intParam("type", 0), 0)));
        h.put("62", r -> books(r, moduleBooks(r.store, r.intParam("type", 0), 0)));
        h.put("13", BookApi::readBooks);
        h.put("14", BookApi::boughtBooks);
        h.put("11", BookApi::personPage);
        h.put("30", BookApi::search);
        h.put("99", BookApi::searchTypes);
        h.put("33", BookApi::detail);
        h.put("19", BookApi::shelf);
        h.put("18", BookApi::addShelf);
        h.put("17", BookApi::deleteShelf);
        h.put("24", BookApi::dirPage);
        h.put("63", BookApi::dirs);
        h.put("23", BookApi::content);
        h.put("22", BookApi::buy);
        h.put("94", BookApi::useCoupon);
        h.put("71", BookApi::recordReading);
        h.put("81", BookApi::nearby);
        h.put("75", BookApi::like);
        h.put("76", BookApi::like);
        h.put("78", r -> r.param("uid") != null ? readerBooks(r) : readers(r, r.intParam("amount", PAGE), 1, ok("posters", posters(r.store, 1))));
        h.put("151", BookApi::reportEvents);
    }

    // ---- shapes ----

    /** A JSON object of the given fields (ok() is the answer envelope). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * A poster as the app's Poster bean reads it: action_id is what a tap does, action its value;
     * a value "page/..." is one of this server's web pages.
     */
    static Map<String, Object> poster(Store.Poster p) {
        String value = p.value.startsWith("page/") ? StubServer.baseUrl() + p.value : p.value;
        return map("ad_name", p.title, "poster_url", Store.img("poster_" + p.id), "action_id", p.action, "action", value);
    }

    static List<Map<String, Object>> posters(Store s, int adType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Poster p : s.posters) if (p.ad_type == adType) out.add(poster(p));
        return out;
    }

    /** A book in the newui Book shape; is_local "1" when it is on the user's shelf. */
    static Map<String, Object> book(Store s, Store.Book b, Store.User u) {
        Store.Category c = s.category(b.category);
        List<Store.Chapter> ch = b.chapters;
        return map("book_id", String.valueOf(b.id), "book_name", b.name, "author", b.author,
                "avatar", Store.img("author_" + b.author.hashCode()), "cover", Store.img("cover_" + b.id),
                "detail", b.intro, "category", c.name, "sub_category", b.tag, "type_name", c.name,
                "type_image", Store.img("category_" + c.id), "tags", List.of(b.tag), "words", b.words(),
                "end_type", b.end_type, "for_vip", b.vip, "price", String.valueOf(bookPrice(b)),
                "is_special_price", 0, "is_local", u != null && u.shelf.containsKey(b.id) ? "1" : "0",
                "rank", String.valueOf(sorted(s.books, x -> x.clicks).indexOf(b) + 1),
                "newest_chapter", ch.isEmpty() ? "" : ch.get(ch.size() - 1).title,
                "update_time", String.valueOf(b.updated), "time", b.updated);
    }

    static List<Map<String, Object>> books(Store s, List<Store.Book> list, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Book b : list) out.add(book(s, b, u));
        return out;
    }

    /** A shelf entry in the BookRack shape, with the user's reading position. */
    static Map<String, Object> rack(Store s, Store.Book b, Store.User u) {
        long[] read = u.read.get(b.id);
        List<Store.Chapter> ch = b.chapters;
        return map("book_id", String.valueOf(b.id), "book_name", b.name, "author", b.author,
                "cover", Store.img("cover_" + b.id), "type", s.category(b.category).name,
                "end_type", String.valueOf(b.end_type), "for_vip", b.vip, "price", String.valueOf(bookPrice(b)),
                "vip_price", String.valueOf((int) Math.ceil(bookPrice(b) * 0.8)), "is_special_price", 0,
                "last_chapter", ch.isEmpty() ? "" : ch.get(ch.size() - 1).title, "chapter_amount", ch.size(),
                "book_size", String.valueOf(b.words()), "update_time", (int) (b.updated / 1000),
                "read_time", read == null ? 0 : read[0], "read_chapter", read == null ? "" : String.valueOf(read[1]),
                "is_new", read == null || b.updated > read[0], "hasUpdate", read != null && b.updated > read[0]);
    }

    /** A chapter in the Dir shape; purchase "1" when the user may read it. */
    static Map<String, Object> dir(Store.Book b, Store.Chapter c, Store.User u) {
        return map("pid", String.valueOf(c.id), "pname", c.title, "price", price(b, c),
                "purchase", readable(b, c, u) ? "1" : "0");
    }

    /** The user as the shapes of reviews and letters show the writer (see SocialApi.who). */
    static Map<String, Object> userShape(Store.User u) {
        return SocialApi.who(u);
    }

    // ---- helpers ----

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * PAGE));
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    static int pages(int n) {
        return Math.max(1, (n + PAGE - 1) / PAGE);
    }

    static List<Store.Book> sorted(List<Store.Book> list, ToIntFunction<Store.Book> key) {
        List<Store.Book> out = new ArrayList<>(list);
        out.sort(Comparator.comparingInt(key).reversed());
        return out;
    }

    /** 1 = boy, 2 = girl (the app sends 3 or 1 for boy), 0 = both. */
    static int gender(String globalType) {
        return globalType == null || globalType.isEmpty() ? 0 : "2".equals(globalType) ? 2 : 1;
    }

    static List<Store.Book> ofGender(Store s, int g) {
        List<Store.Book> out = new ArrayList<>();
        for (Store.Book b : s.books) if (g == 0 || s.category(b.category).global_type == g) out.add(b);
        return out;
    }

    /** The coins a chapter costs now: nothing on a book that is free today. */
    static int price(Store.Book b, Store.Chapter c) {
        return b.free_today == 1 ? 0 : c.price;
    }

    static int bookPrice(Store.Book b) {
        int n = 0;
        for (Store.Chapter c : b.chapters) n += price(b, c);
        return n;
    }

    /** Free, bought, or covered by a reading coupon still running. */
    static boolean readable(Store.Book b, Store.Chapter c, Store.User u) {
        if (price(b, c) == 0) return true;
        if (u == null) return false;
        Long until = u.coupons.get(b.id);
        return u.bought.getOrDefault(b.id, Set.of()).contains(c.id) || until != null && until > System.currentTimeMillis();
    }

    static int tagId(Store s, String tag) {
        int i = 0;
        for (Store.Category c : s.categories)
            for (String t : c.tags) {
                i++;
                if (t.equals(tag)) return i;
            }
        return 0;
    }

    static Set<Integer> ids(String csv) {
        Set<Integer> out = new java.util.LinkedHashSet<>();
        if (csv != null) for (String p : csv.split("[,\\- ]+")) if (!p.isEmpty()) out.add(Integer.parseInt(p.trim()));
        return out;
    }

    static int sales(Store s, Store.Book b) {
        int n = 0;
        for (Store.User u : s.users.values()) n += u.bought.getOrDefault(b.id, Set.of()).size();
        return n;
    }

    static int favorites(Store s, Store.Book b) {
        int n = 0;
        for (Store.User u : s.users.values()) if (u.shelf.containsKey(b.id)) n++;
        return n;
    }

    static int readers(Store s, Store.Book b) {
        int n = 0;
        for (Store.User u : s.users.values()) if (u.read.containsKey(b.id)) n++;
        return n;
    }

    /** The author whose books of the gender have the most clicks. */
    static String topAuthor(Store s, int g) {
        Map<String, Integer> clicks = new LinkedHashMap<>();
        for (Store.Book b : ofGender(s, g)) clicks.merge(b.author, b.clicks, Integer::sum);
        return clicks.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
    }

    /** The books of a recommend module (see MODULES). */
    static List<Store.Book> moduleBooks(Store s, int type, int g) {
        List<Store.Book> all = sorted(ofGender(s, g), b -> b.clicks), out = new ArrayList<>();
        String author = type == 5 ? topAuthor(s, g) : null;
        for (Store.Book b : type == 3 ? sorted(all, b -> b.id) : all) {
            if (type == 1 || type == 3 || (type == 2 || type == 7) && b.free_today == 1 || type == 4 && b.end_type == 0
                    || type == 5 && b.author.equals(author) || type == 6 && b.end_type == 1) out.add(b);
        }
        return out;
    }

    static long midnight() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Chapter text as the app reads it: space-padded UTF-8, AES/CBC/NoPadding, Base64. */
    static String encrypt(String text) {
        try {
            byte[] raw = text.getBytes(StandardCharsets.UTF_8);
            byte[] buf = Arrays.copyOf(raw, (raw.length + 15) / 16 * 16);
            Arrays.fill(buf, raw.length, buf.length, (byte) ' ');
            Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec("AES_IV_16_BYTES_".getBytes(StandardCharsets.US_ASCII)));
            return Base64.getEncoder().encodeToString(c.doFinal(buf));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page of books in the Books shape. */
    static Map<String, Object> books(Req r, List<Store.Book> all) {
        int p = r.intParam("curr_page", 1);
        return ok("books", books(r.store, page(all, p), r.user()), "curr_page", String.valueOf(p),
                "total_page", String.valueOf(pages(all.size())));
    }

    // ---- home, discover, lists ----

    /** funid 100 with curr_page/global_type: the recommend feed of the gender, 10 modules a page. */
    private static Object recommendList(Req r) throws ApiError {
        Store s = r.store;
        int g = gender(r.param("global_type"));
        Store.User u = r.user();
        List<Map<String, Object>> all = new ArrayList<>();
        all.add(map("view_type", 7, "ads", posters(s, 1)));
        int[][] mods = {{4, 1}, {6, 7}, {14, 2}, {2, 3}, {10, 0}, {3, 4}, {5, 5}, {9, 0}, {8, 0}, {1, 6}};
        for (int[] m : mods) {
            if (m[0] == 10 && !s.booklists.isEmpty()) {
                all.add(map("view_type", 10, "title", "书单", "booklists", List.of(SocialApi.bookList(s, s.booklists.get(0), u))));
            } else if (m[0] == 9 && !s.reviews.isEmpty()) {
                all.add(map("view_type", 9, "title", "书评", "reviews", List.of(SocialApi.review(s, s.reviews.get(s.reviews.size() - 1), u))));
            } else if (m[0] == 8) {
                all.add(map("view_type", 8, "ads", posters(s, 2)));
            } else if (m[1] > 0) {
                List<Store.Book> list = moduleBooks(s, m[1], g);
                if (!list.isEmpty()) all.add(map("view_type", m[0], "type_id", m[1], "title", MODULES[m[1]], "books", books(s, list, u)));
            }
        }
        List<Map<String, Object>> p = page(all, r.intParam("curr_page", 1));
        return p.isEmpty() ? ok() : ok("book_modules", p);
    }

    /** funid 100 without paging: the older recommend page (modules, banners, reviews). */
    private static Object recommendPage(Req r) throws ApiError {
        Store s = r.store;
        List<Map<String, Object>> mods = new ArrayList<>(), reviews = new ArrayList<>();
        for (int t = 1; t < MODULES.length; t++) {
            List<Store.Book> list = moduleBooks(s, t, 0);
            if (!list.isEmpty()) mods.add(map("type_id", String.valueOf(t), "title", MODULES[t], "timestamp", midnight(), "books", books(s, list, r.user())));
        }
        for (Store.Review rv : s.reviews) reviews.add(SocialApi.review(s, rv, r.user()));
        return ok("book_modules", mods, "posters", posters(s, 1), "posters_bottom", posters(s, 2), "reviews", reviews);
    }

    /** funid 113: the book modules in the three styles of the older page, for the user's gender. */
    private static Object recommendModules(Req r) {
        Store.User u = r.user();
        int g = u == null ? 0 : "2".equals(u.sex) ? 2 : 1;
        List<Map<String, Object>> mods = new ArrayList<>();
        int[][] styles = {{1, 1}, {2, 3}, {3, 4}};
        for (int[] st : styles) {
            List<Store.Book> list = moduleBooks(r.store, st[1], g);
            if (!list.isEmpty()) mods.add(map("type", st[0], "title", MODULES[st[1]], "timestamp", midnight(), "books", books(r.store, list, u)));
        }
        return ok("book_modules", mods, "posters", posters(r.store, 1));
    }

    /** funid 150: a page of a module's books. */
    private static Object moreBooks(Req r, String key) {
        List<Store.Book> all = moduleBooks(r.store, r.intParam(key, 0), 0);
        return ok("books", books(r.store, page(all, r.intParam("curr_page", 1)), r.user()), "total_page", pages(all.size()));
    }

    static Map<String, Object> activity(Store.Event e) {
        return map("title", e.title, "image", Store.img("event_" + e.id), "url", StubServer.baseUrl() + "page/" + e.page,
                "start", e.start, "end", e.end, "expired", !e.end.isEmpty() && e.end.compareTo(Store.today()) < 0 ? "1" : "0",
                "next_icon", Store.img("event_icon_" + e.id));
    }

    /** funid 135: the running events, the home posters and the floating activity. */
    private static Object launchEvent(Req r) {
        List<Map<String, Object>> events = new ArrayList<>(), floats = new ArrayList<>();
        for (Store.Event e : r.store.events) {
            if ("1".equals(activity(e).get("expired"))) continue;
            events.add(map("id", e.id, "title", e.title, "url", StubServer.baseUrl() + "page/" + e.page));
            floats.add(map("float_icon", Store.img("event_" + e.id), "url", StubServer.baseUrl() + "page/" + e.page));
        }
        return ok("event", events, "posters", posters(r.store, 1), "activity", floats);
    }

    /** funid 140: the running activities and the address of the past topics. */
    private static Object discover(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Event e : r.store.events) {
            Map<String, Object> a = activity(e);
            if ("0".equals(a.get("expired"))) list.add(a);
        }
        return ok("activity", list, "topic_history", StubServer.baseUrl() + "page/topics");
    }

    /** funid 139: every event, a page at a time. */
    private static Object activityList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Event e : page(r.store.events, r.intParam("curr_page", 1))) list.add(activity(e));
        return ok("list", list);
    }

    static Map<String, Object> category(Store s, Store.Category c) {
        return map("cid", c.id, "name", c.name, "icon", Store.img("category_" + c.id),
                "books", (int) s.books.stream().filter(b -> b.category == c.id).count());
    }

    /** funid 85: the older class page, boys' and girls' categories with their top books. */
    private static Object classPage(Req r) {
        Store s = r.store;
        Map<String, Object> out = ok();
        for (int g = 1; g <= 2; g++) {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Store.Category c : s.categories)
                if (c.global_type == g) types.add(map("type_id", String.valueOf(c.id), "type_name", c.name, "desc", String.join(" ", c.tags),
                        "type_flag", 1, "total_books", category(s, c).get("books")));
            out.put(g == 1 ? "boy" : "girl", map("type_name", g == 1 ? "男生" : "女生",
                    "books", books(s, sorted(ofGender(s, g), b -> b.clicks), r.user()), "types", types));
        }
        return out;
    }

    /** funid 97: the categories and books of a gender. */
    private static Object classList(Req r) {
        Store s = r.store;
        int g = gender(r.param("global_type"));
        List<Map<String, Object>> cats = new ArrayList<>();
        for (Store.Category c : s.categories) if (g == 0 || c.global_type == g) cats.add(category(s, c));
        return ok("global_type", r.param("global_type"), "category", cats, "books", books(s, ofGender(s, g), r.user()));
    }

    /**
     * funid 96: a page of books by listing type (1 a category, 2 free this week, 3 VIP, 4 finished)
     * and the filters; with the filter rows. fee_type 1 = has paid chapters, 2 = VIP, 3 = free.
     * The state has no sub-categories, so sub_category is never offered nor filtered on.
     */
    private static Object categoryList(Req r) {
        Store s = r.store;
        int type = r.intParam("type_id", 1), end = r.intParam("end_type", -1), fee = r.intParam("fee_type", -1);
        Set<Integer> cats = ids(r.param("category")), tags = ids(r.param("tags"));
        List<Store.Book> all = new ArrayList<>();
        for (Store.Book b : sorted(s.books, x -> x.clicks)) {
            if (type == 2 && b.free_today != 1 || !cats.isEmpty() && !cats.contains(b.category)) continue;
            if (!tags.isEmpty() && !tags.contains(tagId(s, b.tag)) || end >= 0 && b.end_type != end) continue;
            if (fee == 1 && bookPrice(b) == 0 || fee == 2 && b.vip != 1 || fee == 3 && bookPrice(b) > 0) continue;
            all.add(b);
        }
        List<Map<String, Object>> catRow = new ArrayList<>(), tagRow = new ArrayList<>();
        for (Store.Category c : s.categories) {
            catRow.add(category(s, c));
            if (type == 1 && !cats.contains(c.id)) continue;
            for (String t : c.tags) tagRow.add(map("tid", tagId(s, t), "name", t));
        }
        Calendar week = Calendar.getInstance();
        week.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        if (week.getTimeInMillis() < System.currentTimeMillis()) week.add(Calendar.WEEK_OF_YEAR, 1);
        return ok("books", books(s, page(all, r.intParam("curr_page", 1)), r.user()), "category", catRow,
                "sub_category", List.of(), "tags", tagRow, "free_time", new SimpleDateFormat("yyyy-MM-dd").format(week.getTime()));
    }

    /**
     * funid 132: books of a gender ranked by rank_type: search = clicks, remain = readers,
     * favorite = shelves, pageview = clicks of finished books.
     */
    private static Object bookRank(Req r) {
        Store s = r.store;
        String type = r.param("rank_type", "search");
        ToIntFunction<Store.Book> key = "remain".equals(type) ? b -> readers(s, b) : "favorite".equals(type) ? b -> favorites(s, b) : b -> b.clicks;
        List<Store.Book> all = new ArrayList<>();
        for (Store.Book b : sorted(ofGender(s, gender(r.param("global_type"))), key))
            if (!"pageview".equals(type) || b.end_type == 0) all.add(b);
        int p = r.intParam("curr_page", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Book b : page(all, p)) {
            Map<String, Object> m = book(s, b, r.user());
            m.put("rank_point", key.applyAsInt(b));
            list.add(m);
        }
        return ok("curr_page", p, "total_page", pages(all.size()), "books", list);
    }

    /** funid 138: the authors of a gender ranked by the clicks of their books. */
    private static Object authorRank(Req r) {
        Map<String, List<Store.Book>> by = new LinkedHashMap<>();
        for (Store.Book b : sorted(ofGender(r.store, gender(r.param("global_type"))), b -> b.clicks))
            by.computeIfAbsent(b.author, k -> new ArrayList<>()).add(b);
        ToIntFunction<List<Store.Book>> clicks = l -> l.stream().mapToInt(b -> b.clicks).sum();
        List<Map.Entry<String, List<Store.Book>>> authors = new ArrayList<>(by.entrySet());
        authors.sort(Comparator.comparingInt((Map.Entry<String, List<Store.Book>> e) -> clicks.applyAsInt(e.getValue())).reversed());
        int p = r.intParam("curr_page", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Store.Book>> e : page(authors, p)) {
            int n = clicks.applyAsInt(e.getValue());
            List<String> names = new ArrayList<>();
            for (Store.Book b : e.getValue()) names.add("《" + b.name + "》");
            list.add(map("Author", e.getKey(), "Intro", "共" + names.size() + "部作品，累计点击" + n,
                    "Avatar", Store.img("author_" + e.getKey().hashCode()), "Rank", n >= 10000 ? "白金" : n >= 5000 ? "大神" : "新锐",
                    "Works", String.join("、", names)));
        }
        return ok("curr_page", p, "total_page", pages(authors.size()), "list", list);
    }

    /** funid 137: the books free today; none are announced for tomorrow in the state. */
    private static Object todayFree(Req r) {
        return ok("today", books(r.store, moduleBooks(r.store, 7, 0), r.user()), "tomorrow", List.of(),
                "timestamp", (int) (midnight() / 1000));
    }

    /** funid 27: rank_type 0 = clicks, 1 = sales, else shelves. */
    private static Object rankBooks(Req r) {
        Store s = r.store;
        int t = r.intParam("rank_type", 0);
        return books(r, sorted(s.books, t == 0 ? b -> b.clicks : t == 1 ? b -> sales(s, b) : b -> favorites(s, b)));
    }

    /** funid 60: the click, sales and shelf rankings. */
    private static Object rankList(Req r) {
        Store s = r.store;
        return ok("click", books(s, page(sorted(s.books, b -> b.clicks), 1), r.user()),
                "sale", books(s, page(sorted(s.books, b -> sales(s, b)), 1), r.user()),
                "top", books(s, page(sorted(s.books, b -> favorites(s, b)), 1), r.user()));
    }

    /** funid 13: the books the user read, the latest first. */
    private static Object readBooks(Req r) throws ApiError {
        Store.User u = r.requireUser();
        List<Store.Book> all = new ArrayList<>();
        for (int id : u.read.keySet()) all.add(0, r.store.book(id));
        return books(r, all);
    }

    /** funid 14: the books the user bought chapters of. */
    private static Object boughtBooks(Req r) throws ApiError {
        Store.User u = r.requireUser();
        List<Store.Book> all = new ArrayList<>();
        for (int id : u.bought.keySet()) all.add(r.store.book(id));
        return books(r, all);
    }

    /** funid 11: how many books the user bought and read. */
    private static Object personPage(Req r) throws ApiError {
        Store.User u = r.requireUser();
        return ok("buy_count", u.bought.size(), "read_count", u.read.size());
    }

    /** funid 30: books whose name or author holds the key; author=1 matches the author only. */
    private static Object search(Req r) {
        String key = r.param("key", "").trim();
        boolean author = "1".equals(r.param("author"));
        List<Store.Book> all = new ArrayList<>();
        for (Store.Book b : sorted(r.store.books, x -> x.clicks))
            if (!key.isEmpty() && (author ? b.author.equals(key) : b.name.contains(key) || b.author.contains(key))) all.add(b);
        return books(r, all);
    }

    /** funid 99: the hot searches (top clicks, the first three highlighted) and the search posters (action "value@title"). */
    private static Object searchTypes(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Book b : page(sorted(r.store.books, x -> x.clicks), 1))
            list.add(map("book_id", b.id, "book_name", b.name, "is_recommend", list.size() < 3 ? 1 : 0));
        return ok("books", list, "posters", labelled(posters(r.store, 2)));
    }

    /** funid 33: the book with its chapters and latest comments, similar books; counts a click. */
    private static Object detail(Req r) throws ApiError {
        Store s = r.store;
        Store.User u = r.user();
        Store.Book b = s.book(r.intParam("bookid", 0));
        b.clicks++;
        Map<String, Object> m = book(s, b, u);
        List<Map<String, Object>> dirs = new ArrayList<>(), comments = new ArrayList<>();
        for (Store.Chapter c : b.chapters) dirs.add(dir(b, c, u));
        List<Store.Comment> all = new ArrayList<>();
        for (Store.Comment c : s.comments) if (c.book == b.id) all.add(0, c);
        for (Store.Comment c : all.subList(0, Math.min(3, all.size()))) comments.add(SocialApi.comment(s, c, u));
        m.put("chapter_list", dirs);
        m.put("comment", map("comments", comments, "total_page", pages(all.size()), "count", all.size()));
        List<Store.Book> same = new ArrayList<>(), rec = new ArrayList<>();
        int g = s.category(b.category).global_type;
        for (Store.Book o : sorted(s.books, x -> x.clicks)) {
            if (o == b) continue;
            if (o.category == b.category) same.add(o);
            else if (s.category(o.category).global_type == g) rec.add(o);
        }
        return ok("book", m, "rec_books", books(s, rec, u), "category_books", books(s, same, u), "top_banner", posters(s, 2));
    }

    // ---- shelf ----

    /** funid 19: the user's shelf, the shelf notices (action "value@title"), whether signed in today, and the points. */
    private static Object shelf(Req r) throws ApiError {
        Store.User u = r.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : u.shelf.keySet()) list.add(0, rack(r.store, r.store.book(id), u));
        return ok("books", list, "notice", labelled(posters(r.store, 4)), "check_today", u.signDays.contains(Store.today()) ? 1 : 0,
                "point", u.point);
    }

    /** funid 18: puts the book on the shelf; status "9" when it is there already. */
    private static Object addShelf(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store.Book b = r.store.book(r.intParam("bookid", 0));
        Map<String, Object> m = rack(r.store, b, u);
        if (u.shelf.containsKey(b.id)) {
            m.put("status", "9");
            m.put("msg", "已在书架中");
        } else {
            u.shelf.put(b.id, System.currentTimeMillis());
            m.putAll(ok());
        }
        return m;
    }

    /** funid 17: takes the books off the shelf; bookids joined by "-" (or ","). */
    private static Object deleteShelf(Req r) throws ApiError {
        Store.User u = r.requireUser();
        for (int id : ids(r.param("bookids"))) u.shelf.remove(id);
        return ok();
    }

    // ---- reading ----

    static Map<String, Object> bookDir(Store.Book b, List<Map<String, Object>> dirs) {
        return ok("book_id", b.id, "book_name", b.name, "total", b.chapters.size(), "today_free", b.free_today, "dirs", dirs);
    }

    /** funid 24: a page of the chapter list. */
    private static Object dirPage(Req r) throws ApiError {
        Store.Book b = r.store.book(r.intParam("bookid", 0));
        int p = r.intParam("curr_page", 1);
        List<Map<String, Object>> dirs = new ArrayList<>();
        for (Store.Chapter c : page(b.chapters, p)) dirs.add(dir(b, c, r.user()));
        Map<String, Object> m = bookDir(b, dirs);
        m.put("curr_page", p);
        m.put("total_page", pages(b.chapters.size()));
        return m;
    }

    /**
     * funid 63: the chapters after lastChapter ("0" = all). When the app's count (pcount) does not
     * match its last chapter's place, the whole list comes back with needUpdate 1.
     */
    private static Object dirs(Req r) throws ApiError {
        Store.Book b = r.store.book(r.intParam("bookid", 0));
        int last = r.intParam("lastChapter", 0), from = 0, update = 0;
        if (last != 0) {
            Store.Chapter c = b.chapter(last);
            from = c == null ? 0 : b.chapters.indexOf(c) + 1;
            if (c == null || r.intParam("pcount", from) != from) {
                from = 0;
                update = 1;
            }
        }
        List<Map<String, Object>> dirs = new ArrayList<>();
        for (Store.Chapter c : b.chapters.subList(from, b.chapters.size())) dirs.add(dir(b, c, r.user()));
        Map<String, Object> m = bookDir(b, dirs);
        m.put("needUpdate", update);
        return m;
    }

    static List<Store.Chapter> chapters(Store.Book b, String csv) throws ApiError {
        List<Store.Chapter> out = new ArrayList<>();
        for (int id : ids(csv)) {
            Store.Chapter c = b.chapter(id);
            if (c == null) throw new ApiError(404, "章节不存在");
            out.add(c);
        }
        return out;
    }

    /** funid 23: the chapters' text, encrypted; a paid chapter the user may not read comes without it. */
    private static Object content(Req r) throws ApiError {
        Store.Book b = r.store.book(r.intParam("bookid", 0));
        Store.User u = r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Chapter c : chapters(b, r.param("chapter_ids"))) {
            Map<String, Object> d = dir(b, c, u);
            if (readable(b, c, u)) d.put("content", encrypt(c.text));
            list.add(d);
        }
        return ok("chapters", list);
    }

    /**
     * funid 22: buys the chapters the user can't read yet with coins (VIP members pay 80 %,
     * rounded up, on VIP books). Too few coins: status 5, which the app reads as "not enough".
     */
    private static Object buy(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store.Book b = r.store.book(r.intParam("bookid", 0));
        boolean all = "all".equals(r.param("chapter_ids"));
        List<Store.Chapter> want = all ? b.chapters : chapters(b, r.param("chapter_ids")), toBuy = new ArrayList<>();
        int cost = 0;
        for (Store.Chapter c : want)
            if (!readable(b, c, u)) {
                toBuy.add(c);
                cost += price(b, c);
            }
        if (b.vip == 1 && u.vip == 1) cost = (int) Math.ceil(cost * 0.8);
        if (cost > u.coin) {
            Map<String, Object> m = ok("coin", u.coin);
            m.put("status", 5);
            m.put("msg", "阅读币余额不足");
            return m;
        }
        u.coin -= cost;
        if (cost > 0) {
            Store.Spend sp = new Store.Spend();
            sp.event = "购买《" + b.name + "》" + toBuy.size() + "章";
            sp.coins = cost;
            sp.time = System.currentTimeMillis();
            u.spent.add(sp);
        }
        Set<Integer> bought = u.bought.computeIfAbsent(b.id, k -> new HashSet<>());
        for (Store.Chapter c : toBuy) bought.add(c.id);
        boolean withText = "1".equals(r.param("get_content"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Chapter c : want) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pid", String.valueOf(c.id));
            m.put("pname", c.title);
            if (withText) m.put("content", encrypt(c.text));
            list.add(m);
        }
        Map<String, Object> out = ok("coin", u.coin, "chapters", list);
        // the whole book comes as a zip of the chapter files (see zip)
        if (all) out.put("download_url", StubServer.baseUrl() + "zip/" + b.id + "-" + u.id);
        return out;
    }

    /** funid 94: spends one of the user's reading coupons: the book's chapters are readable for 7 days. */
    private static Object useCoupon(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store.Book b = r.store.book(r.intParam("bookid", 0));
        if (u.coupon_read <= 0) throw new ApiError(3, "您没有可用的畅读券");
        u.coupon_read--;
        long until = System.currentTimeMillis() + COUPON_DAYS * 24 * 3600 * 1000;
        u.coupons.put(b.id, until);
        return ok("coupon_read", u.coupon_read, "expiration", Store.time(until));
    }

    /** funid 71: the user read a chapter of the book for reading_time; moves it to the latest read. */
    private static Object recordReading(Req r) throws ApiError {
        Store.User u = r.user();
        if (u == null) return ok();
        Store.Book b = r.store.book(r.intParam("BookId", 0));
        long[] old = u.read.remove(b.id);
        u.read.put(b.id, new long[]{System.currentTimeMillis(), r.intParam("ChapterId", 0),
                (old == null ? 0 : old[2]) + r.intParam("reading_time", 0)});
        return ok();
    }

    /** Other users who read lately, the latest first, with the books they read (MapEntry.Inner). */
    static Map<String, Object> readers(Req r, int size, int page, Map<String, Object> out) throws ApiError {
        Store.User me = r.user();
        List<Store.User> all = new ArrayList<>();
        for (Store.User u : r.store.users.values()) if (u != me && !u.read.isEmpty()) all.add(u);
        all.sort(Comparator.comparingLong((Store.User u) -> lastRead(u)).reversed());
        int from = Math.min(all.size(), (page - 1) * size);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Store.User u : all.subList(from, Math.min(all.size(), from + size))) {
            List<Map<String, Object>> books = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(u.read.keySet());
            for (int i = ids.size() - 1; i >= 0 && books.size() < 3; i--) books.add(chatBook(r.store, r.store.book(ids.get(i))));
            // the stand-in knows no places, so every distance is unknown (0)
            data.add(map("uid", u.id, "nickname", u.name(), "sex", u.sex, "distance", "0",
                    "usericon", SocialApi.avatar(u),
                    "time", String.valueOf(lastRead(u)), "books", books));
        }
        out.put("data", data);
        return out;
    }

    static long lastRead(Store.User u) {
        long t = 0;
        for (long[] v : u.read.values()) t = Math.max(t, v[0]);
        return t;
    }

    static Map<String, Object> chatBook(Store s, Store.Book b) {
        return map("book_id", String.valueOf(b.id), "book_name", b.name, "author", b.author, "cover", Store.img("cover_" + b.id),
                "end_type", String.valueOf(b.end_type), "type", s.category(b.category).name,
                "update_time", String.valueOf(b.updated), "book_size", String.valueOf(b.words()));
    }

    /** funid 81: the nearby readers, a page at a time. */
    private static Object nearby(Req r) throws ApiError {
        return readers(r, PAGE, r.intParam("curr_page", 1), ok());
    }

    /** funid 78 with uid: the books that reader read lately, at most amount. */
    private static Object readerBooks(Req r) throws ApiError {
        Store.User u = r.store.users.get(r.intParam("uid", 0));
        List<Store.Book> list = new ArrayList<>();
        if (u != null) for (int id : u.read.keySet()) list.add(0, r.store.book(id));
        return ok("books", books(r.store, list.subList(0, Math.min(list.size(), r.intParam("amount", 4))), r.user()));
    }

    /**
     * funid 75 (type boy / girl): banner, the modules of the gender and the grouped posters
     * (action "value@title@desc"); funid 76: books the user has neither read nor shelved.
     */
    private static Object like(Req r) {
        Store s = r.store;
        Store.User u = r.user();
        List<Store.Book> guess = new ArrayList<>();
        for (Store.Book b : sorted(s.books, x -> x.clicks))
            if (u == null || !u.read.containsKey(b.id) && !u.shelf.containsKey(b.id)) guess.add(b);
        if ("76".equals(r.param("funid"))) return ok("book_guess", books(s, guess, u));
        // the like page sends its type as "boy" or "girl"
        int g = "girl".equals(r.param("type")) ? 2 : gender(r.param("type"));
        List<Map<String, Object>> mods = new ArrayList<>(), posters = new ArrayList<>();
        for (int t = 1; t < MODULES.length; t++) {
            List<Store.Book> list = moduleBooks(s, t, g);
            if (!list.isEmpty()) mods.add(map("title", MODULES[t], "sub_title", list.get(0).name, "size", list.size(),
                    "module_id", t, "type_id", t, "books", books(s, list, u)));
        }
        for (Store.Poster p : s.posters)
            if (p.ad_type == 2) {
                Map<String, Object> m = poster(p);
                m.put("action", p.value + "@" + p.title + "@" + p.title);
                posters.add(m);
            }
        return ok("banner", posters(s, 1), "book_modules", mods, "posters", posters, "book_guess", books(s, guess, u));
    }

    /** funid 151: keeps the reported events (a JSON list of ReportEvent). */
    private static Object reportEvents(Req r) {
        r.store.events_reported.add(r.param("events", "[]"));
        return ok();
    }

    /** Posters whose text the app takes from the action: "value@title" (the search page, the shelf notice). */
    static List<Map<String, Object>> labelled(List<Map<String, Object>> posters) {
        for (Map<String, Object> p : posters) p.put("action", p.get("action") + "@" + p.get("ad_name"));
        return posters;
    }

    /** /zip/{bookId}-{userId}: the chapters that user may read, as the app's cache files c{pid}.txt (encrypted text). */
    static byte[] zip(Store s, String key) throws java.io.IOException, ApiError {
        String[] k = key.split("-");
        Store.Book b = s.book(Integer.parseInt(k[0]));
        Store.User u = s.users.get(Integer.parseInt(k[1]));
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (Store.Chapter c : b.chapters)
                if (readable(b, c, u)) {
                    zip.putNextEntry(new java.util.zip.ZipEntry("c" + c.id + ".txt"));
                    zip.write(encrypt(c.text).getBytes(StandardCharsets.UTF_8));
                }
        }
        return bytes.toByteArray();
    }
}
