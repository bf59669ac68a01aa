/*
 * Holds a response made of a status code, a list of posters and a list of user entries. Each entry
 * carries a user's profile fields and that user's books.
 */
package com.beltetec.reader.domain.book;

import com.beltetec.reader.domain.select.Poster;

import java.util.List;

/**
 * Fields are public and have no accessors. The nested Book is a separate type from
 * com.beltetec.reader.newui.bean.Book.
 */
public class MapEntry{

    public List<Inner>data;
    public List<Poster> posters;
    public int status;


    public static class Inner{
        public String nickname;
        /**
         * Distance and time are stored as the strings received; nothing here converts them to
         * numbers.
         */
        public String distance;
        public String sex;
        public String usericon;
        public String time;
        public int uid;

        public List<Book> books;

        public static class Book{
            public String book_id;
            public String cover;
            public String end_type;
            public String book_name;
            public String type;
            public String update_time;
            public String book_size;
            public String author;
        }
    }
}
