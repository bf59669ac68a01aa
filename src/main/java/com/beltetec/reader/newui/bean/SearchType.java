/*
 * Search page response holding a list of Searchbook.Books entries and a list of Poster entries,
 * both read-only.
 */
package com.beltetec.reader.newui.bean;

import com.beltetec.reader.domain.search.Searchbook;
import com.beltetec.reader.domain.select.Poster;
import java.util.List;

/**
 * 搜索页推荐的书和活动
 */
public class SearchType extends BaseResopnse {
    private List<Searchbook.Books> books;
    private List<Poster> posters;

    public List<Searchbook.Books> getBooks() {
        return books;
    }

    public List<Poster> getPosters() {
        return posters;
    }
}
