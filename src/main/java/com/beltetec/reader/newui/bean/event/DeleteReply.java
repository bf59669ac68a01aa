package com.beltetec.reader.newui.bean.event;

/**
 * 删除回复通知
 */

public class DeleteReply {
}
