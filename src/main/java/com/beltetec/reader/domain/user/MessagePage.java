package com.beltetec.reader.domain.user;

import com.beltetec.reader.domain.BaseType;

/**
 * 消息页
 */
public class MessagePage extends BaseType {
}
