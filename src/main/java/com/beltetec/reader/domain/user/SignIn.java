/*
 * An ORMLite row of tb_sign_in holding a generated id, the user's int id and the date as a string.
 */
package com.beltetec.reader.domain.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 签到记录
 */
@DatabaseTable(tableName = "tb_sign_in")
public class SignIn {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int user_id;
    @DatabaseField
    private String date;
}
