/*
 * Holds one Activity and the active Session for it, and runs login and posting on that Activity's
 * UI thread through runOnUiThread. Each share builds a Bundle of Graph parameters and passes it
 * with a Graph path to post. post reads the active session only when its runnable runs. An
 * unopened session gets fblogin and the share's Bundle is dropped, so the caller has to share
 * again once the login is done. The one status callback only logs each state change.
 */
package com.sdk.facebook;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;

import java.io.File;

/**
 * Singleton created on first use; init must run before any other call. Shares post through the
 * open active session; with none open they start the login instead.
 */
public class facebook {
    static private facebook m_instance;

    static public facebook instance() {
        if (m_instance == null) {
            m_instance = new facebook();
        }
        return m_instance;
    }

    /**
     * Set by init. It is the Context for the Session and the toast, and the target of every
     * runOnUiThread, so a login or share before init throws a NullPointerException.
     */
    public Activity m_Activity;

    /**
     * Kept in one final field so the same object is passed at each login. Session.addCallback
     * skips a callback it already holds, so repeated logins don't stack copies.
     */
    private final Session.StatusCallback m_callback = new Session.StatusCallback() {
        public void call(Session session, SessionState state, Exception exception) {
            Log.d("facebook", "session state:" + state);
        }
    };

    /**
     * Returns the field itself, not a new callback, so a check by equality matches the one fblogin
     * registered.
     */
    public Session.StatusCallback get_status_callback() {
        return m_callback;
    }

    public void init(Activity activity) {
        m_Activity = activity;
        // Replaces any earlier active session with a new one in the CREATED state, so each init
        // starts logged out.
        Session.setActiveSession(new Session(activity));
    }

    public void fblogin() {
        m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                // true allows the login UI. The callback is handed over so the OPENED state gets
                // logged.
                Session.openActiveSession(m_Activity, true, m_callback);
            }
        });
    }

    public void fbshare_text(String text) {
        Bundle params = new Bundle();
        params.putString("message", text);
        post("me/feed", params);
    }

    public void fbshare_image(final String path, final String title) {
        m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                // A missing file only shows a toast; nothing is posted.
                if (!new File(path).exists()) {
                    Toast.makeText(m_Activity, "file not exist: " + path, Toast.LENGTH_LONG).show();
                    return;
                }
                Bundle params = new Bundle();
                // A file that exists but does not decode gives a null bitmap, and the post goes
                // ahead with it.
                params.putParcelable("picture", BitmapFactory.decodeFile(path));
                params.putString("caption", title);
                post("me/photos", params);
            }
        });
    }

    public void fbshare_media(String url, String text, String title, String description) {
        Bundle params = new Bundle();
        params.putString("link", url);
        params.putString("message", text);
        params.putString("name", title);
        params.putString("description", description);
        post("me/feed", params);
    }

    private void post(final String graphPath, final Bundle params) {
        m_Activity.runOnUiThread(new Runnable() {
            public void run() {
                // The session is read when the runnable runs, not when the share was called, so a
                // login finished in between is seen.
                Session session = Session.getActiveSession();
                if (!session.isOpened()) {
                    fblogin();
                    return;
                }
                // The completion callback only logs the path; the Response is not examined.
                new Request(session, graphPath, params, HttpMethod.POST, new Request.Callback() {
                    public void onCompleted(Response response) {
                        Log.d("facebook", "posted to " + graphPath);
                    }
                }).executeAsync();
            }
        });
    }
}
