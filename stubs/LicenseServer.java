// A stand-in for the licence server (a License Manager REST API) that can't be had here.
// The app reaches it as its https proxy; it refuses every request: it prints the refused
// request line and answers 403 Forbidden. Start: java stubs/LicenseServer.java 8089
import java.io.*;
import java.net.*;

public class LicenseServer {
    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("listening on " + server.getLocalSocketAddress());
        while (true) {
            try (Socket client = server.accept()) {
                System.out.println("refused: " + new BufferedReader(new InputStreamReader(client.getInputStream())).readLine());
                client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes());
            }
        }
    }
}
