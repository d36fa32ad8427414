package com.pelmebex.tunnel.sms.service;

import javax.jws.WebService;

import org.apache.commons.httpclient.NameValuePair;

@WebService
public interface SmsWSService {
	/**
	 * 发送短信
	 * @param action
	 *  发送短信接口请用 ：sms.httpx ，http或https协议下的URL；
	 *  电话语音验证码接口请用：voice，http或https协议 ； 
	 *  用户资料接口请用：balance.get.httpx，http或https协议;
	 * @param params
	 *  发送短信接口请用 ：new NameValuePair [] {new NameValuePair("mobile", "手机号码"),new NameValuePair("content", "短信内容"),new NameValuePair("async", "false")};
	 *  电话语音验证码接口请用：new NameValuePair [] {new NameValuePair("mobile", "手机号码"),new NameValuePair("verifyCode", "验证码"),new NameValuePair("repeat", "重复次数")};
	 *  用户资料接口请用：new NameValuePair [] {new NameValuePair("account", "用户名")};
	 * @return
	 * @throws Exception
	 */
	public String chanzorSend(String action,NameValuePair[] params) throws Exception;
	
	/**
	 * Unlike chanzorSend, the caller supplies the full URL and API key itself instead of naming an
	 * action.
	 */
	public String yunpianSend(String method,String url,String apiKey) throws Exception;
}
