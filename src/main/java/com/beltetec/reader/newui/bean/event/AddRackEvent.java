package com.beltetec.reader.newui.bean.event;

/**
 * 点击加入书架通知
 */

public class AddRackEvent {
}
