import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the Phidgets webservice and the two boards behind it, written for this
 * project (see README): no real webservice, board or servo is reached. It speaks the line
 * protocol of the library's replacement in stubs/com/phidgets (see Phidget there), refuses a
 * client with the wrong password, and plays for whatever serial is asked a servo board of 8
 * servos or an RFID board with 2 digital outputs. It holds every value set and prints each change.
 * Current readings are a made-up load: when an engaged servo's position changes, the servo is sent
 * 0.1 A for holding plus 0.02 A for each degree of the move.
 */
public class PhidgetWebservice {
	private static final List<String> SERVO_VALUES = Arrays.asList("acceleration", "velocityLimit",
			"position", "positionMin", "positionMax", "speedRampingOn", "engaged");

	private final String password;
	private final ServerSocket server = new ServerSocket();
	private final Thread acceptor = new Thread(this::accept, "webservice");
	/** Board ("servo 84174") to its values ("position 0" to "102.0") */
	private final Map<String, Map<String, String>> boards = new HashMap<String, Map<String, String>>();
	private final List<Client> clients = new CopyOnWriteArrayList<Client>();

	/**
	 * One client, for one board
	 */
	private class Client {
		final Socket socket;
		PrintWriter out;
		String board;

		/**
		 * Takes a client that has just connected
		 */
		Client(Socket socket) {
			this.socket = socket;
		}
	}

	/**
	 * Starts the stand-in: PhidgetWebservice password [port]
	 */
	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.out.println("Usage: PhidgetWebservice password [port]");
			System.exit(2);
		}
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 5001;
		new PhidgetWebservice(port, args[0]);
		System.out.println("Phidgets webservice stand-in listening on port " + port);
	}

	/**
	 * Listens on the port, in the background, for clients giving this password
	 */
	public PhidgetWebservice(int port, String password) throws IOException {
		this.password = password;
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(port));
		acceptor.start();
	}

	/**
	 * Stops listening, drops every client, and returns once the port is free
	 */
	public void stop() throws IOException, InterruptedException {
		server.close();
		for (Client client : clients) {
			client.socket.close();
		}
		acceptor.join();
	}

	/**
	 * @return the value a board holds, such as value("servo 84174", "position", 0), or null
	 */
	public synchronized String value(String board, String what, int index) {
		Map<String, String> values = boards.get(board);
		return values == null ? null : values.get(what + " " + index);
	}

	/**
	 * Takes clients until stopped
	 */
	private void accept() {
		try {
			while (true) {
				Client client = new Client(server.accept());
				new Thread(() -> serve(client), "webservice client").start();
			}
		} catch (IOException ex) {
			System.out.println("Webservice stand-in stopped");
		}
	}

	/**
	 * Checks a client's password and board, then answers its requests until it leaves
	 */
	private void serve(Client client) {
		try (Socket socket = client.socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(),
					StandardCharsets.UTF_8));
			client.out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),
					StandardCharsets.UTF_8), true);
			String[] open = String.valueOf(in.readLine()).split(" ", 4);
			if (open.length < 4 || !open[0].equals("OPEN")
					|| !(open[1].equals("servo") || open[1].equals("rfid"))) {
				client.out.println("REFUSED no such board");
				return;
			}
			if (!open[3].equals(password)) {
				System.out.println("Refused " + socket.getRemoteSocketAddress() + ": wrong password");
				client.out.println("REFUSED wrong password");
				return;
			}
			client.board = open[1] + " " + Integer.parseInt(open[2]);
			makeBoard(client.board);
			clients.add(client);
			System.out.println(client.board + " opened by " + socket.getRemoteSocketAddress());
			client.out.println("CONNECTED");
			client.out.println("ATTACHED");
			String line;
			while ((line = in.readLine()) != null) {
				client.out.println(answer(client.board, line.split(" ")));
			}
		} catch (IOException | RuntimeException ex) {
			System.out.println("Client dropped: " + ex);
		} finally {
			clients.remove(client);
			if (client.board != null) {
				System.out.println(client.board + " closed");
			}
		}
	}

	/**
	 * Makes the board on first use: servos disengaged, outputs off
	 */
	private synchronized void makeBoard(String board) {
		if (!boards.containsKey(board)) {
			Map<String, String> values = new HashMap<String, String>();
			for (int index = 0; index < count(board); index++) {
				values.put((board.startsWith("servo") ? "engaged " : "output ") + index, "false");
			}
			boards.put(board, values);
		}
	}

	/**
	 * @return how many servos or outputs the board has
	 */
	private int count(String board) {
		return board.startsWith("servo") ? 8 : 2;
	}

	/**
	 * Answers "SET what index value" or "GET what index"
	 */
	private synchronized String answer(String board, String[] request) {
		boolean set = request[0].equals("SET") && request.length == 4;
		if (!set && !(request[0].equals("GET") && request.length == 3)) {
			return "ERROR unknown request";
		}
		String what = request[1];
		int index = Integer.parseInt(request[2]);
		boolean known = board.startsWith("servo") ? SERVO_VALUES.contains(what) : what.equals("output");
		if (!known || index < 0 || index >= count(board)) {
			return "ERROR " + board + " has no " + what + " " + index;
		}
		Map<String, String> values = boards.get(board);
		String key = what + " " + index;
		if (!set) {
			return values.containsKey(key) ? "VALUE " + values.get(key) : "ERROR " + key + " is not set";
		}
		String old = values.put(key, request[3]);
		if (!request[3].equals(old)) {
			System.out.println(board + " #" + index + " " + what + " = " + request[3]);
			if (what.equals("position") && old != null && values.get("engaged " + index).equals("true")) {
				double current = 0.1 + 0.02 * Math.abs(Double.parseDouble(request[3]) - Double.parseDouble(old));
				for (Client client : clients) {
					if (client.board.equals(board)) {
						client.out.println("CURRENT " + index + " " + current);
					}
				}
			}
		}
		return "OK";
	}
}
