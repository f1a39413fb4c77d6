package com.facebook;

/** Stand-in for the Facebook SDK 3.x session states that the stand-in goes through. */
public enum SessionState {
	CREATED, OPENED
}
