package com.lanrilia.voice2text2.bean;

/**
 * One saved output file: "audio" or "video", the feature that made it, its path, date and size.
 */
public class FileBean {
    private final String fileType;
    private final String from;
    private final String path;
    private final String date;
    private final String size;

    public FileBean(String fileType, String from, String path, String date, String size) {
        this.fileType = fileType;
        this.from = from;
        this.path = path;
        this.date = date;
        this.size = size;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFrom() {
        return from;
    }

    public String getPath() {
        return path;
    }

    public String getDate() {
        return date;
    }

    public String getSize() {
        return size;
    }
}
