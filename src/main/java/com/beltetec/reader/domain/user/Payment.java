/*
 * An ORMLite row of tb_payment holding a generated id, an order id string, an int amount and a
 * long create_time, with no accessors.
 */
package com.beltetec.reader.domain.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 支付订单
 */
@DatabaseTable(tableName = "tb_payment")
public class Payment {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String order_id;
    @DatabaseField
    private int amount;
    @DatabaseField
    private long create_time;
}
