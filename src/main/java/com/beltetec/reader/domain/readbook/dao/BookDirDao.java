/*
 * Stores and queries Dir chapter-directory rows in a local ORMLite table reached through
 * DatabaseHelper's Dir DAO, matching on bookid, pid, the row id and curr_page. add writes one
 * entry and addAll writes a whole BookDir page; both skip an entry when a row with the same bookid
 * and pid already exists. The next and previous chapter lookups compare id values against the row
 * found for a pid. Each method catches its own database errors, prints them and returns null,
 * false or an empty RetNextDir, so callers only ever see a failure as missing data.
 */
package com.beltetec.reader.domain.readbook.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.readbook.BookDir;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.RetNextDir;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BookDirDao {

    /**
     * The injected context is passed to DatabaseHelper.getHelper on every call instead of keeping
     * a helper reference.
     */
    private Context context;

    @Inject
    public BookDirDao(@ActivityContext Context context) {
        this.context = context;
    }

    public void add(Dir dir) {
        try {
            // An existing row with the same bookid and pid makes this a silent no-op, so repeated
            // calls for one chapter create at most one row.
            Dir dirTemp = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().where().eq("bookid", dir.getBookid()).and().eq("pid", dir.getPid()).queryForFirst();
            if (dirTemp == null)
                DatabaseHelper.getHelper(context).getBookDirDao().create(dir);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addAll(final BookDir dirs) {
        // These locals start as null so the catch and finally blocks can tell how far setup got
        // before a failure.
        Dao<Dir, Integer> dao = null;
        ConnectionSource cs = null;
        DatabaseConnection conn = null;
        try {
            dao = DatabaseHelper.getHelper(context).getBookDirDao();
            cs = dao.getConnectionSource();
            conn = cs.getReadWriteConnection();
            // Turning auto-commit off holds the inserts below until the single commit at the end.
            conn.setAutoCommit(false);
            // With pid "0", every stored row for the book is deleted first, so the duplicate
            // checks below find nothing and every entry is written. deleteByid catches its own
            // errors, so a failed delete neither stops the inserts nor causes a rollback.
            if (dirs.getPid().equals("0")) {
                deleteByid(String.valueOf(dirs.getBookid()));
            }
            // getDirs must be non-null here; a NullPointerException is not handled by the
            // SQLException catch, so no rollback runs and only the finally block executes.
            for (Dir dir : dirs.getDirs()) {
                Dir dirTemp = dao.queryBuilder().where().eq("bookid", dir.getBookid()).and().eq("pid", dir.getPid()).queryForFirst();
                if (dirTemp == null)
                    dao.create(dir);
            }
            // Reached only if every query and insert succeeded. Any SQLException skips the commit,
            // rolls the open transaction back, then reaches the release in finally.
            conn.commit(null);
        } catch (SQLException e) {
            e.printStackTrace();
            if (conn != null) {
                try {
                    conn.rollback(null);
                } catch (SQLException e1) {
                    //ignore
                }
            }
        } finally {
            // The connection is released whether the transaction committed or rolled back, and
            // errors during release are ignored.
            if (conn != null && cs != null) {
                try {
                    cs.releaseConnection(conn);
                } catch (SQLException e) {
                    //ignore
                }
            }
        }
    }

    /**
     * No ordering is applied, so this returns whichever row the query yields first for the book,
     * or null when there are none or the query fails.
     */
    public Dir selectfirstChapter(String book_id) {
        Dir dir = null;
        try {
            dir = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().where().eq("bookid", book_id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * If no row matches pid, the returned RetNextDir has no dir set rather than being null.
     */
    public RetNextDir selectNextChapter(String pid,String book_id){
        RetNextDir retNextDir=new RetNextDir();
        try {
            Dir dirTemp = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().where().eq("bookid", book_id).and().eq("pid", pid).queryForFirst();
            QueryBuilder<Dir, Integer> builder = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder();
            if (dirTemp != null) {
                // The candidate must have a larger id and sit on the same curr_page or the next
                // one. For a row with id 10 on page 3, any row with an id above 10 on page 3 or 4
                // qualifies. There is no orderBy, so the first row returned is the one chosen.
                builder.where().eq("bookid", book_id).and().gt("id", dirTemp.getId()).and().between("curr_page", dirTemp.getCurr_page(), dirTemp.getCurr_page() + 1);
                builder.limit(1L);
                Dir dir = builder.queryForFirst();
                retNextDir.setDir(dir);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return retNextDir;
    }

    /**
     * curr_page is matched as the given string. The result is null on error and an empty list when
     * nothing matches.
     */
    public List<Dir> selectPage(String bookid, String curr_page) {
        List<Dir> dirs = null;
        try {
            dirs = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().where().eq("bookid", bookid).and().eq("curr_page", curr_page).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dirs;
    }

    public Dir selectById(int id, String book_id) {
        Dir dir = null;
        try {
            dir = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().where().eq("bookid", book_id).and().eq("id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir;
    }

    public RetNextDir selectPreviousChapter(String pid,String book_id){
        RetNextDir retNextDir=new RetNextDir();
        try {
            Dir dirTemp = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().where().eq("bookid", book_id).and().eq("pid", pid).queryForFirst();
            QueryBuilder<Dir, Integer> builder = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder();
            if (dirTemp != null) {
                builder.where().eq("bookid", book_id).and().lt("id", dirTemp.getId()).and().between("curr_page", dirTemp.getCurr_page(), dirTemp.getCurr_page() + 1);
                // Sorting by id in descending order makes the single-row limit pick the closest
                // lower id; without it, any earlier row on those pages could be returned.
                builder.orderBy("id", false);
                builder.limit(1L);
                Dir dir = builder.queryForFirst();
                retNextDir.setDir(dir);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return retNextDir;
    }

    public boolean isAdd(String book_id) {
        Dir dir = null;
        try {
            dir = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().where().eq("bookid", book_id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // True when at least one row exists for the book; a query error also gives false.
        return dir == null ? false : true;
    }

    public List<Dir> getDate(String book_id) {
        List<Dir> dir = null;
        try {
            dir = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().where().eq("bookid", book_id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir;
    }

    public void deleteByid(String book_id) {
        try {
            // A single raw statement removes every row for the book from tb_book_dir.
            DatabaseHelper.getHelper(context).getBookDirDao().executeRaw("delete from tb_book_dir where bookid = ?", book_id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method takes pid first, unlike getDirByPidAndBookId below, which runs the same match
     * but takes the book id first.
     */
    public Dir selecByPid(String pid, String bookid) {
        Dir dir = null;
        try {
            dir = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().where().eq("bookid", bookid).and().eq("pid", pid).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir;
    }


    /**
     * This uses the same match as selectNextChapter but returns up to four rows. It returns null,
     * not an empty list, when pid is not stored, and it catches any Exception rather than only
     * SQLException.
     */
    public List<Dir> selectNext4Chapters(String book_id, String pid) {
        List<Dir> dir = null;
        try {
            Dir dirTemp = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().where().eq("bookid", book_id).and().eq("pid", pid).queryForFirst();
            QueryBuilder<Dir, Integer> builder = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder();
            if (dirTemp != null) {
                builder.where().eq("bookid", book_id).and().gt("id", dirTemp.getId()).and().between("curr_page", dirTemp.getCurr_page(), dirTemp.getCurr_page() + 1);
                builder.limit(4L);
                dir = builder.query();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dir;
    }

    /**
     * Sets curr_page to 1 on every row of the book, so selectPage(bookid, "1") then returns all of
     * its chapters.
     */
    public void updateCurrPage(String book_id) {
        try {
            UpdateBuilder<Dir, Integer> builders = DatabaseHelper.getHelper(context).getBookDirDao().updateBuilder();
            builders.updateColumnValue("curr_page", 1).where().eq("bookid", book_id);
            builders.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the row with the highest id for the book and records the book's total row count in its
     * pcount; with 120 stored rows, the returned Dir has pcount 120.
     */
    public Dir getLastDirByBookId(String book_id) {
        Dir dir = null;
        try {
            QueryBuilder<Dir, Integer> builder = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder();
            builder.where().eq("bookid", book_id);
            builder.orderBy("id", false);
            builder.limit(1L);
            dir = builder.queryForFirst();
            if (dir != null) {
                // The count runs only when a row was found, so a book with no rows gives null
                // rather than a Dir with pcount 0.
                long count = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder().where().eq("bookid", book_id).countOf();
                dir.setPcount(count);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dir;
    }

    public Dir getDirByPidAndBookId(String book_id,String pid){
        Dir dir=null;

        try {
            QueryBuilder<Dir, Integer> builder = DatabaseHelper.getHelper(context).getBookDirDao().queryBuilder();
            builder.where().eq("bookid", book_id).and().eq("pid", pid);
            builder.limit(1L);
            dir = builder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return dir;
    }
}
