/*
 * Base of server data types; toJson writes the subclass's fields through a fresh Gson.
 */
package com.beltetec.reader.domain;

import com.google.gson.Gson;

/**
 * 服务器返回数据的基类。toJson 把对象写回 JSON，JsonCache 缓存的就是这段文本。
 */
public abstract class BaseType {

    public String toJson() {
        return new Gson().toJson(this);
    }
}
