package com.beltetec.reader.domain.rank;

import com.beltetec.reader.domain.BaseType;

/**
 * 排行页
 */
public class RankPage extends BaseType {
}
