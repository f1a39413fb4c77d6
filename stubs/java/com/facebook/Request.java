package com.facebook;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for the Facebook SDK 3.x Graph request: logs its path and parameters, then answers. */
public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public void executeAsync() {
		Log.i("Facebook", httpMethod + " " + graphPath + " " + parameters);
		callback.onCompleted(new Response());
	}
}
