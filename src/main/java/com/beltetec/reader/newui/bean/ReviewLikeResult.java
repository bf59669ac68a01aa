package com.beltetec.reader.newui.bean;

/**
 * 点赞的结果
 */
public class ReviewLikeResult extends BaseResopnse {
}
