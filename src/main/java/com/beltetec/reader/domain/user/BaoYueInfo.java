package com.beltetec.reader.domain.user;

import com.beltetec.reader.domain.BaseType;

/**
 * 包月信息
 */
public class BaoYueInfo extends BaseType {
}
