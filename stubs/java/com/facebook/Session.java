package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK 3.x Session, a sign-in service: a login is granted at once, and
 * each callback is told of the new state.
 */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;

	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Opens the active session, made when there is none, with the login UI. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		if (activeSession == null) {
			activeSession = new Session(activity);
		}
		activeSession.addCallback(callback);
		Log.i("Facebook", "login granted");
		activeSession.state = SessionState.OPENED;
		for (StatusCallback c : new ArrayList<StatusCallback>(activeSession.callbacks)) {
			c.call(activeSession, activeSession.state, null);
		}
		return activeSession;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i("Facebook", "onActivityResult " + requestCode + " " + resultCode);
		return false;
	}

	public static void saveSession(Session session, Bundle bundle) {
		bundle.putString("com.facebook.Session.state", session.state.name());
	}
}
