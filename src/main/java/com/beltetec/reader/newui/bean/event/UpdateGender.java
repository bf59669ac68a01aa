package com.beltetec.reader.newui.bean.event;

/**
 * 修改性别
 */

public class UpdateGender {
}
