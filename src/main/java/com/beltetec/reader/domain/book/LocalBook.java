package com.beltetec.reader.domain.book;

import com.beltetec.reader.newui.bean.Book;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.DBEngine;
import com.selvobex.reader.core.finals.ChapterSaveManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 手机里找到的本地 txt 文件
 */
public class LocalBook {
    private String fileName;
    private String filePath;
    /**
     * 修改时间，MediaStore 的 DATE_MODIFIED
     */
    private String midTime;
    private String fileSize;
    /**
     * MediaStore 的 _ID
     */
    private String id;
    private boolean select;

    public LocalBook(String fileName, String filePath, String midTime, String fileSize, String id) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.midTime = midTime;
        this.fileSize = fileSize;
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMidTime() {
        return midTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
    }

    /**
     * Puts the file of a local book (book_id and file_path as ImportBookActivity sets them) into the
     * reader's store as a book of one free chapter: its Chapter row (DBEngine) and its text in the
     * chapter cache, encoded as the server sends chapters (space-padded UTF-8, AES/CBC/NoPadding,
     * Base64), since the reader decodes every cached chapter.
     */
    public static void toReader(Book book) {
        try {
            byte[] raw = Files.readAllBytes(new File(book.getFile_path()).toPath());
            byte[] buf = Arrays.copyOf(raw, (raw.length + 15) / 16 * 16);
            Arrays.fill(buf, raw.length, buf.length, (byte) ' ');
            Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec("AES_IV_16_BYTES_".getBytes(StandardCharsets.US_ASCII)));
            ChapterSaveManager.saveChaperFile(book.getBook_id(), "1",
                    android.util.Base64.encodeToString(c.doFinal(buf), android.util.Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Chapter chapter = new Chapter();
        chapter.setBookId(book.getBook_id());
        chapter.setChapterId("1");
        chapter.setTitle(book.getBook_name());
        DBEngine.DAO.delete(Chapter.class, "bookId=?", book.getBook_id());
        DBEngine.DAO.save(chapter);
    }
}
