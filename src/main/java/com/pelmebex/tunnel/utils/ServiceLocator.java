/*
 * Builds a CXF client proxy for a service interface, addressed at the configured base URL followed
 * by a name stored under that interface's fully qualified class name.
 */
package com.pelmebex.tunnel.utils;

import com.pelmebex.core.logger.SimpleLogger;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class ServiceLocator {
	private static SimpleLogger logger = SimpleLogger.getLogger(ServiceLocator.class);
	private static String tunnelpath = "/config/tunnel.properties";
	private static String WSURL = ReadConfig.getValue(tunnelpath, "ws.url");
	

	public static Object getWebservice(Class<?> clazz){
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(clazz);
		
		String serviceName = ReadConfig.getValue(tunnelpath, clazz.getName());
		
		// No separator is inserted, so the configured values must supply it.
		String url = WSURL + serviceName;
		
		logger.info("===>tunnel wsurl:" + url);
		
		factory.setAddress(url);
		return factory.create();
	}
}
