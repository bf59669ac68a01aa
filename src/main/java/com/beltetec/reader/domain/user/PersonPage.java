/*
 * Personal-center counts on top of BaseType: two ints, bought and read, that read 0 unless
 * assigned.
 */
package com.beltetec.reader.domain.user;

import com.beltetec.reader.domain.BaseType;

/**
 * 个人中心：买过和读过的书数
 */
public class PersonPage extends BaseType {
    private int buy_count;
    private int read_count;

    public int getBuy_count() {
        return buy_count;
    }

    public int getRead_count() {
        return read_count;
    }
}
