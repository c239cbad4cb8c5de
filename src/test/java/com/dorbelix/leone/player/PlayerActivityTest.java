package com.dorbelix.leone.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;


import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void viewIntentPlaysUrlWithItsHeaders() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            CompletableFuture<String> request = CompletableFuture.supplyAsync(() -> readRequestHead(server));
            Uri url = Uri.parse("http://127.0.0.1:" + server.getLocalPort() + "/live/video.mp4");
            Intent intent = new Intent("com.dorbelix.leone.action.VIEW", url)
                    .setClass(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                    .putExtra("name", "Channel 1")
                    .putExtra("userAgent", "LeoneTest/1.0")
                    .putExtra("referer", "http://ref.example/")
                    .putExtra("cookie", "k=v");

            ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
            PlayerActivity activity = controller.get();

            assertNotNull(activity.player);
            assertEquals(url, activity.player.getCurrentMediaItem().localConfiguration.uri);
            String head = request.get(20, TimeUnit.SECONDS);
            assertTrue(head, head.startsWith("GET /live/video.mp4 "));
            assertTrue(head, head.contains("\nUser-Agent: LeoneTest/1.0\n"));
            assertTrue(head, head.contains("\nReferer: http://ref.example/\n"));
            assertTrue(head, head.contains("\nCookie: k=v\n"));
            controller.pause().stop().destroy();
        }
    }

    /** The request line and headers of the first connection, lines joined by "\n". */
    private static String readRequestHead(ServerSocket server) {
        try (Socket socket = server.accept()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            StringBuilder head = new StringBuilder();
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                head.append(line).append('\n');
            }
            return head.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
