package com.beltetec.reader.domain.book;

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
}
