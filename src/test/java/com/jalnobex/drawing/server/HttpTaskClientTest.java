/*
 * Checks that HttpTaskClient, made through Companion.set with a URL, hands each parsed item's app
 * name to the success listener and an error string to the failure listener. Each test calls fetch,
 * which starts the request and blocks until one of the two lists holds an entry, then asserts on
 * both lists.
 */
package com.jalnobex.drawing.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnobex.drawing.DrawsListTest;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HttpTaskClientTest {
    /**
     * Filled only by the listeners. JUnit makes a new test object for each test method, so each
     * test starts with empty lists.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    private void fetch(String url) throws InterruptedException {
        HttpTaskClient.Companion.set(url)
                .setOnResponseSuccess(data -> names.add(data.getAppName()))
                .setOnResponseFailed(errors::add)
                .execute();
        // Both lists are counted so that a failure ends the wait just as a success does.
        DrawsListTest.waitFor("a reply", () -> names.size() + errors.size() > 0);
    }

    @Test
    public void servedListHandsEachNameToTheSuccessListener() throws Exception {
        ContentServer server = ContentServer.start(DrawsListTest.DRAWINGS);
        try {
            // The type=json query asks the server for the list as JSON. The finally block stops
            // the server even when the fetch throws.
            fetch(server.baseUrl() + "?type=json");
        } finally {
            server.stop();
        }
        assertEquals(Arrays.asList("Cat", "Fish", "House"), names);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void malformedUrlReachesTheFailureListener() throws Exception {
        // A string with no scheme cannot be parsed as a URL, so the failure listener gets a
        // message beginning with URL ERROR and no name arrives.
        fetch("no address");
        assertTrue(errors.get(0), errors.get(0).startsWith("URL ERROR"));
        assertTrue(names.isEmpty());
    }
}
