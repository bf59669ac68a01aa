/*
 * Holds a recommendation page as public fields: a status code, banner and poster lists, titled
 * book modules, and a flat list of guessed books.
 */
package com.beltetec.reader.domain.like;

import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.bean.Book;

import java.util.List;

/**
 * 你可能喜欢
 */

public class Like {

    public int status;
    public List<Poster> banner;
    public List<LikeType> book_modules;
    public List<Poster> posters;
    public List<Book> book_guess;

    /**
     * Each module pairs a title and subtitle with its own book list, a size and two numeric
     * identifiers.
     */
    public static class LikeType {
        public String title;
        public String sub_title;
        public int size;
        public int module_id;
        public int type_id;
        public List<Book> books;
    }

}
