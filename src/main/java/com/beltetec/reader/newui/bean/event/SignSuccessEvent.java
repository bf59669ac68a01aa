package com.beltetec.reader.newui.bean.event;

/**
 * 签到通知
 */

public class SignSuccessEvent {
}
