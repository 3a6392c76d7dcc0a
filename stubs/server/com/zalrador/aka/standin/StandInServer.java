package com.zalrador.aka.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's servers: an HTTP backend and a room chat server on loopback, sharing one
 * in-memory state seeded from a small JSON file. The app finds the HTTP side through its server
 * prefix and the chat side through /apis/chat/iplist.
 *
 * <pre>java com.zalrador.aka.standin.StandInServer [seed.json] [httpPort] [chatPort]</pre>
 * Ports default to 0 (ephemeral); the bound ports are printed.
 */
public final class StandInServer {

	private final State state;
	private final HttpServer http;
	private final ChatServer chat;
	private final ExecutorService pool;

	private StandInServer(State state, HttpServer http, ChatServer chat, ExecutorService pool) {
		this.state = state;
		this.http = http;
		this.chat = chat;
		this.pool = pool;
	}

	/** Starts both servers on loopback; a port of 0 picks a free one. */
	public static StandInServer start(File seed, int httpPort, int chatPort) throws IOException {
		State state = State.load(seed);
		InetAddress loopback = InetAddress.getLoopbackAddress();
		ChatServer chat = new ChatServer(state);
		chat.start(loopback, chatPort);
		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		http.createContext("/", new HttpApi(state, chat));
		ExecutorService pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stand-in http");
				t.setDaemon(true);
				return t;
			}
		});
		http.setExecutor(pool);
		http.start();
		return new StandInServer(state, http, chat, pool);
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	public int getChatPort() {
		return chat.port();
	}

	/** The server prefix the app's URLs start with, e.g. "http://127.0.0.1:8080". */
	public String getPrefix() {
		return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getHttpPort();
	}

	public State getState() {
		return state;
	}

	public void stop() throws IOException {
		http.stop(0);
		pool.shutdownNow();
		chat.stop();
	}

	public static void main(String[] args) throws IOException {
		File seed = new File(args.length > 0 ? args[0] : "stubs/server/seed.json");
		int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
		int chatPort = args.length > 2 ? Integer.parseInt(args[2]) : 0;
		StandInServer server = start(seed, httpPort, chatPort);
		System.out.println("stand-in HTTP on " + server.getPrefix() + ", chat on port " + server.getChatPort());
	}
}
