/*
 * Holds one hot-search word; name has no setter and starts null.
 */
package com.beltetec.reader.domain.search;

/**
 * 搜索热词
 */
public class SearchKey {
    private String name;

    public String getName() {
        return name;
    }
}
