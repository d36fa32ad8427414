/*
 * Calls each of the three services that ServiceLocator.getWebservice returns, in a fixed order:
 * one XML send, then two SMS sends, then an HTML e-mail with an attachment. The XML and SMS
 * receipts are printed. The attachment is the file whose path is the first argument, packed by
 * MyFileUtil.setMyFile.
 */
import com.pelmebex.tunnel.email.service.EmailWSService;
import com.pelmebex.tunnel.sms.service.SmsWSService;
import com.pelmebex.tunnel.utils.MyFileUtil;
import com.pelmebex.tunnel.utils.ServiceLocator;
import com.pelmebex.tunnel.xml.service.XmlWSService;

import java.io.File;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 通过ServiceLocator发送XML、短信和带附件的邮件，参数为附件路径
 */
public class SendAll {
	public static void main(String[] args) throws Exception {
		XmlWSService xml = (XmlWSService) ServiceLocator.getWebservice(XmlWSService.class);
		System.out.println(xml.sendXml("1", "partner", "<order id=\"1\"/>"));
		SmsWSService sms = (SmsWSService) ServiceLocator.getWebservice(SmsWSService.class);
		System.out.println(sms.chanzorSend("sms.httpx", new NameValuePair[] {new NameValuePair("mobile", "13800000000"), new NameValuePair("content", "hello"), new NameValuePair("async", "false")}));
		System.out.println(sms.yunpianSend("POST", "https://sms.yunpian.com/v2/user/get.json", "my-api-key"));
		// With no argument this throws ArrayIndexOutOfBoundsException, but only after the XML and
		// SMS calls have already gone out.
		File file = new File(args[0]);
		EmailWSService email = (EmailWSService) ServiceLocator.getWebservice(EmailWSService.class);
		// The file's own name is passed twice: once as the name the packed file carries and once
		// as the attachment name.
		email.sendHtmlEmailWithAttachment("someone@example.com", "report", "<p>see attached</p>", MyFileUtil.setMyFile(file, file.getName()), file.getName());
		System.out.println("mail sent with " + file.getName());
	}
}
