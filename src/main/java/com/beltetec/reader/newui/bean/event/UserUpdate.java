package com.beltetec.reader.newui.bean.event;

/**
 * 更新用户基本信息和余额
 */

public class UserUpdate {
}
