/*
 * Starts TunnelServer's endpoints once and then runs the services against them. The tests cover a
 * multi-megabyte file round trip through MyFileUtil, refusal of a file name that climbs out of the
 * configured file path, and the receipts returned for XML, SMS and e-mail calls. The e-mail test
 * reads the newest entry of TunnelServer.mails, which is static and shared by the whole run.
 */
package com.pelmebex.tunnel;

import static org.junit.Assert.*;

import com.pelmebex.tunnel.email.service.EmailWSService;
import com.pelmebex.tunnel.sms.service.SmsWSService;
import com.pelmebex.tunnel.stub.TunnelServer;
import com.pelmebex.tunnel.utils.MyFileUtil;
import com.pelmebex.tunnel.utils.ReadConfig;
import com.pelmebex.tunnel.utils.ServiceLocator;
import com.pelmebex.tunnel.xml.service.XmlWSService;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.apache.commons.httpclient.NameValuePair;
import org.junit.BeforeClass;
import org.junit.Test;

public class TunnelTest {
	/**
	 * Received file names are appended to this value as plain strings, matching how the expected
	 * paths below are built.
	 */
	private static final String serverFilePath = ReadConfig.getValue("/config/config.properties", "file.path");

	/**
	 * Resolved against the working directory, so the tests expect to run from the project root.
	 */
	private static final File pom = new File("pom.xml");

	@BeforeClass
	public static void startTunnel() {
		// Publishes all three endpoints before any test runs; every test depends on them being up.
		TunnelServer.main(null);
	}

	@Test
	public void packsAndUnpacksFileLargerThanOneChunk() throws Exception {
		// 2 * 1048576 + 123 = 2097275 random bytes, so the content exceeds two megabytes and ends
		// with an uneven remainder of 123 bytes.
		byte[] data = new byte[1048576 * 2 + 123];
		new Random().nextBytes(data);
		File clientFile = File.createTempFile("tunnel", ".bin");
		clientFile.deleteOnExit();
		Files.write(clientFile.toPath(), data);
		// Packs the temporary file under its name plus ".got"; the test expects getMyFile to write
		// it below serverFilePath and return that File.
		File file = MyFileUtil.getMyFile(MyFileUtil.setMyFile(clientFile, clientFile.getName() + ".got"));
		file.deleteOnExit();
		assertEquals(new File(serverFilePath + clientFile.getName() + ".got"), file);
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void refusesNameLeadingOutOfFilePath() {
		// nanoTime keeps the name unique, so a file left over from an earlier run cannot make the
		// existence check below fail.
		String filename = "../tunnel-" + System.nanoTime();
		// A name starting with ".." must give null, and the next line confirms nothing was written
		// one directory above serverFilePath.
		assertNull(MyFileUtil.getMyFile(MyFileUtil.setMyFile(pom, filename)));
		assertFalse(new File(serverFilePath + filename).exists());
	}

	@Test
	public void sendsXml() throws Exception {
		XmlWSService xml = (XmlWSService) ServiceLocator.getWebservice(XmlWSService.class);
		// The receipt counts characters, and "<a>ok</a>" is 9 characters long.
		assertEquals("xml 7 to bank: 9 chars", xml.sendXml("7", "bank", "<a>ok</a>"));
	}

	@Test
	public void sendsSmsThroughChanzorAndYunpian() throws Exception {
		SmsWSService sms = (SmsWSService) ServiceLocator.getWebservice(SmsWSService.class);
		NameValuePair[] params = {new NameValuePair("mobile", "138"), new NameValuePair("content", "你好")};
		assertEquals("chanzor sms.httpx mobile=138 content=你好", sms.chanzorSend("sms.httpx", params));
		assertEquals("yunpian POST https://y/get", sms.yunpianSend("POST", "https://y/get", "key"));
	}

	@Test
	public void sendsEmailWithAttachment() throws Exception {
		String filename = "tunnel-" + System.nanoTime() + ".xml";
		File received = new File(serverFilePath + filename);
		received.deleteOnExit();
		EmailWSService email = (EmailWSService) ServiceLocator.getWebservice(EmailWSService.class);
		// Both recipients travel as one comma-separated string, and the receipt is expected to
		// repeat that string unchanged.
		email.sendHtmlEmailWithAttachment("a@x,b@x", "hi", "<b>hi</b>", MyFileUtil.setMyFile(pom, filename), filename);
		assertEquals("mail to a@x,b@x \"hi\" attachment " + received, TunnelServer.mails.get(TunnelServer.mails.size() - 1));
		// Proves the attachment arrived byte-for-byte at serverFilePath plus filename.
		assertArrayEquals(Files.readAllBytes(pom.toPath()), Files.readAllBytes(received.toPath()));
		// Hands over the local File directly, so the receipt shows the path exactly as given
		// ("pom.xml") and no copy under serverFilePath is involved.
		email.doSendHtmlEmailWithAttachment("c@x", "local", "<i>x</i>", pom, "pom.xml");
		assertEquals("mail to c@x \"local\" attachment pom.xml", TunnelServer.mails.get(TunnelServer.mails.size() - 1));
	}
}
