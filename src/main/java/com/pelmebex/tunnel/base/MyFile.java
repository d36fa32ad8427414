/*
 * A bean that carries a file's name and content bytes through the web services, together with a
 * count of bytes already read. setBytes stores the caller's array reference, so later changes to
 * that array show through.
 */
package com.pelmebex.tunnel.base;

/**
 * 通过webservice传递的文件数据
 */
public class MyFile {
	private String fileName;
	
	private byte[] bytes;
	
	/** 已读取的字节数 */
	private int position;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
