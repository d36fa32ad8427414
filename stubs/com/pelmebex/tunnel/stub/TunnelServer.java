package com.pelmebex.tunnel.stub;

import com.pelmebex.tunnel.base.MyFile;
import com.pelmebex.tunnel.email.service.EmailWSService;
import com.pelmebex.tunnel.sms.service.SmsWSService;
import com.pelmebex.tunnel.utils.MyFileUtil;
import com.pelmebex.tunnel.utils.ReadConfig;
import com.pelmebex.tunnel.xml.service.XmlWSService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;

/**
 * Stand-in for the tunnel server, which this project does not hold: publishes the three services
 * at ws.url plus their names in /config/tunnel.properties. It sends nothing on: each call is
 * answered with a receipt built from what was sent, and each e-mail is only recorded.
 */
public class TunnelServer implements XmlWSService, SmsWSService, EmailWSService {
	private static String tunnelpath = "/config/tunnel.properties";

	/** 已记录的邮件 */
	public static final List<String> mails = new ArrayList<String>();

	public static void main(String[] args) {
		TunnelServer server = new TunnelServer();
		for (Class<?> clazz : TunnelServer.class.getInterfaces()) {
			JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
			factory.setServiceClass(clazz);
			factory.setServiceBean(server);
			factory.setAddress(ReadConfig.getValue(tunnelpath, "ws.url") + ReadConfig.getValue(tunnelpath, clazz.getName()));
			factory.create();
		}
	}

	public String sendXml(String sendId, String receiver, String content) {
		return "xml " + sendId + " to " + receiver + ": " + content.length() + " chars";
	}

	public String chanzorSend(String action, NameValuePair[] params) {
		StringBuilder receipt = new StringBuilder("chanzor " + action);
		for (NameValuePair param : params) {
			receipt.append(" ").append(param.getName()).append("=").append(param.getValue());
		}
		return receipt.toString();
	}

	public String yunpianSend(String method, String url, String apiKey) {
		return "yunpian " + method + " " + url;
	}

	public void sendHtmlEmailWithAttachment(String to, String subject, String content, MyFile file, String filename) throws Exception {
		doSendHtmlEmailWithAttachment(to, subject, content, file == null ? null : MyFileUtil.getMyFile(file), filename);
	}

	public void doSendHtmlEmailWithAttachment(String to, String subject, String content, File file, String filename) {
		String mail = "mail to " + to + " \"" + subject + "\" attachment " + (file == null ? "none" : file.getPath());
		mails.add(mail);
		System.out.println(mail);
	}
}
