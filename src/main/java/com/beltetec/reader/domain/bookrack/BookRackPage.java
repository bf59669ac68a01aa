/*
 * Holds one book-rack reply as read-only fields: a status code, the rack's books, notice posters,
 * the check-in flag and the point total.
 */
package com.beltetec.reader.domain.bookrack;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.domain.select.Poster;
import java.util.List;

/**
 * 书架页：书架上的书、顶部公告、今日是否签到和积分
 */
public class BookRackPage extends BaseType {
    private int status;
    /**
     * getBooks returns this list itself, so a caller that changes it changes the page.
     */
    private List<BookRack> books;
    private List<Poster> notice;
    private int check_today;
    private int point;

    public int getStatus() {
        return status;
    }

    public List<BookRack> getBooks() {
        return books;
    }

    public List<Poster> getNotice() {
        return notice;
    }

    public int getCheck_today() {
        return check_today;
    }

    public int getPoint() {
        return point;
    }
}
