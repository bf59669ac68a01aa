/*
 * One calendar day. The constructor sets only the day number; date has no setter, and send_coin is
 * filled through its setter.
 */
package com.beltetec.reader.domain.user;

/**
 * 签到日历的一天。date 是签到时间（秒），send_coin 是当天送的阅读币
 */
public class SignInDate {
    private int day;
    private String date;
    private int send_coin;
    /**
     * This flag starts false and is written through setIsSelect, whose name differs from the
     * isSelect getter.
     */
    private boolean select;

    public SignInDate(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public int getSend_coin() {
        return send_coin;
    }

    public void setSend_coin(int send_coin) {
        this.send_coin = send_coin;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
    }
}
