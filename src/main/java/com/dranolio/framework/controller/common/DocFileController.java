/*
 * Handles document transfer: it lists and serves update files under the update directory of the
 * configured doc path, saves uploads into the temp doc path, returns report template data, and
 * streams stored documents by id. getsysfile and sysfile work as a pair. The listing gives each
 * file's path relative to the system directory in hex, and the client sends that hex back to
 * sysfile to fetch the file deflate-compressed. Path checks go through isInsideDir, and every
 * download is written straight to the response by downloadfile.
 */
package com.dranolio.framework.controller.common;

import com.dranolio.framework.api.AppEnvironmentConfig;
import com.dranolio.framework.api.bean.ActionMsgBean;
import com.dranolio.framework.api.bean.LoginUserInfo;
import com.dranolio.framework.entity.DocFile;
import com.dranolio.framework.service.common.DocFileService;
import com.dranolio.framework.utils.common.FileUtils;
import com.dranolio.framework.utils.common.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.zip.DeflaterOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.support.DefaultMultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;

@Controller("public_file")
public class DocFileController {
	
	/**
	 * Looks up DocFile records by id for the download handler.
	 */
	@Autowired
	private DocFileService service;
	/**
	 * Supplies the doc path, temp doc path and temp context path that all handlers build file
	 * locations and URLs from.
	 */
	@Autowired
	private AppEnvironmentConfig env;

	@RequestMapping(value="getsysfile",method={RequestMethod.GET,RequestMethod.POST})
	@ResponseBody
	public String updatefilelist(HttpServletResponse response, HttpServletRequest request,@RequestParam(value="sysname") String sysname) throws IOException{
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		// sysname is joined as given and then resolved by the containment test below, so
		// separators or ".." in it are judged after canonicalisation.
		File syscur = new File(env.getDocPath()+"/update/"+sysname);
		//不允许跳出更新目录
		if(!isInsideDir(new File(env.getDocPath()+"/update"), syscur)){
			return "";
		}
		if(!syscur.exists()){
			return "";
		}
		// A recursive Ant-style pattern under the system directory; "*.*" matches only names that
		// contain a dot.
		Resource[] files = resolver.getResources("file://"+syscur.getAbsolutePath()+"/**/*.*");
		StringBuilder sb = new StringBuilder();
		// This is the length of the base path, so each entry's name keeps its leading separator.
		// For example, base /d/update/sys and file /d/update/sys/lib/a.jar give /lib/a.jar.
		int iStart = syscur.getAbsolutePath().length();
		for (Resource r : files) {
			File f = r.getFile();
			String filename=f.getAbsolutePath().substring(iStart);
			// Each line reads hex|name|lastModified|length. The hex is built from the
			// platform-default bytes, which matches the decode in sysfile.
			sb.append(Hex.encodeHex(filename.getBytes())).append("|");
			sb.append(filename).append("|");
			sb.append(f.lastModified()).append("|");
			sb.append(f.length());
			sb.append('\n');
		}
		return sb.toString();
	}
	
