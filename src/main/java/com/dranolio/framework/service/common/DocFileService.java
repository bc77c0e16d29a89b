/*
 * Keeps DocFile records in step with the uploaded files they describe. Saves write the record
 * through WrhDAO and move the upload into the document store that IAppEnvironment resolves.
 * Deletes remove the stored file before the record. The array overloads loop over the single-item
 * methods, so a failure stops the loop with earlier items already done.
 */
package com.dranolio.framework.service.common;

import com.dranolio.framework.api.interfaces.IAppEnvironment;
import com.dranolio.framework.dao.WrhDAO;
import com.dranolio.framework.entity.DocFile;
import com.dranolio.framework.utils.common.FileUtils;
import com.dranolio.framework.utils.exception.WrhException;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 公共档案管理接口<br>
 * <br>
 * 档案数据类型采用DocFile类管理
 */
@Service("common_docfile_service")
@Transactional
public class DocFileService {

	@Autowired
	@Qualifier("wrhdao")
	private WrhDAO dao;
	
	@Autowired
	private IAppEnvironment env;

	/**
	 * 获取指定文件信息
	 * @param fileId 档案编号
	 * @return 指定档案，如果没有，则返回null
	 */
	public DocFile getDocFile(Long fileId){
		return dao.get(DocFile.class, fileId);
	}
	
	/**
	 * 按指定文件保存档案和其相关文件信息
	 * @param docFiles 需要保存的档案信息
	 * @param mpfs 需要保存的文件实体
	 * @return 返回经过处理后的档案信息
	 */
	public DocFile[] saveDocFile(DocFile[] docFiles,MultipartFile[] mpfs){
		// mpfs is read at the same index, so it must be at least as long as docFiles or
		// ArrayIndexOutOfBoundsException is thrown.
		for(int ii=0;ii<docFiles.length;ii++){
			docFiles[ii] = saveDocFile(docFiles[ii],mpfs[ii]);
		}
		return docFiles;
	}

	/**
	 * 按指定文件保存档案和其相关文件信息
	 * @param docFile 需要保存的档案信息
	 * @param mpf 需要保存的文件实体
	 * @return 返回经过处理后的档案信息
	 */
	public DocFile saveDocFile(DocFile docFile,MultipartFile mpf){
		String fileId = docFile.getFileId();
		if(StringUtils.isEmpty(fileId)){
			//无Id，说明文件未保存过，新增
			dao.insert(docFile);
			// saveFile names the stored file after getFileId(), so the record is inserted first
			// and updated afterwards to persist the path, name and length that saveFile sets.
			saveFile(docFile,mpf);
			dao.update(docFile);
			return docFile;
		}
		else{
			//有Id，说明文件已保存过，更新
			DocFile dbDocFile = dao.get(DocFile.class, fileId);
			// Only the loaded record is changed and returned; fields of the passed docFile other
			// than its id are ignored.
			if(mpf != null)saveFile(dbDocFile,mpf);
			dao.update(dbDocFile);
			return dbDocFile;
		}
	}
	
	/**
	 * 删除给定的文件信息以及其对应的文件实体
	 * @param docFiles 需要删除的档案信息数组
	 * @throws IOException 删除文件失败时抛出异常
	 */
	public void deleteDocFile(DocFile[] docFiles) throws IOException{
		for(int ii=0;ii<docFiles.length;ii++){
			deleteDocFile(docFiles[ii]);
		}
	}
	
	/**
	 * 删除给定的文件信息以及其对应的文件实体
	 * @param docFile 需要删除的档案信息
	 * @throws IOException 删除文件失败时抛出异常
	 */
	public void deleteDocFile(DocFile docFile) throws IOException{
		DocFile dbDocFile = dao.get(DocFile.class, docFile.getFileId());
		if(dbDocFile != null){
			// The file goes first, so a failed delete leaves the record in place.
			deleteFile(dbDocFile);
			dao.delete(dbDocFile);
		}
	}
	
	/**
	 * 删除档案对应文件实体
	 * @param docFile 需要删除的档案
	 * @throws IOException 删除文件失败时抛出异常
	 */
	private void deleteFile(DocFile docFile) throws IOException{
		File destFile = env.getDocFile(docFile.getPath());
		if(destFile.exists()){
			try {
				FileUtils.forceDelete(destFile);
			} catch (IOException e) {
				throw new WrhException(e);
			}
		}
	}
	
	/**
	 * 保存档案对应的文件实体
	 * @param docFile 需要保存的档案信息
	 * @param mpf 需要保存的实体
	 * @throws WrhException 在保存文件过程中发生的异常处理
	 */
	private void saveFile(DocFile docFile,MultipartFile mpf) throws WrhException{
		String fileType = docFile.getFileType();
		try {
			// File.createTempFile rejects a fileType shorter than three characters with
			// IllegalArgumentException, which the catch below does not wrap.
			java.io.File tmpFile = File.createTempFile(fileType, ".tmp", env.getDocFile("tmp"));
			mpf.transferTo(tmpFile);
			String fileName = mpf.getOriginalFilename();
			// The path is fileType, a backslash, the id, a dot and the suffix of the original
			// name. Re-uploading a record with the same suffix therefore targets its earlier file,
			// which the delete below removes first.
			String filePath = fileType + "\\" + docFile.getFileId() + "." + FileUtils.getFileSuffix(fileName);
			File destFile = env.getDocFile(filePath);
			if(destFile.exists()) FileUtils.forceDelete(destFile);
			tmpFile.renameTo(destFile);
			docFile.setPath(filePath);
			docFile.setFileName(fileName);
			docFile.setLength(mpf.getSize());
		} catch (IOException e) {
			e.printStackTrace();
			throw new WrhException(e);
		}
	}
}
