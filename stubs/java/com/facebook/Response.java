package com.facebook;

/** Stand-in for the Facebook SDK 3.x response: the stand-in's requests have no error. */
public class Response {
}
