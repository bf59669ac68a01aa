/*
 * Models the category page as two groups, boy and girl. Each is a BookTypeList with a name,
 * featured books and category types, all read-only through getters.
 */
package com.beltetec.reader.domain.newbookclass;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.domain.bookclass.BookType;
import com.beltetec.reader.newui.bean.Book;
import java.util.List;

/**
 * 书城分类页：男生、女生两组
 */
public class BookClass extends BaseType {
    private BookTypeList boy;
    private BookTypeList girl;

    public BookTypeList getBoy() {
        return boy;
    }

    public BookTypeList getGirl() {
        return girl;
    }

    /**
     * It is static, so an instance holds no reference to an outer BookClass.
     */
    public static class BookTypeList {
        private String type_name;
        private List<Book> books;
        private List<BookType> types;

        public String getType_name() {
            return type_name;
        }

        public List<Book> getBooks() {
            return books;
        }

        public List<BookType> getTypes() {
            return types;
        }
    }
}
