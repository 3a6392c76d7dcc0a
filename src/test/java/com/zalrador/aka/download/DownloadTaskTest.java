package com.zalrador.aka.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadsIntoTheFolderUnderTheUrlsLastSegment() throws Exception {
        byte[] body = new byte[25000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        HttpServer server = serve(200, body.length, body);
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/master_level.zip";
            assertEquals("[start, progress, complete]", download(url).toString());
        } finally {
            server.stop(0);
        }
        assertArrayEquals(body, Files.readAllBytes(new File(folder.getRoot(), "master_level.zip").toPath()));
    }

    @Test
    public void aDownloadAfterOneThatCompletedRunsToo() throws Exception {
        byte[] body = new byte[25000];
        HttpServer server = serve(200, body.length, body);
        try {
            String files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
            assertEquals("[start, progress, complete]", download(files + "first.zip").toString());
            assertEquals("[start, progress, complete]", download(files + "second.zip").toString());
        } finally {
            server.stop(0);
        }
        assertArrayEquals(body, Files.readAllBytes(new File(folder.getRoot(), "second.zip").toPath()));
    }

    @Test
    public void aServerSendingNoLengthStillReportsProgressAndCompletion() throws Exception {
        byte[] body = new byte[25000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Length 0: the body is sent chunked, with no Content-Length.
        HttpServer server = serve(200, 0, body);
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/master_level.zip";
            assertEquals("[start, progress, complete]", download(url).toString());
        } finally {
            server.stop(0);
        }
        assertArrayEquals(body, Files.readAllBytes(new File(folder.getRoot(), "master_level.zip").toPath()));
    }

    @Test
    public void aFileTheServerDoesNotHaveReportsAnError() throws Exception {
        byte[] body = "not found".getBytes("UTF-8");
        HttpServer server = serve(404, body.length, body);
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/master_level.zip";
            assertEquals("[start, error]", download(url).toString());
        } finally {
            server.stop(0);
        }
    }

    /** A server answering every path with the status and body; length 0 sends the body chunked. */
    private static HttpServer serve(final int status, final long length, final byte[] body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** Downloads the url into the folder; returns the listener's calls, progress once. */
    private List<String> download(String url) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final List<String> calls = new ArrayList<>();
        new DownloadTask(null, new DownloadTask.DownloadListener() {
            public void onStart() { calls.add("start"); }
            public void onProgress() { if (!calls.contains("progress")) calls.add("progress"); }
            public void onError() { calls.add("error"); }
            public void onComplete() { calls.add("complete"); }
        }, url, folder.getRoot().getPath()).run();
        return calls;
    }
}
