/*
 * Robolectric tests that reach the home screen as a visitor, then start one screen directly by its
 * intent through AppDriver.start and check what it shows. Most first seed StubServer's store with
 * another user, a read record, a shelved book, a sign-in day, an order, a message or an exchange
 * code. The seeding is done under the store's monitor, since the server's handlers write the store
 * too. The tests then poll with waitUntil until the screen shows what the store now holds.
 * MediaStand answers the import test's media queries by walking external storage itself. Each test
 * calls homeAsVisitor first, so the server runs and the visitor's user exists before
 * CommonUtil.getUID is looked up in the store.
 */
package com.qz.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltetec.reader.domain.book.LocalBook;
import com.beltetec.reader.hx.ChatActivity;
import com.beltetec.reader.hx.ChatListActivity;
import com.beltetec.reader.newui.activity.BoyGirlLikeActivity;
import com.beltetec.reader.newui.activity.LevelPrivilegeActivity;
import com.beltetec.reader.newui.activity.MyLevelActivity;
import com.beltetec.reader.newui.activity.InforMationActivity;
import com.beltetec.reader.newui.activity.MineActivity;
import com.beltetec.reader.newui.activity.PopuwindowActivity;
import com.beltetec.reader.newui.bean.Book;
import com.beltetec.reader.domain.user.dao.UserDao;
import com.beltetec.reader.ui.activity.BookDirMarkActivity;
import com.beltetec.reader.ui.activity.ChangePagerActivity;
import com.beltetec.reader.ui.activity.FontActivity;
import com.beltetec.reader.ui.activity.HelpActivity;
import com.beltetec.reader.ui.activity.PayRecordActivity;
import com.beltetec.reader.ui.activity.SignInActivity;
import com.beltetec.reader.util.SPUtils;
import com.selvobex.reader.core.finals.TypefaceDefine;
import com.beltetec.reader.newui.activity.ReadBookActivity2;
import com.beltetec.reader.ui.activity.ImportBookActivity;
import com.beltetec.reader.util.CommonUtil;
import com.selvobex.reader.core.ChapterCache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** The import, chat, girls' page and level screens, and the screens of older versions, each started by its intent as a host would. */
@RunWith(RobolectricTestRunner.class)
public class LeftoverScreensTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The .txt files of the storage are listed; the chosen one opens in the reader. */
    @Test
    public void importListsTxtFilesAndReadsTheChosenOne() throws Exception {
        // homeAsVisitor runs first so the database helper and the store are reset before the files
        // are written and the provider registered.
        AppDriver.homeAsVisitor();
        File dir = Environment.getExternalStorageDirectory();
        // The text is written as UTF-8; at 3 bytes per Chinese character this file is larger than
        // the 6-byte "一行" note, which decides the list order.
        Files.write(new File(dir, "本地小说.txt").toPath(), "第一章 雨夜\n  城里下了一夜的雨。".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "笔记.txt").toPath(), "一行".getBytes(StandardCharsets.UTF_8));
        // The 100-byte image is larger than both text files, so only the text filter keeps it off
        // the list.
        Files.write(new File(dir, "封面.png").toPath(), new byte[100]);
        // Registering under the "media" authority sends the import screen's MediaStore queries to
        // MediaStand.
        ShadowContentResolver.registerProviderInternal("media", new MediaStand());

        ImportBookActivity list = AppDriver.start(new Intent(app(), ImportBookActivity.class));
        ListView lv = list.findViewById(R.id.lv_local_books);
        // Two rows: the two .txt files, with the .png dropped by the type filter.
        assertEquals(2, lv.getAdapter().getCount());
        // The larger text file comes first since MediaStand sorts by size, and its title column
        // has lost ".txt".
        assertEquals("本地小说", ((LocalBook) lv.getAdapter().getItem(0)).getFileName());

        // An item click on the first row opens the reader for that file.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        ReadBookActivity2 reader = AppDriver.follow(3000);
        // the first page of a book is its cover; a tap on the right turns to the text
        AppDriver.waitUntil(() -> false, 1000);
        android.view.View page = com.selvobex.reader.core.client.ReaderEngine.getInstance().getmPageWidget();
        // A tap at 90% of the width and half the height lands on the right side of the page
        // widget; tap sends down and up 50 ms apart, then runs the clock half a second.
        AppDriver.tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.5f);
        // The current chapter's lines in ChapterCache must hold the file's body text.
        assertTrue(AppDriver.waitUntil(() -> ChapterCache.CACHE.getCurrentCharacter().getLines().toString().contains("城里下了一夜的雨"), 5000));
        // a local book is no shelf book: leaving asks nothing
        reader.finish();
        // finish on a local book goes through with no question shown, leaving the activity
        // finishing.
        assertTrue(reader.isFinishing());
    }

    /** The readers who read lately (78), then a chat with one of them under the books the user reads. */
    @Test
    public void chatListsReadersAndChatsWithOne() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store s = StubServer.get().store();
        Store.User other = new Store.User();
        // The id is 500000 plus a random part below 99999.
        other.id = 500000 + (int) (Math.random() * 99999);
        other.nickname = "书友" + other.id;
        // The read map is filled before the user is put into the store, so no lock is needed for
        // it yet.
        other.read.put(s.books.get(2).id, new long[]{System.currentTimeMillis(), 1, 60});
        // Adding the other reader and giving this user a read book happen under the store's
        // monitor, where the server's handlers also write.
        synchronized (s) {
            s.users.put(other.id, other);
            s.users.get(CommonUtil.getUID(home)).read.put(s.books.get(4).id, new long[]{System.currentTimeMillis(), 1, 60});
        }

        ChatListActivity list = AppDriver.start(new Intent(app(), ChatListActivity.class));
        // tv_contact switches the list screen to its contacts before the list is read.
        AppDriver.click(list, R.id.tv_contact);
        ListView contacts = list.findViewById(R.id.lv_contact);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(contacts).contains(other.nickname), 5000));
        // The row is the text index halved, which expects two texts per row: a nickname at index 5
        // gives row 2. getChildAt takes a laid-out child, which equals the adapter position only
        // while the list is at its top.
        int row = AppDriver.texts(contacts).indexOf(other.nickname) / 2;
        contacts.performItemClick(contacts.getChildAt(row), row, row);

        ChatActivity chat = AppDriver.follow(3000);
        assertTrue(AppDriver.texts(chat).contains(other.nickname));
        // The chat shows the books this user reads, so book 4 from the seeded read entry is
        // expected in gv_books.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(chat.findViewById(R.id.gv_books)).contains(s.books.get(4).name), 5000));
        assertEquals(String.valueOf(other.id), chat.getToChatUsername());
    }

    /** The girls' page (75) shows girls' books; another batch of guesses (76) leaves out what the user shelved. */
    @Test
    public void guessYouLikeShowsTheGendersBooksAndNewGuesses() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store s = StubServer.get().store();
        // The launch intent is built with "girl", and the screen's heading must match it.
        BoyGirlLikeActivity like = AppDriver.start(BoyGirlLikeActivity.getLaunchIntent(app(), "girl"));
        assertTrue(AppDriver.texts(like).contains("女生最爱"));
        ListView lv = like.findViewById(R.id.lv_like);
        // More than two rows means the list has loaded.
        assertTrue(AppDriver.waitUntil(() -> lv.getAdapter().getCount() > 2, 5000));
        List<String> girls = new ArrayList<>(), boys = new ArrayList<>();
        // Books are split by their category's global_type; categories are read at category - 1, so
        // a book in category 3 reads categories.get(2), and type 2 marks the girls' side.
        for (Store.Book b : s.books) (s.categories.get(b.category - 1).global_type == 2 ? girls : boys).add(b.name);
        List<String> shown = AppDriver.texts(lv);
        assertTrue(shown.contains(girls.get(0)));
        for (String boy : boys) assertTrue(!shown.contains(boy));

        android.widget.GridView guess = like.findViewById(R.id.gv_you_like);
        // The guesses are read from the adapter's items, so books not on screen count too.
        assertTrue(names(guess).contains(boys.get(0)));
        // Shelving book 0 under the store's monitor; the next batch of guesses must leave it out.
        synchronized (s) {
            s.users.get(CommonUtil.getUID(home)).shelf.put(s.books.get(0).id, System.currentTimeMillis());
        }
        // Climbs from the grid until an ancestor whose subtree holds ll_more; findViewById
        // searches a view and all its descendants.
        android.view.View footer = guess;
        while (footer.findViewById(R.id.ll_more) == null) footer = (android.view.View) footer.getParent();
        footer.findViewById(R.id.ll_more).performClick();
        assertTrue(AppDriver.waitUntil(() -> !names(guess).contains(s.books.get(0).name), 5000));
        assertTrue(names(guess).contains(s.books.get(1).name));
    }

    /**
     * Reads each adapter item as a Book bean and takes its name, so every item the adapter holds
     * counts, shown or not.
     */
    private static List<String> names(android.widget.AdapterView<?> v) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < v.getAdapter().getCount(); i++) out.add(((com.beltetec.reader.newui.bean.Book) v.getAdapter().getItem(i)).getBook_name());
        return out;
    }

    /** The level, today's and this month's tasks, and the privilege page's experience come from the user's records (139). */
    @Test
    public void levelShowsExperienceAndMissions() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store s = StubServer.get().store();
        synchronized (s) {
            // Adds today's date in ISO form to the user's sign days, the same form the sign-in
            // test checks for.
            s.users.get(CommonUtil.getUID(home)).signDays.add(java.time.LocalDate.now().toString());
        }
        MyLevelActivity level = AppDriver.start(new Intent(app(), MyLevelActivity.class));
        // With that one sign-in day the level reads LV1, then experience 5 with 95 still needed.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(level).contains("LV1"), 5000));
        assertTrue(AppDriver.texts(level).contains("当前经验5，距离下一等级还需95经验"));
        List<String> day = AppDriver.texts(level.findViewById(R.id.vp_mission));
        // The pager's texts list today's tasks, each followed by its state or its progress.
        assertTrue(day.containsAll(java.util.Arrays.asList("签到", "已完成", "使用100阅读币", "0/100", "充值1次", "0/1")));
        AppDriver.click(level, R.id.tab_month);
        // The month tab moves the pager to its second page, index 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) level.findViewById(R.id.vp_mission)).getCurrentItem());
        assertTrue(AppDriver.texts(level.findViewById(R.id.vp_mission)).contains("本月签到（天）"));

        LevelPrivilegeActivity privilege = AppDriver.start(new Intent(app(), LevelPrivilegeActivity.class));
        // The privilege screen reads the same experience, 5, and the same 95 remaining.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(privilege).contains("我的经验值:5，距离下一级还差：95"), 5000));
    }

    /** Older reader settings: the page-turn mode and the font chosen are stored where the reader reads them. */
    @Test
    public void oldReaderSettingsStoreTheChoice() throws Exception {
        AppDriver.homeAsVisitor();
        ChangePagerActivity pager = AppDriver.start(new Intent(app(), ChangePagerActivity.class));
        ((RadioButton) pager.findViewById(R.id.rb_fg)).performClick();
        // The page-turn mode is stored under "page_anim_type"; 1 is only the default, and the
        // chosen button must leave 2.
        assertEquals(2, SPUtils.get(pager, "page_anim_type", 1));
        assertEquals("仿真翻页", ((TextView) pager.findViewById(R.id.tv_pager_mode)).getText().toString());

        FontActivity font = AppDriver.start(new Intent(app(), FontActivity.class));
        ((RadioButton) font.findViewById(R.id.rb_fzzyj)).performClick();
        // The font choice shows both in TypefaceDefine.INSTANCE's current typeface and in the name
        // label.
        assertEquals(TypefaceDefine.default_typeface_fzzyj, TypefaceDefine.INSTANCE.getCurrent());
        assertEquals("方正准圆", ((TextView) font.findViewById(R.id.tv_font_name)).getText().toString());
    }

    /** Old records screen (16): the user's recharge orders, paid or not. */
    @Test
    public void payRecordsListTheOrders() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store s = StubServer.get().store();
        Store.Order o = new Store.Order();
        // "T" and the nanoTime value give the order an id of its own within the run.
        o.id = "T" + System.nanoTime();
        o.user = CommonUtil.getUID(home);
        // The amount 600 is expected on screen as "6元", so the screen shows it divided by 100.
        o.amount = 600;
        o.paypoint = s.paypoints.get(0).id;
        o.time = System.currentTimeMillis();
        // The order is added under the store's monitor, as the server's handlers also write the
        // orders.
        synchronized (s) {
            s.orders.add(o);
        }
        PayRecordActivity records = AppDriver.start(new Intent(app(), PayRecordActivity.class));
        // No paid mark is set on the order, so the record must show 未支付.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(records).toString().contains("6元 未支付"), 5000));
    }

    /** Old sign-in calendar (47, 48): today's button signs in, gives coins and marks the day. */
    @Test
    public void signInCalendarSignsToday() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        // me is the store's live user object, so later reads see what the server's handlers write
        // to it.
        Store.User me = StubServer.get().store().users.get(CommonUtil.getUID(home));
        SignInActivity sign = AppDriver.start(new Intent(app(), SignInActivity.class));
        GridView days = sign.findViewById(R.id.gv_date);
        // More than 28 cells means the month's calendar has loaded.
        assertTrue(AppDriver.waitUntil(() -> days.getAdapter().getCount() > 28, 5000));
        int today = java.time.LocalDate.now().getDayOfMonth();
        // The test takes the adapter position equal to the day of the month, 5 on the 5th, and
        // builds a fresh cell view to click.
        View cell = days.getAdapter().getView(today, null, days);
        cell.findViewById(R.id.iv_sign_in_btn).performClick();
        assertTrue(AppDriver.waitUntil(() -> me.signDays.contains(java.time.LocalDate.now().toString()), 5000));
        assertTrue(me.coin > 0);
        // A freshly built cell for the same position must now show the coins gained, e.g. "+10"
        // for 10 coins.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(days.getAdapter().getView(today, null, days)).contains("+" + me.coin), 5000));
    }

    /** Old help screen: the questions and answers. */
    @Test
    public void helpShowsQuestions() throws Exception {
        AppDriver.homeAsVisitor();
        HelpActivity help = AppDriver.start(new Intent(app(), HelpActivity.class));
        // The questions are on screen as soon as the activity is resumed, without a network wait.
        assertTrue(AppDriver.texts(help).contains("1. 注册时手机收不到验证码？"));
    }

    /** Old message centre (98): the letters to the user. */
    @Test
    public void informationListsLetters() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store.Message m = new Store.Message();
        // 700000 plus a random part below 9999 makes the id, and the content carries it, so the
        // text checked belongs to this test's letter.
        m.id = 700000 + (int) (Math.random() * 9999);
        m.type = 1;
        m.title = "通知";
        m.content = "欢迎来到书城" + m.id;
        m.time = System.currentTimeMillis();
        Store s = StubServer.get().store();
        synchronized (s) {
            s.users.get(CommonUtil.getUID(home)).messages.add(m);
        }
        InforMationActivity info = AppDriver.start(new Intent(app(), InforMationActivity.class));
        // The tv_contact tab is clicked before the letter is looked for.
        AppDriver.click(info, R.id.tv_contact);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(info).contains(m.content), 5000));
    }

    /** Old personal centre (84): a 16-character exchange code gives its coins; another length is refused. */
    @Test
    public void mineActivityExchangesACode() throws Exception {
        Activity home = AppDriver.homeAsVisitor();
        Store s = StubServer.get().store();
        // "X", the digits of nanoTime and ten letters, cut to 16 characters; the letters pad a
        // short number, e.g. 123456789 gives "X123456789ABCDEF".
        String code = ("X" + System.nanoTime() + "ABCDEFGHIJ").substring(0, 16);
        synchronized (s) {
            // The store maps the code to 1000 coins.
            s.exchangeCodes.put(code, 1000);
        }
        MineActivity mine = AppDriver.start(new Intent(app(), MineActivity.class));
        AppDriver.click(mine, R.id.rl_exchange);
        // The exchange dialog is the latest dialog Robolectric recorded; its decor view holds the
        // field and the button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText et = dialog.findViewById(R.id.et_excode);
        et.setText("12345");
        dialog.findViewById(R.id.btn_exchange).performClick();
        // A 5-character code is refused with this toast.
        assertEquals("请输入正确的16位兑换码！", ShadowToast.getTextOfLatestToast());
        et.setText(code);
        dialog.findViewById(R.id.btn_exchange).performClick();
        // The local user row keeps its coins as a string, which reads "1000" once the server's
        // answer is stored.
        assertTrue(AppDriver.waitUntil(() -> "1000".equals(new UserDao(mine).select().getCoin()), 5000));
        // The store must have credited the same user.
        assertEquals(1000, s.users.get(CommonUtil.getUID(home)).coin);
    }

    /** Old directory screen: the chapters of the book. */
    @Test
    public void dirMarkListsTheChapters() throws Exception {
        AppDriver.homeAsVisitor();
        Store.Book b = StubServer.get().store().books.get(0);
        // The bean carries only the book's id and name.
        Book book = new Book();
        book.setBook_id(String.valueOf(b.id));
        book.setBook_name(b.name);
        BookDirMarkActivity dirs = AppDriver.start(BookDirMarkActivity.getLaunchIntent(app(), book, 0));
        // The name shows at once; the chapter titles come from the server and are polled for.
        assertTrue(AppDriver.texts(dirs).contains(b.name));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(dirs).toString().contains(b.chapters.get(0).title), 5000));
    }

    /** Old demo screen: a tap opens the edit popup, whose button closes it. */
    @Test
    public void popupOpensTheEditor() throws Exception {
        AppDriver.homeAsVisitor();
        PopuwindowActivity pop = AppDriver.start(new Intent(app(), PopuwindowActivity.class));
        // btn_scenc opens the popup; the same id names the popup's own button that closes it.
        AppDriver.click(pop, R.id.btn_scenc);
        PopupWindow w = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        assertTrue(w.getContentView().findViewById(R.id.edit_content) != null);
        w.getContentView().findViewById(R.id.btn_scenc).performClick();
        assertTrue(!w.isShowing());
    }

    /**
     * The host's media store, which Robolectric lacks: the files under the external storage with
     * their MediaStore columns; text/plain for .txt files.
     */
    public static class MediaStand extends ContentProvider {
        /**
         * Returns true so the provider counts as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query the same way whatever the uri, arguments and sort: it lists the
         * files under external storage, largest first, keeps only .txt names when the selection
         * mentions text/plain, and fills the projection's columns for each file.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<File> files = new ArrayList<>();
            walk(Environment.getExternalStorageDirectory(), files);
            // Sizes are compared in reverse, so a 100-byte file comes before a 6-byte one.
            files.sort((a, b) -> Long.compare(b.length(), a.length()));
            MatrixCursor c = new MatrixCursor(projection);
            for (File f : files) {
                // The type filter is a plain text test on the selection string; a selection
                // without "text/plain" keeps every file.
                if (selection.contains("text/plain") && !f.getName().endsWith(".txt")) continue;
                List<Object> row = new ArrayList<>();
                for (String col : projection) {
                    // TITLE drops the last extension ("本地小说.txt" gives "本地小说"), DATA is the path,
                    // SIZE the length in bytes and DATE_MODIFIED lastModified in seconds; any
                    // other column gets the absolute hash of the path, the same value for the same
                    // file.
                    if (col.equals(MediaStore.Files.FileColumns.TITLE)) row.add(f.getName().replaceAll("\\.[^.]*$", ""));
                    else if (col.equals(MediaStore.MediaColumns.DATA)) row.add(f.getPath());
                    else if (col.equals(MediaStore.MediaColumns.SIZE)) row.add(f.length());
                    else if (col.equals(MediaStore.MediaColumns.DATE_MODIFIED)) row.add(f.lastModified() / 1000);
                    else row.add(Math.abs(f.getPath().hashCode()));
                }
                c.addRow(row);
            }
            return c;
        }

        /**
         * Recurses into each subdirectory; a null from listFiles, for a path it cannot list, is
         * passed over.
         */
        private static void walk(File dir, List<File> out) {
            File[] in = dir.listFiles();
            if (in != null) for (File f : in) if (f.isDirectory()) walk(f, out); else out.add(f);
        }

        /**
         * getType, insert, delete and update do nothing: getType and insert answer null, delete
         * and update report 0 rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
