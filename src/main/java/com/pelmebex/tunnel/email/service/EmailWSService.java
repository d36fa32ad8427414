package com.pelmebex.tunnel.email.service;

import com.pelmebex.tunnel.base.MyFile;

import java.io.File;

import javax.jws.WebService;

@WebService
public interface EmailWSService {
    /**
     * 发送带附件的HTML格式邮件
     * @param to       java.lang.String 收件人(必须) 以逗号（,）分隔
     * @param subject  java.lang.String 主题(必须) 
     * @param content  java.lang.String 邮件内容(必须)
     * @param file     MyFile          附件数据
     * @param filename java.lang.String 附件文件名，以逗号分隔多个文件名，例如: 1.jpg,2.txt
     * @throws Exception 
     */
	public  void sendHtmlEmailWithAttachment(String to,String subject,String content,MyFile file,String filename) throws Exception;
	
	/**
	 * Same arguments as sendHtmlEmailWithAttachment, except the attachment is a local java.io.File
	 * rather than a MyFile payload.
	 */
	public  void doSendHtmlEmailWithAttachment(String to,String subject,String content,File file,String filename) throws Exception;
}
