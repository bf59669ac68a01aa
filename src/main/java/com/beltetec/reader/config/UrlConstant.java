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
	 * The chat service (reading club, funid 78): the system property reader.url.chat, else URL_BASE.
	 */
	public static final String URL_CHAT = System.getProperty("reader.url.chat", URL_BASE);
}
