package com.beltetec.reader.newui.bean;

/**
 * 启动时的活动信息
 */
public class EventInfo {
}
