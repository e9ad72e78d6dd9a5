package com.phidgets;

import com.phidgets.event.AttachEvent;
import com.phidgets.event.AttachListener;
import com.phidgets.event.DetachEvent;
import com.phidgets.event.DetachListener;
import com.phidgets.event.ServerConnectEvent;
import com.phidgets.event.ServerConnectListener;
import com.phidgets.event.ServerDisconnectEvent;
import com.phidgets.event.ServerDisconnectListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the phidget21 library's network side, written for this project (see README): what
 * both boards share. A device opened at address:port talks to the webservice stand-in
 * (PhidgetWebservice in stubs/) in lines of text: it sends "OPEN kind serial password", then
 * "SET what index value" and "GET what index", each answered in turn by "OK", "VALUE v" or
 * "ERROR reason". The server sends "CONNECTED" when it takes the password, "ATTACHED" when it
 * reports the board, "REFUSED reason" before it hangs up, and "CURRENT index value" at any time.
 * Listeners are called one at a time on the library's own event thread.
 */
public abstract class Phidget {
	/** One thread calls every listener, so that a listener may call the devices again */
	private static final ExecutorService events = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "phidget events");
		thread.setDaemon(true);
		return thread;
	});

	private final String kind;
	private int serial;
	private volatile Connection connection;
	private final List<AttachListener> attachListeners = new CopyOnWriteArrayList<AttachListener>();
	private final List<DetachListener> detachListeners = new CopyOnWriteArrayList<DetachListener>();
	private final List<ServerConnectListener> serverConnectListeners = new CopyOnWriteArrayList<ServerConnectListener>();
	private final List<ServerDisconnectListener> serverDisconnectListeners = new CopyOnWriteArrayList<ServerDisconnectListener>();

	/**
	 * One connection to the server, from open() until it drops or close() ends it
	 */
	private class Connection {
		final Socket socket = new Socket();
		final BlockingQueue<String> answers = new LinkedBlockingQueue<String>();
		PrintWriter out;
		volatile boolean attached;
	}

	/**
	 * Creates a device of the given kind ("servo" or "rfid"), not yet opened
	 */
	Phidget(String kind) {
		this.kind = kind;
	}

	/**
	 * Connects in the background to the webservice at address:port and asks it for the board
	 * with this serial; the listeners tell how it goes
	 */
	public void open(int serial, String address, int port, String password) {
		close();
		this.serial = serial;
		Connection c = new Connection();
		connection = c;
		Thread reader = new Thread(() -> listen(c, address, port, password), this.toString());
		reader.setDaemon(true);
		reader.start();
	}

	/**
	 * Ends the connection, if any, without calling a listener
	 */
	public void close() {
		Connection c = connection;
		connection = null;
		if (c != null) {
			end(c);
		}
	}

	/**
	 * @return whether the server reported the board
	 */
	public boolean isAttached() {
		Connection c = connection;
		return c != null && c.attached;
	}

	/**
	 * Adds a listener told when the board is attached
	 */
	public void addAttachListener(AttachListener listener) {
		attachListeners.add(listener);
	}

	/**
	 * Adds a listener told when the board is detached
	 */
	public void addDetachListener(DetachListener listener) {
		detachListeners.add(listener);
	}

	/**
	 * Adds a listener told when the server accepted the connection
	 */
	public void addServerConnectListener(ServerConnectListener listener) {
		serverConnectListeners.add(listener);
	}

	/**
	 * Adds a listener told when the connection to the server dropped
	 */
	public void addServerDisconnectListener(ServerDisconnectListener listener) {
		serverDisconnectListeners.add(listener);
	}

	/**
	 * Names the board kind and serial
	 */
	public String toString() {
		return kind + " " + serial;
	}

	/**
	 * Hands a value to the board
	 */
	void set(String what, int index, Object value) throws PhidgetException {
		ask("SET " + what + " " + index + " " + value);
	}

	/**
	 * @return the board's value, as the server sends it
	 */
	String get(String what, int index) throws PhidgetException {
		return ask("GET " + what + " " + index).substring("VALUE ".length());
	}

	/**
	 * Calls a listener on the event thread
	 */
	void fire(Runnable call) {
		events.execute(call);
	}

	/**
	 * Told of a current reading; only the servo board takes them
	 */
	void currentReceived(int index, double value) {
	}

	/**
	 * Sends one request and waits for its answer
	 */
	private synchronized String ask(String request) throws PhidgetException {
		Connection c = connection;
		if (c == null || !c.attached) {
			throw new PhidgetException(1, toString() + " is not attached");
		}
		c.out.println(request);
		String answer;
		try {
			answer = c.answers.poll(5, TimeUnit.SECONDS);
		} catch (InterruptedException ex) {
			answer = null;
		}
		if (answer == null) {
			throw new PhidgetException(2, toString() + ": no answer to " + request);
		}
		if (answer.startsWith("ERROR ")) {
			throw new PhidgetException(3, toString() + ": " + answer.substring(6));
		}
		return answer;
	}

	/**
	 * Ends one connection and wakes a request waiting on it
	 */
	private void end(Connection c) {
		c.attached = false;
		c.answers.add("ERROR connection closed");
		try {
			c.socket.close();
		} catch (IOException ex) {
		}
	}

	/**
	 * Runs one connection: connects, gives the password, then reads what the server sends until
	 * the connection ends
	 */
	private void listen(Connection c, String address, int port, String password) {
		boolean connected = false;
		try {
			c.socket.connect(new InetSocketAddress(address, port), 5000);
			c.out = new PrintWriter(new OutputStreamWriter(c.socket.getOutputStream(),
					StandardCharsets.UTF_8), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					c.socket.getInputStream(), StandardCharsets.UTF_8));
			c.out.println("OPEN " + kind + " " + serial + " " + password);
			String line;
			while ((line = in.readLine()) != null && connection == c) {
				if (line.equals("CONNECTED")) {
					connected = true;
					ServerConnectEvent event = new ServerConnectEvent(this);
					fire(() -> serverConnectListeners.forEach(l -> l.serverConnected(event)));
				} else if (line.equals("ATTACHED")) {
					c.attached = true;
					AttachEvent event = new AttachEvent(this);
					fire(() -> attachListeners.forEach(l -> l.attached(event)));
				} else if (line.startsWith("REFUSED ")) {
					System.out.println(this + ": the server at " + address + ":" + port
							+ " refused: " + line.substring(8));
				} else if (line.startsWith("CURRENT ")) {
					String[] words = line.split(" ");
					currentReceived(Integer.parseInt(words[1]), Double.parseDouble(words[2]));
				} else {
					c.answers.add(line);
				}
			}
		} catch (IOException ex) {
			if (connection == c) {
				System.out.println(this + ": no connection to " + address + ":" + port + ": " + ex);
			}
		}
		if (connection != c) {
			return;
		}
		connection = null;
		boolean attached = c.attached;
		end(c);
		if (attached) {
			DetachEvent event = new DetachEvent(this);
			fire(() -> detachListeners.forEach(l -> l.detached(event)));
		}
		if (connected) {
			ServerDisconnectEvent event = new ServerDisconnectEvent(this);
			fire(() -> serverDisconnectListeners.forEach(l -> l.serverDisconnected(event)));
		}
	}
}
