/*
 * Remembers a file's last-modified time when built. isModified compares that time with the current
 * one on disk, and update stores the current time, so a caller checks, reloads, then updates.
 */
package com.dranolio.framework.utils.common;

import java.io.File;

/**
 * 配置文件狀態
 */
public class ConfigFileState {
    private long modifiedTime = 0;
    private File file = null;

    public ConfigFileState(String FileName){
        this.file = new File(FileName);
        this.modifiedTime = file.lastModified();
    }

    public ConfigFileState(File file){
        this.file = file;
        this.modifiedTime = file.lastModified();
    }

    public boolean isModified() {
        // A missing file reports 0, so deleting a file that existed counts as a change.
        if ( file.lastModified() != this.modifiedTime ) {
             return true;
        }
        return false;
    }

    public void update(){
        this.modifiedTime = file.lastModified();
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public File getFile() {
        return this.file;
    }
}
