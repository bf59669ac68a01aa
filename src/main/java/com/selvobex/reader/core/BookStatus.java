/*
 * Page step results from the controller, which the reader view branches on.
 */
package com.selvobex.reader.core;

/**
 * Description  打开书本的时候的状态
 */

public enum BookStatus {
    NO_PRE_PAGE(), NO_NEXT_PAGE(), PRE_CHAPTER_LOAD_FAILURE(), NEXT_CHAPTER_LOAD_FAILURE(), LOAD_SUCCESS(), IS_LOADING(), NONE();
}
