package com.beltetec.reader.newui.bean.event;

/**
 * 书单更新通知
 */

public class BookListUpdate {
}
