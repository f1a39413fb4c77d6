package com.facebook;

/** Stand-in for the Facebook SDK 3.x request methods. */
public enum HttpMethod {
	POST
}
