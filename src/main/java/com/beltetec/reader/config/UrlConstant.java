package com.beltetec.reader.config;

/**
 * Server address. Every request is a POST to URL_BASE with the operation in the form field funid.
 */
public class UrlConstant {

	/**
	 * Taken from the system property reader.url.base, else the local server on the loopback address.
	 */
	public static final String URL_BASE = System.getProperty("reader.url.base", "http://127.0.0.1:18080/");

	/**
	 * The points mall page (reader.url.mall), else the mall page of the server at URL_BASE.
	 */
	public static final String URL_MALL = System.getProperty("reader.url.mall", URL_BASE + "page/mall");

	/**
	 * The help page (reader.url.help), else the help page of the server at URL_BASE.
	 */
	public static final String URL_HELP = System.getProperty("reader.url.help", URL_BASE + "page/help");

	/**
	 * The chat service (reading club, funid 78): the system property reader.url.chat, else URL_BASE.
	 */
	public static final String URL_CHAT = System.getProperty("reader.url.chat", URL_BASE);
}
