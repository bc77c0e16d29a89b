/*
 * Describes a stored document file: its name, type, storage path and size, keyed by a String id
 * marked for table generation. Only metadata lives in this class, and nothing here keeps it in
 * step with the file at that path. No version column is declared, so concurrent edits overwrite
 * each other.
 */
package com.dranolio.framework.entity;

import com.dranolio.framework.annotations.WrhBean;
import com.dranolio.framework.api.interfaces.IEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 档案文件
 *
 */
@Table(name="WRH_SYS_DOC_FILE")
@WrhBean("DocFile")
@Entity
public class DocFile implements IEntity {

    // Fields
    private String fileId;
    private String fileName;
    private String fileType;
    private String path;
    /**
     * length is a Long, so values beyond int range fit. It is null until set, and nothing here
     * ties it to the actual file.
     */
    private Long length;

    /** 档案编号 **/
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    @Column(name="FILE_ID")
    public String getFileId() {
        return fileId;
    }
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /** 文件名称 **/
    @Column(name="FILE_NAME")
    public String getFileName() {
        return fileName;
    }
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** 文件类型 **/
    @Column(name="FILE_TYPE")
    public String getFileType() {
        return fileType;
    }
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /** 存放路径 **/
    @Column(name="PATH")
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }

    /** 文件大小 **/
    @Column(name="LENGTH")
    public Long getLength() {
        return length;
    }
    public void setLength(Long length) {
        this.length = length;
    }

    /**
     * Null fields appear as the text null rather than being skipped.
     */
    @Override
    public String toString() {
        return new StringBuilder()
            .append("DocFile[")
            .append(",fileId=").append(fileId)
            .append(",fileName=").append(fileName)
            .append(",fileType=").append(fileType)
            .append(",path=").append(path)
            .append(",length=").append(length)
            .append(']')
            .toString();
    }
}
