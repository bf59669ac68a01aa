/*
 * Sign-in page data on top of BaseType: the list of signed days and curr_time, both read-only and
 * starting null or 0.
 */
package com.beltetec.reader.domain.user;

import com.beltetec.reader.domain.BaseType;
import java.util.List;

/**
 * 签到页：本月签到过的日子和服务器时间（秒）
 */
public class SignInPage extends BaseType {
    private List<SignInDate> dates;
    private long curr_time;

    public List<SignInDate> getDates() {
        return dates;
    }

    public long getCurr_time() {
        return curr_time;
    }
}
