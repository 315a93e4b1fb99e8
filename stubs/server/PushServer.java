// Stand-in for the app's push server (not available): the push socket that CIMPushService connects to.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wire format (both ends are ours): TCP, UTF-8, one flat JSON object per line, all values strings.
 * <pre>
 * app    -> server  {"type":"client_bind","account":"1001"}         bind this connection to an account (user id)
 * server -> app     {"type":"client_bind","code":"200"}             a reply carries "code": 200 bound, 400 no account
 * server -> app     {"type":"MSG_BALANCE_GOLD","content":"120"}     a message has no "code"; content is text or JSON text
 * </pre>
 * Messages the app's listeners handle: MSG_BALANCE_GOLD, MSG_BALANCE_BABY, MSG_BALANCE_LOTTERY (new balance),
 * MSG_VIP_CHANGE ({"levelNum":..,"proportionGiftCurrency":..}), MSG_WHETHER_NOBLE_PLAYER (the noble info JSON).
 * The coin pusher's mini-events go to its room (content empty), counted by the pushes (command 1) of one game:
 * MSG_CATCH_LOACH on every 3rd push, MSG_JUMP_BALL on every 5th (so the 15th starts both).
 */
public final class PushServer {

    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final ServerSocket serverSocket;
    /** Open connections by bound account. */
    private final Map<String, List<Writer>> bound = new ConcurrentHashMap<>();

    private PushServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Listens on 127.0.0.1:port (0 = a free port). */
    public static PushServer start(int port) throws IOException {
        PushServer server = new PushServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        Thread accept = new Thread(server::accept, "push-accept");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Sends one message object (a JSON line, see above) to every connection bound to userId. */
    public void push(String userId, String json) {
        if (userId == null) {
            return;
        }
        for (Writer writer : bound.getOrDefault(userId, List.of())) {
            send(writer, json);
        }
    }

    /** The message object for push(): {"type":type,"content":content}. */
    public static String message(String type, String content) {
        return "{\"type\":\"" + escape(type) + "\",\"content\":\"" + escape(content) + "\"}";
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> serve(socket), "push-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        String account = null;
        Writer writer = null;
        try (socket) {
            writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                Map<String, String> request = parse(line);
                if (!"client_bind".equals(request.get("type"))) {
                    continue;
                }
                String next = request.get("account");
                if (next == null || next.isEmpty()) {
                    send(writer, "{\"type\":\"client_bind\",\"code\":\"400\"}");
                    continue;
                }
                if (account != null) {
                    bound.get(account).remove(writer);
                }
                account = next;
                bound.computeIfAbsent(account, k -> new CopyOnWriteArrayList<>()).add(writer);
                System.out.println("push: bound " + account);
                send(writer, "{\"type\":\"client_bind\",\"code\":\"200\"}");
            }
        } catch (IOException ignored) {
            // the connection is gone
        } finally {
            if (account != null) {
                bound.get(account).remove(writer);
            }
        }
    }

    private static void send(Writer writer, String json) {
        synchronized (writer) {
            try {
                writer.write(json + "\n");
                writer.flush();
            } catch (IOException ignored) {
                // the reader of that connection drops it
            }
        }
    }

    private static Map<String, String> parse(String line) {
        Map<String, String> fields = new ConcurrentHashMap<>();
        Matcher m = FIELD.matcher(line);
        while (m.find()) {
            fields.put(m.group(1), m.group(2).replace("\\\"", "\"").replace("\\\\", "\\"));
        }
        return fields;
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
    }
}
