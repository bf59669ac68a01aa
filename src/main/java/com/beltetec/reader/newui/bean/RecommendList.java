/*
 * Response wrapping the list of recommendation modules under the book_modules name. The list is
 * null until set.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

public class RecommendList extends BaseResopnse {
    private List<Recommend> book_modules;

    public List<Recommend> getBook_modules() {
        return book_modules;
    }

    public void setBook_modules(List<Recommend> book_modules) {
        this.book_modules = book_modules;
    }
}
