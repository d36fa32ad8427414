/*
 * Converts between on-disk files and MyFile byte holders: setMyFile reads a whole file into a
 * MyFile's byte array and records the byte count as its position, and getMyFile writes those bytes
 * under the configured file.path prefix and returns the resulting File. getMyFile refuses names
 * that resolve outside the prefix's directory. Failures are logged rather than thrown.
 */
package com.pelmebex.tunnel.utils;

import com.pelmebex.core.logger.SimpleLogger;
import com.pelmebex.tunnel.base.MyFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

public class MyFileUtil {
	private static final String configpath="/config/config.properties";
	
	private static final String serverFilePath = ReadConfig.getValue(configpath, "file.path");
	
	private static SimpleLogger logger = SimpleLogger.getLogger(MyFileUtil.class);
	/**
	 * 把MyFile里的数据，存到本地，并返回相应的.File
	 * @param myFile
	 * @return
	 */
	public static File getMyFile(MyFile myFile){
		String filename = myFile.getFileName();
		if(StringUtils.isBlank(filename)){
			// A blank name falls back to the current time in milliseconds.
			filename = System.currentTimeMillis() + "";
		}
		String filePath = serverFilePath + filename;
		OutputStream os = null;
		File file = new File(filePath);
		if(!isInsideServerPath(file)){
			logger.error("", new IllegalArgumentException("invalid file name: " + filename));
			return null;
		}
		try {
			// A zero position means nothing was read, so nothing is written and the file is
			// returned only if it already exists.
			if(myFile.getPosition()!=0){
				os = new FileOutputStream(file);
				os.write(myFile.getBytes());
			}		
		} catch (Exception e) {
			logger.error("",e);
		}finally{
			try {
				if(os!=null){os.close();}
			} catch (IOException e) {
				logger.error("",e);
			}
		}
		if(file.exists()){
			return file;
		}
		return null;		
	}
	
	private static boolean isInsideServerPath(File file){
		String prefix = String.valueOf(serverFilePath);
		// The allowed directory is the prefix up to its last slash or backslash, e.g.
		// /data/up/img_ gives /data/up/; with no separator it is the working directory.
		int idx = Math.max(prefix.lastIndexOf('/'), prefix.lastIndexOf('\\'));
		String baseDir = idx >= 0 ? prefix.substring(0, idx + 1) : "";
		try {
			File base = new File(baseDir.isEmpty() ? "." : baseDir).getCanonicalFile();
			File target = file.getCanonicalFile();
			// Canonical paths resolve .. segments, so a name like ../x fails, as does the
			// directory itself.
			return !target.equals(base) && target.toPath().startsWith(base.toPath());
		} catch (IOException e) {
			logger.error("",e);
			return false;
		}
	}
	
	/**
	 * 把客户提供的文件数据存入到MyFile中，传递给对方服务器
	 * @param clientFile 客户提供的文件
	 * @param filename 文件名
	 * @return
	 */
	public static MyFile setMyFile(File clientFile,String filename){
		InputStream is = null;
		MyFile myFile = new MyFile();
		try {
			is = new FileInputStream(clientFile);
			byte[] bytes = new byte[1048576];
			int size;			
			while((size = is.read(bytes))>0){
				//因为每次读取数据，数组只填充了size个位置，所以只取前size个字节数据
				byte[] fixedBytes = Arrays.copyOfRange(bytes, 0, size);
				//追加到之前读取的数据之后
				byte[] previous = myFile.getBytes();
				// The array is rebuilt on each read with earlier bytes first, so position ends as
				// the total byte count.
				if(previous!=null){
					byte[] merged = Arrays.copyOf(previous, previous.length + fixedBytes.length);
					System.arraycopy(fixedBytes, 0, merged, previous.length, fixedBytes.length);
					fixedBytes = merged;
				}
				myFile.setBytes(fixedBytes);
				myFile.setPosition(myFile.getPosition() + size);
			}
			myFile.setFileName(filename);
		} catch (Exception e) {
			logger.error("",e);
		}finally{
			try {
				if(is!=null){
					is.close();
				}
			} catch (IOException e) {
				logger.error("",e);
			}
		}
		// If reading fails, the partly filled MyFile is still returned, without a file name.
		return myFile;
		
	}
	
	public static void main(String[] args) {
		String clientFilePath = "F:\\1432004270398.pdf";
		File clientFile = new File(clientFilePath);
		MyFile myFile = MyFileUtil.setMyFile(clientFile,"1.pdf");
		File myF = MyFileUtil.getMyFile(myFile);
		if(myF==null){
			System.out.println("null");
		}
	}
	
}
