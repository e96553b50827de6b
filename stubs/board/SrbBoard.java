package board;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in della scheda relè MS-SRB (un dispositivo): server HTTP su 127.0.0.1 con lo stato di
 * una scheda. GET /status risponde col JSON dello stato, GET /mulset?set=1,0,1 imposta le uscite;
 * ogni altro percorso risponde 404.
 * Avvio: SrbBoard PORT SERIAL OUTPUTS INPUTS ANALOG, ad es. 8080 A1-77 6 1,0,1,1,0 512
 */
public class SrbBoard {

    private final HttpServer server;
    private final String serial;
    private final int[] out;
    private final int[] in;
    private final int analog;

    public SrbBoard(int port, String serial, int outputs, String inputs, int analog) throws IOException {
        this.serial = serial;
        this.out = new int[outputs];
        this.in = Arrays.stream(inputs.split(",")).mapToInt(Integer::parseInt).toArray();
        this.analog = analog;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized String status() {
        return "{\"serialno\":\"" + serial + "\",\"out\":" + Arrays.toString(out).replace(" ", "")
                + ",\"in\":" + Arrays.toString(in).replace(" ", "") + ",\"analog\":" + analog + "}";
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        String body;
        int code = 200;
        if (path.equals("/status")) {
            body = status();
        } else if (path.equals("/mulset") && query != null && query.startsWith("set=")) {
            String[] v = query.substring(4).split(",");
            for (int i = 0; i < out.length && i < v.length; i++) {
                out[i] = Integer.parseInt(v[i].trim());
            }
            body = status();
        } else {
            code = 404;
            body = "not found";
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    public static void main(String[] args) throws IOException {
        SrbBoard board = new SrbBoard(Integer.parseInt(args[0]), args[1], Integer.parseInt(args[2]), args[3],
                Integer.parseInt(args[4]));
        System.out.println("SrbBoard " + args[1] + " on 127.0.0.1:" + board.getPort() + " " + board.status());
    }
}
