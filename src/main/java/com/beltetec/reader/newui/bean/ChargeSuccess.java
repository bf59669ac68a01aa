/*
 * Holds the account after a top-up, with status and msg inherited. All fields are read-only
 * through getters.
 */
package com.beltetec.reader.newui.bean;

import com.beltetec.reader.domain.select.Poster;
import java.util.List;

/**
 * 充值到账后的账户：coin 阅读币、vip、point 积分，posters 是要弹出的广告
 */
public class ChargeSuccess extends BaseResopnse {
    private int coin;
    private int vip;
    private int point;
    private List<Poster> posters;

    public int getCoin() {
        return coin;
    }

    public int getVip() {
        return vip;
    }

    public int getPoint() {
        return point;
    }

    public List<Poster> getPosters() {
        return posters;
    }
}
