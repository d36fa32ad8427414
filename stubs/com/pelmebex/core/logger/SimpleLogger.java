package com.pelmebex.core.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the maker's core logger library, which no registry serves: hands on to java.util.logging.
 */
public class SimpleLogger {
	private final Logger logger;

	private SimpleLogger(Logger logger) {
		this.logger = logger;
	}

	public static SimpleLogger getLogger(Class<?> clazz){
		return new SimpleLogger(Logger.getLogger(clazz.getName()));
	}

	public void info(String msg){
		logger.info(msg);
	}

	public void error(String msg, Throwable t){
		logger.log(Level.SEVERE, msg, t);
	}
}
