/*
 * Declares one operation taking sender, receiver and content strings.
 */
package com.pelmebex.tunnel.xml.service;

import javax.jws.WebService;

@WebService
public interface XmlWSService {
    public String sendXml(String sendId,String receiver,String content) throws Exception;
}
