/*
 * Static helpers for the reader's chapter cache and text. They measure a baseline offset for
 * drawing text, read and write chapter files as UTF-8 or default-charset text under per-book
 * directories, and delete cached books recursively. They also clean chapter strings, decrypt
 * Base64 AES content, append purchase ids, and check the monthly subscription from local DAO rows.
 * loadLocalChapter is the common read path behind searchLocalCharpter and downContent. getBookPath
 * creates the directory before returning it.
 */
package com.beltetec.reader.util;

import Decoder.BASE64Decoder;

import android.content.Context;
import android.graphics.Paint;

import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.beltetec.reader.domain.readbook.BdetialPage;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.setting.dao.SettingDao;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.domain.user.dao.BuyBookDao;
import com.beltetec.reader.domain.user.dao.UserDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ReaderUtils {

    /**
     * 使文字居中于X轴
     *
     * @param testPaint
     * @param i 字体大小
     * @return
     */
    public static final int getFontOffset(Paint testPaint, int i) {
        // This changes the text size of the caller's Paint, and the new size stays set after the
        // call.
        testPaint.setTextSize(i);
        return getFontOffset(testPaint);
    }

    /**
     * 使文字居中于X轴
     *
     * @param paint
     * @return
     */
    public static final int getFontOffset(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Line height is rounded up. The shift halves the space left beyond the text size, and
        // that half is taken off the size. Example: size 40 and bottom-top 46.9 give ceil 47,
        // (47-40)>>1 = 3, result 37.
        int i = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
        i = (int) (i - paint.getTextSize()) >> 1;

        return (int) (paint.getTextSize() - i);
    }

    /**
     * 从本地读取章节信息
     *
     * @param indexPath
     * @return
     */
    public static String loadLocalChapter(String indexPath) {
        FileInputStream fis = null;
        byte[] datas = null;
        try {
            // A missing file leaves datas null, so the method returns null instead of throwing.
            fis = new FileInputStream(indexPath);
            datas = StreamUtils.getBytesFromStream(fis);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeStream(fis);
        }
        String rtn = null;
        if (datas != null) {
            try {
                // The catch cannot fire in practice, since every Java platform must support UTF-8.
                rtn = new String(datas, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return rtn;
    }

    /**
     * 写入章节内容
     *
     * @param file
     * @param path
     * @param node
     */
    public static void writeChapter(File file, String path, String node) {
        PrintStream ps = null;
        try {
            // Only the directory named by path is created, so file must lie inside it.
            // FileOutputStream truncates any existing chapter before the new text is printed.
            new File(path).mkdirs();
            ps = new PrintStream(new FileOutputStream(file));
            ps.print(node);
            ps.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                ps.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 根据书籍id获得本地书籍章节本地缓存地址
     *
     * @param bookid
     * @return
     */
    public static String getBookPath(String bookid) {
        // The directory is created on first lookup, so callers can write chapter files into the
        // returned path straight away.
        String bookPath = ChapterSaveManager.ROOT + File.separator + bookid;

        try {
            File file = new File(bookPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bookPath;
    }

    public static String getBookPathZip(String bookid) {
        // Only the parent folder is created, not the .zip itself. The folder name is appended to
        // getSDCardPath directly, so that path must already end with a separator.
        String bookPath = SDCardUtils.getSDCardPath() + ".Zhuoyireader_" + File.separator + bookid + ".zip";

        try {
            File file = new File(bookPath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bookPath;
    }

    /**
     * 查询本地是否有章节信息
     *
     * @param file
     * @param filpath
     * @return
     */
    public static String searchLocalCharpter(File file, String filpath) {
        // Existence is tested on file but the text is read from filpath, so both must name the
        // same file.
        if (file.exists() == true) {
            return loadLocalChapter(filpath);
        } else {
            return null;
        }
    }

    /**
     * 解密
     *
     * @param content
     * @return
     * @throws Exception
     */
    public static String decrypt(String content) throws Exception {
        String key = "AES_KEY_16_BYTES";
        String cleartextIV = "AES_IV_16_BYTES_";
        try {
            // With NoPadding the decoded bytes must be a whole number of 16-byte blocks. Otherwise
            // doFinal throws and the method returns "". Any fill bytes the encryptor added stay in
            // the result, which is decoded with the default charset.
            byte[] cipherBytes = new BASE64Decoder().decodeBuffer(content);

            Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "AES");

            IvParameterSpec sIv = new IvParameterSpec(cleartextIV.getBytes());
            c.init(Cipher.DECRYPT_MODE, sks, sIv);
            return new String(c.doFinal(cipherBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String stringFilter(String str) throws PatternSyntaxException {

        // Full-width brackets and the exclamation mark become ASCII, then 『』 are removed and the
        // result is trimmed. Example: "【第一章】『序』！" becomes "[第一章]序!".
        String newstr = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!");

        String regEx = "[『』]"; // 清除掉这些字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(newstr);
        return m.replaceAll("").trim(); // 替换
    }

    // 读取章节文字内容
    public static String downContent(File file, String filepath, int bookid, String chapterid) {
        BdetialPage bdeitalContent = new BdetialPage();
        bdeitalContent.setBookid(bookid);
        bdeitalContent
                .setChapter_ids(Integer.parseInt(chapterid));
        String messageContent = null;
        /*
         * 加入对本地目录的判断
         */
        String localContent = searchLocalCharpter(file, filepath);
        // Null, meaning the file is missing or unreadable, and a single space both yield null. Any
        // other content is read again from filepath and returned.
        if (localContent == null || localContent.equals(" ")) {

        } else { // 读取本地章节信息
            messageContent = loadLocalChapter(filepath);
        }
        return messageContent;
    }

    /**
     * 解决书籍删除后，章节不覆盖问题
     */
    public static void deleteFile(File file) {
        // Deletion is depth-first: children go before their directory, because File.delete fails
        // on a directory that is not empty. When listFiles returns null, the directory delete is
        // attempted directly.
        if (file.exists()) {//判断文件是否存在
            if (file.isFile()) {//判断是否是文件
                file.delete();//删除文件
            } else if (file.isDirectory()) {//否则如果它是一个目录
                //声明目录下所有的文件 files[];
                File[] childFile = file.listFiles();
                if (childFile == null || childFile.length == 0) {
                    file.delete();
                    return;
                }
                for (File f : childFile) {
                    deleteFile(f);
                }
                file.delete();//删除文件夹
            }
        }
    }

    /**
     * 更新buybook表
     *
     * @param pid
     * @param buybook
     * @param buybookDao
     */
    public static void upDadeBuyBook(String pid, BuyBook buybook, BuyBookDao buybookDao) {
        // getPids must not be null. The ids are copied into an array one longer with pid appended,
        // for example ["a","b"] plus "c" gives ["a","b","c"]. Duplicates are not checked, and
        // buybookDao.add stores the updated row.
        String[] pids = buybook.getPids();
        String[] pidNews = new String[buybook.getPids().length + 1];
        for (int i = 0; i < pids.length; i++) {
            pidNews[i] = pids[i];
        }
        pidNews[pids.length] = pid;
        buybook.setPids(pidNews);
        buybookDao.add(buybook);
    }


    /**
     * 购买过包月的
     *
     * @return
     */
    public static boolean isMonthly(Context context) {
        // True only if both rows exist, baoyue is 1, and duedate is at least current_time as
        // integers, for example 20 against 15. A non-numeric value in either field throws
        // NumberFormatException.
        User user = new UserDao(context).select();
        Setting setting = new SettingDao(context).select();
        return user != null && setting != null &&
                user.getBaoyue() == 1 &&
                Integer.parseInt(user.getDuedate()) >= Integer.parseInt(setting.getCurrent_time());
    }

    public static String replaceSpilthLineChar(String linkStr) {
        String messageContent;

        // Null or empty input returns a fixed placeholder message in place of chapter text.
        if (StringUtils.isNullOrEmpty(linkStr)) {
            messageContent = "章节内容为空，请联系客服";
        } else {
            // 将多个换行符替换为一个
            messageContent = linkStr.replaceAll("(\\n|\\r)+", "\n");
            // 去掉第一行的空行
            if (messageContent.charAt(0) == '\n' && messageContent.length() > 1) {
                messageContent = messageContent.substring(1);
            }
            if (messageContent.lastIndexOf('\n') == messageContent.length() - 1 && messageContent.length() > 3) {
                String content1 = messageContent.substring(0, messageContent.length() - 2);
            }
        }
        return messageContent;
    }
}
