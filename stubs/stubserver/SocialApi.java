/*
 * Part of the server stand-in (see StubServer): book comments, book reviews (书评) with their
 * replies, likes and review messages, writing reviews (with voice clips), and book lists (书单),
 * by funid. Lists come newest first, in pages of 10; re-replies come in the order written.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.BookApi.map;
import static stubserver.BookApi.page;
import static stubserver.BookApi.pages;
import static stubserver.UserApi.ok;

final class SocialApi {
    private SocialApi() {
    }

    static void register(Map<String, StubServer.Handler> h) {
        h.put("38", r -> comments(r, ofBook(r.store, r.intParam("bookid", 0)), r.intParam("curr_page", 1)));
        h.put("37", SocialApi::commentBook);
        h.put("36", r -> comments(r, comment(r.store, r.intParam("comment_id", 0), false).replies, r.intParam("curr_page", 1)));
        h.put("34", SocialApi::replyComment);
        h.put("35", r -> praise(r, true));
        h.put("43", r -> praise(r, false));
        h.put("105", SocialApi::reviewList);
        h.put("111", SocialApi::reviewLike);
        h.put("112", SocialApi::replyLike);
        h.put("109", SocialApi::reviewDetail);
        h.put("115", SocialApi::replyReview);
        h.put("116", SocialApi::replyReply);
        h.put("117", SocialApi::delete);
        h.put("110", SocialApi::reReplies);
        h.put("106", SocialApi::myReviews);
        h.put("107", SocialApi::inform);
        h.put("108", SocialApi::message);
        h.put("101", SocialApi::bookInfo);
        h.put("102", SocialApi::writeReview);
        h.put("104", SocialApi::editReview);
        h.put("142", r -> plaza(r, byTime(r.store.booklists)));
        h.put("143", SocialApi::myMarks);
        h.put("144", SocialApi::myList);
        h.put("148", SocialApi::listDetail);
        h.put("145", SocialApi::editList);
        h.put("149", SocialApi::mark);
    }

    // ---- shapes ----

    static String avatar(Store.User u) {
        return u.head_img != null ? u.head_img : Store.img("avatar_" + u.id);
    }

    static Map<String, Object> who(Store.User u) {
        return map("uid", u.id, "nickname", u.name(), "avatar", avatar(u), "vip", String.valueOf(u.vip));
    }

    static int liked(Set<Integer> likes, Store.User me) {
        return me != null && likes.contains(me.id) ? 1 : 0;
    }

    /** A comment in the Comment shape; create_time in seconds, is_add when I praised it. */
    static Map<String, Object> comment(Store s, Store.Comment c, Store.User me) {
        Store.User w = s.users.get(c.user);
        return map("comment_id", String.valueOf(c.id), "content", c.content, "user_name", w.name(), "avatar", avatar(w),
                "vip", String.valueOf(w.vip), "create_time", String.valueOf(c.time / 1000),
                "re_count", String.valueOf(c.replies.size()), "praise_count", String.valueOf(c.praises.size()),
                "is_add", me != null && c.praises.contains(me.id));
    }

    static String voiceUrl(Store.Review rv) {
        return rv.voice == null ? null : StubServer.baseUrl() + "voice/" + rv.voice;
    }

    /** Replies to the review and to its replies. */
    static int replies(Store.Review rv) {
        int n = rv.replies.size();
        for (Store.Reply p : rv.replies) n += p.replies.size();
        return n;
    }

    /** A review in the BookReview shape: msg is the voice clip's address, msg_time its seconds. */
    static Map<String, Object> review(Store s, Store.Review rv, Store.User me) throws ApiError {
        Store.Book b = s.book(rv.book);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String t : rv.tags) tags.add(map("tid", BookApi.tagId(s, t), "name", t));
        Map<String, Object> m = who(s.users.get(rv.user));
        m.putAll(map("review_id", rv.id, "content", rv.content, "msg", voiceUrl(rv), "msg_time", rv.voice == null ? 0 : rv.voiceSeconds,
                "like", rv.likes.size(), "liked", liked(rv.likes, me), "reply", replies(rv), "book_id", b.id,
                "book_name", b.name, "cover", Store.img("cover_" + b.id), "category", s.category(b.category).name,
                "sub_category", b.tag, "words", b.words(), "end_type", b.end_type, "tags", tags));
        return m;
    }

    /** A reply in the Reply shape, with its first three re-replies. */
    static Map<String, Object> reply(Store s, Store.Reply p, Store.User me) {
        List<Map<String, Object>> re = new ArrayList<>();
        for (Store.Reply q : p.replies.subList(0, Math.min(3, p.replies.size()))) re.add(reReply(s, q));
        Map<String, Object> m = who(s.users.get(p.user));
        m.putAll(map("reply_id", p.id, "content", p.content, "time", Store.time(p.time), "like", p.likes.size(),
                "liked", liked(p.likes, me), "reply", p.replies.size(), "re_reply", re));
        return m;
    }

    /** A reply to a reply in the ReReply shape; reply_to names the re-reply it answers, if any. */
    static Map<String, Object> reReply(Store s, Store.Reply q) {
        Map<String, Object> m = who(s.users.get(q.user));
        m.putAll(map("re_reply_id", q.id, "content", q.content, "time", Store.time(q.time),
                "reply_to", q.toUser == 0 ? null : s.users.get(q.toUser).name()));
        return m;
    }

    static List<Map<String, Object>> reReplies(Store s, Store.Reply p, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Reply q : page(p.replies, page)) out.add(reReply(s, q));
        return out;
    }

    /** A list in the BookList shape: up to 5 covers and 3 tags of its books. */
    static Map<String, Object> bookList(Store s, Store.BookList l, Store.User me) throws ApiError {
        Store.User w = s.users.get(l.user);
        List<String> image = new ArrayList<>();
        Set<String> tags = new LinkedHashSet<>();
        for (int id : l.books) {
            if (image.size() < 5) image.add(Store.img("cover_" + id));
            tags.addAll(bookTags(s, l, id));
        }
        return map("lid", l.id, "title", l.title, "intro", l.intro, "nickname", w.name(), "avatar", avatar(w),
                "image", image, "tags", new ArrayList<>(tags).subList(0, Math.min(3, tags.size())),
                "books", l.books.size(), "marks", l.marks.size(), "update", updated(l, me));
    }

    /** A list with its books in the MyBookList shape; opening it clears its "updated" mark for me. */
    static Map<String, Object> listPage(Store s, Store.BookList l, Store.User me) throws ApiError {
        Store.User w = s.users.get(l.user);
        List<Map<String, Object>> books = new ArrayList<>();
        for (int id : l.books) {
            Store.Book b = s.book(id);
            Store.ListBook it = l.items.get(id);
            books.add(map("book_id", String.valueOf(id), "book_name", b.name, "author", b.author,
                    "cover", Store.img("cover_" + id), "category", s.category(b.category).name, "words", b.words(),
                    "intro", it != null && it.intro != null && !it.intro.isEmpty() ? it.intro : b.intro,
                    "tags", bookTags(s, l, id), "mark_time", Store.time(it != null ? it.time : l.time),
                    "is_local", me != null && me.shelf.containsKey(id) ? 1 : 0));
        }
        if (me != null) l.seen.put(me.id, System.currentTimeMillis());
        return ok("title", l.title, "intro", l.intro, "nickname", w.name(), "avatar", avatar(w), "marks", l.marks.size(),
                "marked", me != null && l.marks.contains(me.id) ? 1 : 0, "list", books);
    }

    // ---- helpers ----

    static <T> List<T> newestFirst(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    static String content(Req r, String what) throws ApiError {
        String c = r.param("content", "").trim();
        if (c.isEmpty()) throw new ApiError(20, what + "内容不能为空");
        return c;
    }

    static void mine(Store.User u, int author) throws ApiError {
        if (u.id != author) throw new ApiError(23, "只能操作自己发表的内容");
    }

    static List<Store.Comment> ofBook(Store s, int book) throws ApiError {
        s.book(book);
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : s.comments) if (c.book == book) out.add(c);
        return out;
    }

    /** A comment on a book, or with replies also a reply to one. */
    static Store.Comment comment(Store s, int id, boolean replies) throws ApiError {
        for (Store.Comment c : s.comments) {
            if (c.id == id) return c;
            if (replies) for (Store.Comment q : c.replies) if (q.id == id) return q;
        }
        throw new ApiError(404, "评论不存在");
    }

    /** Where a reply is: its review, the reply starting its thread, and the reply itself. */
    private record Spot(Store.Review review, Store.Reply thread, Store.Reply item) {
    }

    static Spot spot(Store s, int id) throws ApiError {
        for (Store.Review rv : s.reviews)
            for (Store.Reply p : rv.replies) {
                if (p.id == id) return new Spot(rv, p, p);
                for (Store.Reply q : p.replies) if (q.id == id) return new Spot(rv, p, q);
            }
        throw new ApiError(404, "回复不存在");
    }

    static Store.Reply newReply(Req r, Store.User u, int toUser) throws ApiError {
        Store.Reply p = new Store.Reply();
        p.content = content(r, "回复");
        p.id = r.store.newId();
        p.user = u.id;
        p.toUser = toUser;
        p.time = System.currentTimeMillis();
        return p;
    }

    /** Tells user to what from did on a review (see Store.Note), unless it is their own doing or a like told before. */
    static void note(Store s, int to, Store.User from, int type, Store.Review rv, int thread, String content) {
        if (to == from.id) return;
        for (Store.Note x : s.notes)
            if (type <= 2 && x.type == type && x.user == to && x.from == from.id && x.review == rv.id && x.reply == thread) return;
        Store.Note n = new Store.Note();
        n.id = s.newId();
        n.user = to;
        n.from = from.id;
        n.type = type;
        n.review = rv.id;
        n.reply = thread;
        n.content = content;
        n.time = System.currentTimeMillis();
        s.notes.add(n);
    }

    /** The user's unread review messages, of one review or (0) of all. */
    static int unread(Store s, int user, int review) {
        int n = 0;
        for (Store.Note x : s.notes) if (x.user == user && !x.read && (review == 0 || x.review == review)) n++;
        return n;
    }

    /** The category tag with that id (BookApi.tagId), or null. */
    static String tagName(Store s, int tid) {
        for (Store.Category c : s.categories) for (String t : c.tags) if (BookApi.tagId(s, t) == tid) return t;
        return null;
    }

    /** Tags by id (comma separated) and new ones by name. */
    static List<String> tagNames(Store s, String ids, String names) throws ApiError {
        Set<String> out = new LinkedHashSet<>();
        for (int tid : BookApi.ids(ids)) {
            String t = tagName(s, tid);
            if (t == null) throw new ApiError(25, "标签不存在");
            out.add(t);
        }
        if (names != null) for (String t : names.split(",")) if (!t.trim().isEmpty()) out.add(t.trim());
        return new ArrayList<>(out);
    }

    /**
     * Sets a review's text and voice: the clip uploaded as "msg" (msg_time seconds) replaces the old
     * one unless that is kept. A review needs a clip or 10 characters of text.
     */
    static void setBody(Req r, Store.Review rv, boolean keepVoice) throws ApiError {
        String content = r.param("content", "");
        byte[] clip = keepVoice ? null : r.files.get("msg");
        int secs = r.intParam("msg_time", 0);
        if (clip != null && (secs < 10 || secs > 600)) throw new ApiError(24, "录音时长须在10秒到10分钟之间");
        if (clip == null && !keepVoice && content.length() < 10) throw new ApiError(24, "书评内容至少10个字符以上");
        rv.content = content;
        if (keepVoice) return;
        if (rv.voice != null) r.store.voices.remove(rv.voice);
        rv.voice = clip == null ? null : "v" + r.store.newId();
        rv.voiceSeconds = clip == null ? 0 : secs;
        if (clip != null) r.store.voices.put(rv.voice, clip);
    }

    static Store.BookList listOf(Store s, int user) {
        for (Store.BookList l : s.booklists) if (l.user == user) return l;
        return null;
    }

    static Store.BookList list(Store s, int lid) throws ApiError {
        for (Store.BookList l : s.booklists) if (l.id == lid) return l;
        throw new ApiError(404, "书单不存在");
    }

    /** 1 when I collected the list and it changed since I last opened it. */
    static int updated(Store.BookList l, Store.User me) {
        return me != null && l.marks.contains(me.id) && l.time > l.seen.getOrDefault(me.id, 0L) ? 1 : 0;
    }

    static List<String> bookTags(Store s, Store.BookList l, int id) throws ApiError {
        Store.ListBook it = l.items.get(id);
        return it != null && !it.tags.isEmpty() ? it.tags : List.of(s.book(id).tag);
    }

    static List<Store.BookList> byTime(List<Store.BookList> lists) {
        List<Store.BookList> out = new ArrayList<>(lists);
        out.sort(Comparator.comparingLong((Store.BookList l) -> l.time).reversed());
        return out;
    }

    // ---- comments ----

    /** A page of comments, newest first, in the BookComments shape. */
    static Map<String, Object> comments(Req r, List<Store.Comment> all, int page) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Comment c : page(newestFirst(all), page)) out.add(comment(r.store, c, r.user()));
        return ok("comments", out, "total_page", pages(all.size()), "count", all.size());
    }

    static Store.Comment newComment(Req r, Store.User u, int book) throws ApiError {
        Store.Comment c = new Store.Comment();
        c.content = content(r, "评论");
        c.id = r.store.newId();
        c.user = u.id;
        c.book = book;
        c.time = System.currentTimeMillis();
        return c;
    }

    /** funid 37: a comment on the book; answers the book's first page of comments. */
    private static Object commentBook(Req r) throws ApiError {
        Store.User u = r.requireUser();
        List<Store.Comment> all = ofBook(r.store, r.intParam("bookid", 0));
        Store.Comment c = newComment(r, u, r.intParam("bookid", 0));
        r.store.comments.add(c);
        all.add(c);
        return comments(r, all, 1);
    }

    /** funid 34: a reply to comment re_id; answers its first page of replies. */
    private static Object replyComment(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store.Comment to = comment(r.store, r.intParam("re_id", 0), false);
        to.replies.add(newComment(r, u, to.book));
        return comments(r, to.replies, 1);
    }

    /** funids 35 and 43: praise a comment or take the praise back; answers the comment. */
    private static Object praise(Req r, boolean add) throws ApiError {
        Store.User u = r.requireUser();
        Store.Comment c = comment(r.store, r.intParam("comment_id", 0), true);
        if (c.praises.contains(u.id) == add) throw new ApiError(21, add ? "已经赞过了" : "还没有赞过");
        if (add) c.praises.add(u.id);
        else c.praises.remove(u.id);
        return ok("comments", List.of(comment(r.store, c, u)), "total_page", 1, "count", 1);
    }

    // ---- reviews ----

    /** funid 105: all reviews, newest first. */
    private static Object reviewList(Req r) throws ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Review rv : page(newestFirst(r.store.reviews), r.intParam("curr_page", 1)))
            list.add(review(r.store, rv, r.user()));
        return ok("list", list);
    }

    /** funid 111: likes the review, or takes the like back. */
    private static Object reviewLike(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store.Review rv = r.store.review(r.intParam("review_id", 0));
        if (!rv.likes.remove(u.id)) {
            rv.likes.add(u.id);
            note(r.store, rv.user, u, 1, rv, 0, rv.content);
        }
        return ok("like", rv.likes.size(), "liked", liked(rv.likes, u));
    }

    /** funid 112: likes a reply, or takes the like back. */
    private static Object replyLike(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Spot at = spot(r.store, r.intParam("reply_id", 0));
        if (!at.item.likes.remove(u.id)) {
            at.item.likes.add(u.id);
            note(r.store, at.item.user, u, 2, at.review, at.thread.id, at.item.content);
        }
        return ok("like", at.item.likes.size(), "liked", liked(at.item.likes, u));
    }

    /** funid 109: the review and a page of its replies, newest first. */
    private static Object reviewDetail(Req r) throws ApiError {
        Store.User u = r.user();
        Store.Review rv = r.store.review(r.intParam("review_id", 0));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Reply p : page(newestFirst(rv.replies), r.intParam("curr_page", 1))) list.add(reply(r.store, p, u));
        return ok("review", review(r.store, rv, u), "list", list);
    }

    /** funid 115: a reply to the review. */
    private static Object replyReview(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store.Review rv = r.store.review(r.intParam("review_id", 0));
        Store.Reply p = newReply(r, u, 0);
        rv.replies.add(p);
        note(r.store, rv.user, u, 3, rv, p.id, p.content);
        return ok();
    }

    /** funid 116: a reply in the thread of reply_id, answering re_reply_id when that is not 0. */
    private static Object replyReply(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Spot at = spot(r.store, r.intParam("reply_id", 0));
        int reId = r.intParam("re_reply_id", 0);
        Store.Reply to = reId > 0 ? spot(r.store, reId).item : at.thread;
        Store.Reply q = newReply(r, u, reId > 0 ? to.user : 0);
        at.thread.replies.add(q);
        note(r.store, to.user, u, 4, at.review, at.thread.id, q.content);
        return ok();
    }

    /** funid 117: deletes my re-reply, else my reply, else my review, by the first id that is not 0. */
    private static Object delete(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store s = r.store;
        int re = r.intParam("re_reply_id", 0), reply = r.intParam("reply_id", 0);
        if (re > 0 || reply > 0) {
            Spot at = spot(s, re > 0 ? re : reply);
            mine(u, at.item.user);
            if (at.item != at.thread) {
                at.thread.replies.remove(at.item);
            } else {
                at.review.replies.remove(at.item);
                s.notes.removeIf(n -> n.reply == at.item.id);
            }
        } else {
            Store.Review rv = s.review(r.intParam("review_id", 0));
            mine(u, rv.user);
            s.reviews.remove(rv);
            if (rv.voice != null) s.voices.remove(rv.voice);
            s.notes.removeIf(n -> n.review == rv.id);
        }
        return ok();
    }

    /** funid 110: a page of the replies in the thread of reply_id. */
    private static Object reReplies(Req r) throws ApiError {
        Spot at = spot(r.store, r.intParam("reply_id", 0));
        return ok("re_reply", reReplies(r.store, at.thread, r.intParam("curr_page", 1)));
    }

    /** funid 106: my reviews with their unread messages; unread_msg = unread letters, unread_note = unread review messages. */
    private static Object myReviews(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store s = r.store;
        List<Store.Review> mine = new ArrayList<>();
        for (Store.Review rv : s.reviews) if (rv.user == u.id) mine.add(rv);
        int p = r.intParam("curr_page", 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Review rv : page(newestFirst(mine), p)) {
            Store.Book b = s.book(rv.book);
            list.add(map("review_id", rv.id, "book_name", b.name, "cover", Store.img("cover_" + b.id), "content", rv.content,
                    "msg", voiceUrl(rv), "msg_time", rv.voice == null ? 0 : rv.voiceSeconds, "like", rv.likes.size(),
                    "reply", replies(rv), "unread", unread(s, u.id, rv.id)));
        }
        int letters = 0;
        for (Store.Message m : u.messages) if (!m.read) letters++;
        return ok("curr_page", p, "unread_msg", letters, "unread_note", unread(s, u.id, 0), "list", list);
    }

    /** funid 107: the likes and replies my review got, newest first; the page shown counts as read. */
    private static Object inform(Req r) throws ApiError {
        Store.User u = r.requireUser();
        int id = r.intParam("review_id", 0);
        List<Store.Note> all = new ArrayList<>();
        for (Store.Note n : r.store.notes) if (n.user == u.id && n.review == id) all.add(n);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Note n : page(newestFirst(all), r.intParam("curr_page", 1))) {
            Store.User f = r.store.users.get(n.from);
            list.add(map("msg_id", n.id, "type", n.type, "nickname", f.name(), "avatar", avatar(f),
                    "content", n.content, "time", Store.time(n.time)));
            n.read = true;
        }
        return ok("list", list);
    }

    /**
     * funid 108: one review message (msg_id from 107, or the notice id sent as reply_id) with its
     * review and reply thread; it counts as read.
     */
    private static Object message(Req r) throws ApiError {
        Store.User u = r.requireUser();
        int id = r.intParam("msg_id", r.intParam("reply_id", 0));
        Store.Note n = null;
        for (Store.Note x : r.store.notes) if (x.id == id && x.user == u.id) n = x;
        if (n == null) throw new ApiError(404, "消息不存在");
        n.read = true;
        Store.Review rv = r.store.review(n.review);
        Store.Reply p = n.reply == 0 ? null : spot(r.store, n.reply).thread;
        return ok("review", review(r.store, rv, u), "reply", p == null ? null : reply(r.store, p, u),
                "re_reply", p == null ? List.of() : reReplies(r.store, p, 1), "review_id", rv.id);
    }

    // ---- writing reviews ----

    /** funid 101: the book and the tags of its category. */
    private static Object bookInfo(Req r) throws ApiError {
        Store s = r.store;
        Store.Book b = s.book(r.intParam("book_id", 0));
        Store.Category c = s.category(b.category);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String t : c.tags) tags.add(map("tid", BookApi.tagId(s, t), "name", t));
        return ok("info", map("book_id", String.valueOf(b.id), "book_name", b.name, "author", b.author,
                "cover", Store.img("cover_" + b.id), "category", c.name, "sub_category", b.tag, "words", b.words(),
                "end_type", b.end_type, "intro", b.intro), "tags", tags);
    }

    /** funid 102: a new review of book_id with tags (ids), new_tags (names), text and/or a voice clip. */
    private static Object writeReview(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store s = r.store;
        Store.Review rv = new Store.Review();
        rv.book = s.book(r.intParam("book_id", 0)).id;
        rv.tags = tagNames(s, r.param("tags"), r.param("new_tags"));
        setBody(r, rv, false);
        rv.id = s.newId();
        rv.user = u.id;
        rv.time = System.currentTimeMillis();
        s.reviews.add(rv);
        return ok("review_id", rv.id);
    }

    /** funid 104: the author's new text; keep_msg 1 keeps the old clip, else a new clip or none. */
    private static Object editReview(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store.Review rv = r.store.review(r.intParam("review_id", 0));
        mine(u, rv.user);
        setBody(r, rv, r.intParam("keep_msg", 0) == 1 && rv.voice != null);
        return ok("review_id", rv.id);
    }

    // ---- book lists ----

    /** A page of lists in the BookListPlaza shape; my_list 1 when I have a list of my own, else 2. */
    private static Object plaza(Req r, List<Store.BookList> all) throws ApiError {
        Store s = r.store;
        Store.User u = r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.BookList l : page(all, r.intParam("curr_page", 1))) list.add(bookList(s, l, u));
        int update = 0;
        for (Store.BookList l : s.booklists) update |= updated(l, u);
        return ok("list", list, "my_list", u != null && listOf(s, u.id) != null ? 1 : 2, "update", update);
    }

    /** funid 143: the lists I collected. */
    private static Object myMarks(Req r) throws ApiError {
        Store.User u = r.requireUser();
        List<Store.BookList> mine = new ArrayList<>();
        for (Store.BookList l : byTime(r.store.booklists)) if (l.marks.contains(u.id)) mine.add(l);
        return plaza(r, mine);
    }

    /** funid 144: my own list; status 3 when I have none. */
    private static Object myList(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store.BookList l = listOf(r.store, u.id);
        if (l == null) {
            Map<String, Object> m = ok();
            m.put("status", 3);
            m.put("msg", "还没有创建书单");
            return m;
        }
        return listPage(r.store, l, u);
    }

    /** funid 148: list lid. */
    private static Object listDetail(Req r) throws ApiError {
        return listPage(r.store, list(r.store, r.intParam("lid", 0)), r.user());
    }

    /**
     * funid 145: creates or changes my list: title, intro, books (JSON [{book_id, intro, tags,
     * new_tags}] of the books added or edited; new ones go to the top) and books_deleted (ids, or
     * "all" to delete the list). A list needs a title and 5 books.
     */
    private static Object editList(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store s = r.store;
        Store.BookList l = listOf(s, u.id);
        if ("all".equals(r.param("books_deleted"))) {
            if (l == null) throw new ApiError(3, "还没有创建书单");
            s.booklists.remove(l);
            return ok();
        }
        String title = r.param("title", "").trim();
        if (title.isEmpty()) throw new ApiError(26, "书单标题不能为空");
        List<Map<String, String>> books = r.param("books", "").isEmpty() ? List.of()
                : new Gson().fromJson(r.param("books"), new TypeToken<List<Map<String, String>>>() { }.getType());
        long now = System.currentTimeMillis();
        List<Integer> ids = l == null ? new ArrayList<>() : new ArrayList<>(l.books);
        ids.removeAll(BookApi.ids(r.param("books_deleted")));
        Map<Integer, Store.ListBook> edited = new LinkedHashMap<>();
        List<Integer> added = new ArrayList<>();
        for (Map<String, String> b : books) {
            int id = s.book(Integer.parseInt(b.get("book_id"))).id;
            Store.ListBook it = new Store.ListBook();
            it.intro = b.get("intro");
            it.tags = tagNames(s, b.get("tags"), b.get("new_tags"));
            Store.ListBook old = l == null ? null : l.items.get(id);
            it.time = !ids.contains(id) ? now : old != null ? old.time : l.time;
            if (!ids.contains(id) && !added.contains(id)) added.add(id);
            edited.put(id, it);
        }
        ids.addAll(0, added);
        if (ids.size() < 5) throw new ApiError(27, "书单里必须有5本书籍才可以发布");
        if (l == null) {
            l = new Store.BookList();
            l.id = s.newId();
            l.user = u.id;
            s.booklists.add(l);
        }
        l.title = title;
        l.intro = r.param("intro", "");
        l.books = ids;
        l.items.putAll(edited);
        l.items.keySet().retainAll(ids);
        l.time = now;
        return ok();
    }

    /** funid 149: action "mark" collects list lid, "unmark" lets it go. */
    private static Object mark(Req r) throws ApiError {
        Store.User u = r.requireUser();
        Store.BookList l = list(r.store, r.intParam("lid", 0));
        String action = r.param("action", "");
        if ("mark".equals(action)) {
            if (!l.marks.add(u.id)) throw new ApiError(28, "已经收藏过了");
            l.seen.put(u.id, System.currentTimeMillis());
        } else if ("unmark".equals(action)) {
            if (!l.marks.remove(u.id)) throw new ApiError(28, "还没有收藏");
        } else {
            throw new ApiError(29, "未知操作");
        }
        return ok();
    }
}
