/*
 * Part of the server stand-in (see StubServer): its whole state, in memory. Seeded from seed.json
 * (categories, books with chapters, posters, pay points, book lists, reviews, events); users,
 * sessions, shelves, comments, orders and the rest grow as requests come in.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    public static class Category {
        public int id;
        public String name;
        public int global_type;
        public List<String> tags = new ArrayList<>();
    }

    public static class Chapter {
        public int id;
        public String title;
        public String text;
        public int price;
    }

    public static class Book {
        public int id;
        public String name;
        public String author;
        public int category;
        public String tag;
        public String intro;
        public int end_type;
        public int vip;
        public int free_today;
        public int clicks;
        public List<Chapter> chapters = new ArrayList<>();
        /** When the book last changed (ms); the load time for seeded books. */
        public long updated = System.currentTimeMillis();

        int words() {
            int n = 0;
            for (Chapter c : chapters) n += c.text.length();
            return n;
        }

        Chapter chapter(int id) {
            for (Chapter c : chapters) if (c.id == id) return c;
            return null;
        }
    }

    public static class Poster {
        public int id;
        public int ad_type;
        public String title;
        public int action;
        public String value;
    }

    public static class PayPoint {
        public int id;
        public int type;
        public int money;
        public int coin;
        public String title;
        /** Paid by SMS (pay types 1 and 9) at a price the app lists itself; not in the lists of funid 72. */
        public boolean sms;
    }

    public static class Event {
        public int id;
        public String title;
        public String page;
        public String start = "";
        public String end = "";
    }

    public static class BookList {
        public int id;
        public int user;
        public String title;
        public String intro;
        public List<Integer> books = new ArrayList<>();
        public Set<Integer> marks = new LinkedHashSet<>();
        public long time;
        /** The owner's recommendation and tags per book, and when it was added. */
        public Map<Integer, ListBook> items = new HashMap<>();
        /** When each collector last opened the list (ms), for its "updated" mark. */
        public Map<Integer, Long> seen = new HashMap<>();
    }

    public static class ListBook {
        public String intro;
        public List<String> tags = new ArrayList<>();
        public long time;
    }

    public static class Reply {
        public int id;
        public int user;
        public String content;
        public long time;
        public int toUser;
        public Set<Integer> likes = new LinkedHashSet<>();
        public List<Reply> replies = new ArrayList<>();
    }

    public static class Review {
        public int id;
        public int user;
        public int book;
        public String content;
        public List<String> tags = new ArrayList<>();
        public int voiceSeconds;
        public String voice;
        public long time;
        public Set<Integer> likes = new LinkedHashSet<>();
        public List<Reply> replies = new ArrayList<>();
    }

    public static class Comment {
        public int id;
        public int user;
        public int book;
        public String content;
        public long time;
        public Set<Integer> praises = new LinkedHashSet<>();
        public List<Comment> replies = new ArrayList<>();
    }

    /** A review message to user: 1 like of a review, 2 like of a reply, 3 reply to a review, 4 reply to a reply. */
    public static class Note {
        public int id;
        public int user;
        public int from;
        public int type;
        public int review;
        /** The reply thread it concerns (0 for type 1). */
        public int reply;
        public String content;
        public long time;
        public boolean read;
    }

    public static class Message {
        public int id;
        public int type;
        public String title;
        public String content;
        public long time;
        /** The sender's user id: 1, the editors, for letters of the site. */
        public int from = 1;
        public boolean read;
    }

    /** A line of the user's buy records: what was bought and the coins it cost. */
    public static class Spend {
        public String event;
        public int coins;
        public long time;
    }

    public static class Order {
        public String id;
        public int user;
        public int amount;
        public int type;
        public boolean paid;
        public long time;
        /** The pay point it buys. */
        public int paypoint;
    }

    public static class User {
        public int id;
        public String phone;
        public String password;
        public String nickname;
        public String sex = "1";
        public String acc_type;
        public String head_img;
        public int coin;
        public int point;
        public int vip;
        public String duedate = "";
        public int coupon_read;
        public String category = "";
        public String session;
        public Map<Integer, Long> shelf = new LinkedHashMap<>();
        public Map<Integer, Set<Integer>> bought = new HashMap<>();
        public Map<Integer, Long> coupons = new HashMap<>();
        /** bookId → {last read time (ms), last chapter id, reading time summed}, the latest last. */
        public Map<Integer, long[]> read = new LinkedHashMap<>();
        public Set<String> signDays = new LinkedHashSet<>();
        public List<Message> messages = new ArrayList<>();
        public List<String> records = new ArrayList<>();
        public int unread;
        /** The device (uuid) that made the account; a guest account is the device's. */
        public String uuid;
        /** The login name of an auto-registered account. */
        public String account;
        /** accounttype:userid of a third-party account. */
        public String openid;
        /** Sign-in day (yyyy-MM-dd) → the coins it gave. */
        public Map<String, Integer> signCoins = new LinkedHashMap<>();
        /** Coins spent (chapters, membership), the latest last. */
        public List<Spend> spent = new ArrayList<>();

        String name() {
            return nickname != null ? nickname : "读者" + id;
        }
    }

    // seeded
    public List<Category> categories = new ArrayList<>();
    public List<Book> books = new ArrayList<>();
    public List<Poster> posters = new ArrayList<>();
    public List<PayPoint> paypoints = new ArrayList<>();
    public List<Event> events = new ArrayList<>();
    public List<BookList> booklists = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public int versionCode;
    public String versionDesc;

    // grown by requests
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, User> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, Integer> exchangeCodes = new HashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<String> feedbacks = new ArrayList<>();
    public final List<String> events_reported = new ArrayList<>();
    public final List<Note> notes = new ArrayList<>();
    /** Uploaded voice clips by name, served under /voice/. */
    public final Map<String, byte[]> voices = new HashMap<>();
    /** Uploaded avatars by name (with .png), served under /img/. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** Exchange codes already redeemed. */
    public final Set<String> usedCodes = new LinkedHashSet<>();
    private int nextId = 1000;

    /** The state seeded from seed.json (the stub.seed property, else stubs/stubserver/seed.json). */
    public static Store seeded() throws IOException {
        Path p = Paths.get(System.getProperty("stub.seed", "stubs/stubserver/seed.json"));
        try (Reader r = new InputStreamReader(Files.newInputStream(p), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(r, Store.class);
            for (Review rv : s.reviews) s.nextId = Math.max(s.nextId, rv.id + 1);
            // the seeded reviews and book lists are the editors'
            User editor = new User();
            editor.id = 1;
            editor.nickname = "编辑部";
            s.users.put(editor.id, editor);
            return s;
        }
    }

    synchronized int newId() {
        return nextId++;
    }

    User newUser(String acc_type) {
        User u = new User();
        u.id = newId();
        u.acc_type = acc_type;
        u.session = java.util.UUID.randomUUID().toString().replace("-", "");
        users.put(u.id, u);
        sessions.put(u.session, u);
        return u;
    }

    /** A fresh session for the user; the old one no longer signs in. */
    User relogin(User u) {
        sessions.remove(u.session);
        u.session = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(u.session, u);
        return u;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    Book book(int id) throws ApiError {
        for (Book b : books) if (b.id == id) return b;
        throw new ApiError(404, "书籍不存在");
    }

    Category category(int id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    Review review(int id) throws ApiError {
        for (Review r : reviews) if (r.id == id) return r;
        throw new ApiError(404, "书评不存在");
    }

    /** A reply of any review, or a reply to a reply, by id. */
    Reply reply(int id) throws ApiError {
        for (Review r : reviews)
            for (Reply p : r.replies) {
                if (p.id == id) return p;
                for (Reply q : p.replies) if (q.id == id) return q;
            }
        throw new ApiError(404, "回复不存在");
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static String img(String name) {
        return StubServer.baseUrl() + "img/" + name + ".png";
    }
}
