/*
 * File helpers over commons-io FileUtils: MIME lookup through MimeFileTypeMap, splitting a name at
 * its last dot, and storing an upload under a month folder with a random name.
 */
package com.dranolio.framework.utils.common;

import com.dranolio.framework.entity.DocFile;
import com.dranolio.framework.utils.exception.WrhException;

import java.io.File;
import java.io.IOException;

import javax.activation.FileTypeMap;

import org.springframework.web.multipart.MultipartFile;

public class FileUtils extends org.apache.commons.io.FileUtils {
	/**
	 * 獲取活動類型類實例
	 * 
	 * @return
	 */
	public static FileTypeMap getFileTypeMap() {
		return MimeFileTypeMap.getDefaultFileTypeMap();
	}

	/**
	 * 獲取文件的內容類型 fileName必需是全路径,如:d:/新建文件夾/1.txt
	 * 
	 * @param fileName
	 *            String
	 * @return String
	 */
	public static String getFileType(String fileName) {
		return MimeFileTypeMap.getDefaultFileTypeMap().getContentType(fileName);
	}

	/**
	 * 取附檔名(不含.點)
	 * 
	 * @param fileName
	 *            String
	 * @return String
	 */
	public static String getFileSuffix(String fileName) {

		// The last dot wins: a.tar.gz gives gz, and a name ending in a dot or with no dot gives an
		// empty string.
		int dot_pos = fileName.lastIndexOf(".");

		if (dot_pos < 0) {
			return "";
		}

		String file_ext = fileName.substring(dot_pos + 1);

		if (0 == file_ext.length()) {
			return "";
		}

		return file_ext;
	}
	
	/**
	 * 獲取無擴展名的文件名
	 *
	 * @param fileName
	 * @return
	 */
	public static String getFileNameNoSuffix(String fileName){
        int dot_pos = fileName.lastIndexOf(".");
        if (dot_pos < 0) {
                return fileName;
        }
		// a.tar.gz gives a.tar; without a dot the name is returned whole.
		return fileName.substring(0,dot_pos);
	}
	
	/**
	 * 保存上傳文件到 basePath目錄下,帶日期
	 *
	 * @param dir	basePath目錄
	 * @param mpf	上傳文件
	 * @return
	 */
	public static DocFile saveUploadFile(String dir, MultipartFile mpf) throws WrhException{
		File tmpFile = null;
		try {
			// The folder is six digits, year then month, and the stored path is relative to dir:
			// that folder, 12 random characters, a dot and the suffix.
			String path = DateUtils.DEFAULT_DATE_FORMAT_YYYYMM.format(System.currentTimeMillis());
			String fileName = mpf.getOriginalFilename();
			// getName drops any directory part the client sent before the suffix is taken.
			String suffix = FileUtils.getFileSuffix(org.apache.commons.io.FilenameUtils.getName(fileName));

			DocFile df = new DocFile();
			df.setFileName(fileName);
			df.setFileType("other");
			df.setLength(mpf.getSize());
			df.setPath(path+"/"+StringUtils.randomStr(12) + "." + suffix);

			tmpFile = new File(dir + "/" + df.getPath());
			// The month folder is created on first use; transfer errors are rethrown as
			// WrhException.
			tmpFile.getParentFile().mkdirs();
			mpf.transferTo(tmpFile);
			return df;
		} catch (IOException e) {
			e.printStackTrace();
			throw new WrhException(e);
		}

	}

}
