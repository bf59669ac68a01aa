package com.beltetec.reader.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 32 位小写 MD5
     */
    public static String genMd5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The signature sent in place of a secret (passwords, the points-store link): the MD5 of str.
     */
    public static String createSign(String str) {
        return genMd5Str(str);
    }

    /**
     * Signature of a book-share link: MD5 over the book id, the user id and the device uuid that the
     * link carries.
     */
    public static String getShareBookSign(Context context, String bookId) {
        return genMd5Str(bookId + CommonUtil.getUID(context) + AppUtils.getUID(context));
    }

    /** 手机号：1 开头的 11 位数字 */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** 验证码：6 位数字 */
    public static boolean checkCode(String code) {
        return code != null && code.matches("\\d{6}");
    }

    /**
     * @return "" when the number is valid, else the message to show
     */
    public static String checkMobile(String mobile) {
        if (isNullOrEmpty(mobile)) {
            return "手机号不能为空";
        }
        if (!checkPhone(mobile)) {
            return "请输入正确的手机号";
        }
        return "";
    }

    /**
     * @return "" when the password is valid (6-16 characters), else the message to show
     */
    public static String checkPassword(String password) {
        if (isNullOrEmpty(password)) {
            return "密码不能为空";
        }
        if (password.length() < 6 || password.length() > 16) {
            return "密码长度为6-16位";
        }
        return "";
    }

    /**
     * A time span in ms as text without a suffix, e.g. "5分钟", "3小时", "2天".
     */
    public static String friendlyTime(long ms) {
        long minutes = ms / 60000;
        if (minutes < 1) {
            return "1分钟";
        }
        if (minutes < 60) {
            return minutes + "分钟";
        }
        if (minutes < 60 * 24) {
            return minutes / 60 + "小时";
        }
        return minutes / (60 * 24) + "天";
    }

    /**
     * A time span in ms as an age, e.g. "刚刚", "10分钟前", "2天前".
     */
    public static String friendlyTimeAgo(long ms) {
        if (ms < 60000) {
            return "刚刚";
        }
        return friendlyTime(ms) + "前";
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to ms; 0 when the text does not parse.
     */
    public static long getString2Long(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Formats a Unix time in seconds, given as text, with pattern.
     */
    public static String getDataFormatStr(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * Shows the nickname; in an edit box the cursor goes to its end.
     */
    public static void setNickname(TextView view, String nickname) {
        view.setText(nickname);
        if (view instanceof EditText && nickname != null) {
            ((EditText) view).setSelection(nickname.length());
        }
    }
}
