/*
 * Holds the recommend-page data on top of BaseType: book modules, top posters, bottom posters and
 * reviews. Each getter returns its field directly, and nothing in the class assigns these fields.
 */
package com.beltetec.reader.domain.recommend;

import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.domain.select.Poster;
import com.beltetec.reader.newui.bean.BookReview;
import java.util.List;

/**
 * 推荐页：书籍模块、轮播图、底部广告和书评
 */
public class RecommendPageBooks extends BaseType {
    private List<RecommendBooks> book_modules;
    private List<Poster> posters;
    private List<Poster> posters_bottom;
    private List<BookReview> reviews;

    public List<RecommendBooks> getBook_modules() {
        return book_modules;
    }

    public List<Poster> getPosters() {
        return posters;
    }

    public List<Poster> getPosters_bottom() {
        return posters_bottom;
    }

    public List<BookReview> getReviews() {
        return reviews;
    }
}
