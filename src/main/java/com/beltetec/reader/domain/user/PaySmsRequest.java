package com.beltetec.reader.domain.user;

/**
 * 短信支付请求
 */
public class PaySmsRequest {
}
