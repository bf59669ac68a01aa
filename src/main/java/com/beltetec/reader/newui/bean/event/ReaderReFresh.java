package com.beltetec.reader.newui.bean.event;

/**
 * 更新阅读器，更新背景
 */

public class ReaderReFresh {
}
