/*
 * Looks up one key in a properties file on the classpath. The file is reloaded from scratch on
 * every call.
 */
package com.pelmebex.tunnel.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ReadConfig {
	/**
	 * 读取classpath下配置文件中的值
	 * @param path 配置文件路径，例如: /config/tunnel.properties
	 * @param key
	 * @return 没有该值时返回null
	 */
	public static String getValue(String path, String key){
		Properties props = new Properties();
		// If no resource exists at path, getResourceAsStream returns null and props.load throws
		// NullPointerException, not the IllegalStateException below.
		try (InputStream is = ReadConfig.class.getResourceAsStream(path)) {
			props.load(is);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + path, e);
		}
		return props.getProperty(key);
	}
}