	@RequestMapping(value="sysfile",method={RequestMethod.GET,RequestMethod.POST})
	public ModelAndView sysfile(HttpServletResponse response, HttpServletRequest request,@RequestParam(value="filename") String filename,@RequestParam(value="sysname",defaultValue="rqmis") String sysname) throws IOException, DecoderException {
		// Reverses the hex from getsysfile using the platform default charset. An odd-length or
		// non-hex filename throws DecoderException.
		String relPath = new String(Hex.decodeHex(filename.toCharArray()));
		//不允许跳出更新目录
		if(relPath.contains("..") || !isInsideDir(new File(env.getDocPath()+"/update"), new File(env.getDocPath()+"/update/"+sysname))){
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		// relPath is appended with no separator, so it must start with one, as the names listed by
		// getsysfile do.
		File file = new File(env.getDocPath()+"/update/"+sysname+relPath);
		// Always compressed, so the client must inflate the body.
		downloadfile(file, file.getName(),response, true);
		// Returning null tells Spring that the response is already written.
		return null;
}
	
	
	
	/**
	 * 上传文件
	 */
	@RequestMapping(value="upload",method={ RequestMethod.POST})
	@ResponseBody
	public ActionMsgBean uploadFile(LoginUserInfo  userinfo,Model model,DefaultMultipartHttpServletRequest request) throws IOException{
		// Only the first file in the multipart map is saved, and any others are ignored.
		Collection<MultipartFile> listFiles = request.getFileMap().values();
		if(!listFiles.isEmpty()){
			DocFile doc = FileUtils.saveUploadFile(env.getTempDocPath(),listFiles.iterator().next() );
			ActionMsgBean act = new ActionMsgBean();
			act.copyFrom(doc);
			act.setSuccess(true);
			// The download URL joins the temp context path with the saved file's relative path.
			act.addExpandProperty("downloadurl", env.getTempDocContextPath()+"/"+doc.getPath());
			return act;
		}
		// With no files, the response body is null.
		return null;
	}
	
	/**
	 * 获取报表文件数据
	 */
	@RequestMapping(value="report",method={ RequestMethod.GET,RequestMethod.POST})
	@ResponseBody
	public String getbb(HttpServletResponse response, HttpServletRequest request,@RequestParam(value="bbfile") String fileName) throws IOException{
			//不允许跳出报表目录
			if(fileName.contains("..")){
				// Any name containing ".." is refused before a file is opened.
				throw new IOException("文件不存在");
			}
			// Reads docPath/wbt/<bbfile>.fr3. A missing file surfaces as a FileNotFoundException
			// from FileInputStream.
			String bbData = IOUtils.enToString(new FileInputStream(env.getDocPath()+"/wbt/"+fileName+".fr3"));
			return bbData;
	}
	
	@RequestMapping(value="download",method={ RequestMethod.GET,RequestMethod.POST})
	public void download(HttpServletResponse response,HttpServletRequest request, @RequestParam(value="fileid")Long fileId) throws IOException{
		// fileid is the DocFile record id, and the record's stored path is resolved under the doc
		// path.
		DocFile f = service.getDocFile(fileId);
		if(f == null){
			throw new IOException("文件不存在");
		}else{
			File file = new File(env.getDocPath()+File.separator+f.getPath());
			if(file.exists()){
				downloadfile(file, f.getFileName(),response, false);
			}else{
				throw new IOException("文件不存在");
			}
		}
	}
	
	/**
	 * Compares canonical paths, so symlinks and ".." are resolved first. The separator suffix
	 * keeps out sibling directories that share the prefix: base /d/update does not contain
	 * /d/update2, because "/d/update2" does not start with "/d/update/".
	 */
	private static boolean isInsideDir(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		return targetPath.equals(basePath) || targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
	}
	
	private void downloadfile(File file,String fileName, HttpServletResponse response,boolean compress) throws IOException {
		if (!file.exists()) {
			// A missing file gets a 404 before any header is set.
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		// The platform-default bytes of the name are reinterpreted as ISO-8859-1, so the header
		// carries those bytes unchanged.
		response.setHeader("Content-Disposition", "attachment;filename="+new String(fileName.getBytes(), "ISO8859-1"));
		InputStream in = null;
		OutputStream out = null;
		try {
			in = FileUtils.openInputStream(file);
			out = response.getOutputStream();
			if(compress){
				DeflaterOutputStream ios = new DeflaterOutputStream(out);//压缩输出流
				IOUtils.copy(in, ios);
				// Closing finishes the deflate stream and writes its remaining data. It also
				// closes the servlet output stream underneath.
				ios.close();
			}else{
				IOUtils.copy(in, out);
			}
			out.flush();
		} finally {
			// Both streams are closed even when the copy fails, and any errors while closing are
			// swallowed.
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
		}
	}
}
