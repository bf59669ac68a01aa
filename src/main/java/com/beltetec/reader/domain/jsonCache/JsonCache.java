/*
 * Maps one cached reply to a row whose key the caller chooses, with the JSON kept as text.
 */
package com.beltetec.reader.domain.jsonCache;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 接口返回的 JSON 缓存，id 由各请求固定分配
 */
@DatabaseTable(tableName = "tb_json_cache")
public class JsonCache {
    @DatabaseField(id = true)
    private int id;
    /**
     * LONG_STRING lets a reply exceed the default string column length.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String json;

    public void setId(int id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
