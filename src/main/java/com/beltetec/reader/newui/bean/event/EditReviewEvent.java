package com.beltetec.reader.newui.bean.event;

/**
 * 点击编辑书评通知
 */

public class EditReviewEvent {
}
