/*
 * Runs the app against an address where nothing listens and checks that the course and feed tabs
 * show their no-network views and that login fails with the network toast. It then starts the stub
 * server on that same port and checks that each tab's reload button fills its list. startServer
 * replaces the shared server setup with one that only picks the dead port and points ApiUrls at
 * it; the test starts the server later, and stopServer stops it.
 */
package com.welnevia.app.kwmfjproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.welnevia.app.kwmfjproject.activity.LoginActivity;
import com.welnevia.app.kwmfjproject.activity.MainActivity1;
import com.welnevia.app.kwmfjproject.fragment.CourseFragment;
import com.welnevia.app.kwmfjproject.fragment.DynamicFragment;

import app.config.ApiUrls;
import app.helper.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/**
 * The server unreachable: no-network views and messages, then reload once the
 * server answers on that address. Instrumenting app.config gives this class a sandbox of its own,
 * so its ApiUrls reads the setting afresh: a port where nothing listens yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.config")
public class OfflineTest extends ServerTestBase {

    /**
     * Static, so the dead port is picked once for the class; zero means it is not picked yet.
     */
    private static int port;

    @Override
    @Before
    public void startServer() {
        if (port == 0) {
            // Port 0 lets the stub server take any free port, and stopping it at once leaves that
            // port free with nothing listening, so requests to it fail until the test starts a
            // server there.
            StubServer probe = StubServer.start(0);
            port = probe.port();
            probe.stop();
            String shared = System.getProperty("kwmfj.server");
            System.setProperty("kwmfj.server", "http://localhost:" + port + "/");
            // BASE_URL is read while the property names the dead port, so ApiUrls takes that
            // address; the assertion checks this before the property is put back.
            assertEquals("http://localhost:" + port + "/", ApiUrls.BASE_URL);
            // Puts the property back, or clears it if it was unset, so the property is left as it
            // was found.
            if (shared == null) {
                System.clearProperty("kwmfj.server");
            } else {
                System.setProperty("kwmfj.server", shared);
            }
        }
    }

    @After
    public void stopServer() {
        // server is still null if the test ended before it started the stub server.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void unreachableServerShowsNoNetworkUntilReload() {
        MainActivity1 main = launchMain();
        CourseFragment courses = fragment(main, CourseFragment.class);
        DynamicFragment feed = fragment(main, DynamicFragment.class);
        TestSupport.waitFor(() -> courses.noNetwork.getVisibility() == View.VISIBLE
                && feed.noNetwork.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, feed.refresh.getVisibility());

        LoginActivity login = launch(LoginActivity.class, new Intent(app, LoginActivity.class)
                .putExtra("account", PHONE1).putExtra("password", "123456"));
        click(login.isAgree);
        click(login.findViewById(R.id.login));
        TestSupport.waitFor(() -> app.getString(R.string.net_exception).equals(toast()));
        assertFalse(AppPrefs.isLoggedIn(app));
        assertFalse(login.isFinishing());

        // This is the port ApiUrls was pointed at, so the app's next requests reach this server.
        server = StubServer.start(port);
        click(courses.mTvReload);
        // The lists fill only after the reload clicks, because only then do requests go out again
        // to the server that is now listening.
        TestSupport.waitFor(() -> courses.courseList.size() == 3);
        assertEquals(View.GONE, courses.noNetwork.getVisibility());
        click(feed.getView().findViewById(R.id.restart));
        TestSupport.waitFor(() -> feed.dynamics.size() == 4);
        assertEquals(View.VISIBLE, feed.refresh.getVisibility());
        assertEquals(View.GONE, feed.noNetwork.getVisibility());
    }
}
