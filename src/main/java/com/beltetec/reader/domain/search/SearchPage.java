package com.beltetec.reader.domain.search;

import com.beltetec.reader.domain.BaseType;

/**
 * 搜索页
 */
public class SearchPage extends BaseType {
}
