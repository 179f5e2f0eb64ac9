/*
 * Stand-in for an IP camera (stubs/camera), for trying and testing the app on this machine: an
 * HTTP server on 127.0.0.1 that asks for Basic credentials as a camera does, serves an MJPEG
 * stream (a path ending in videostream.cgi) and single JPEG frames (snapshot.cgi), answers any
 * other path, the commands, with 200, and prints and keeps each request it serves.
 *
 * Start: java stubs/camera/CameraStandIn.java [port] [user] [password]   (8081 admin secret)
 */
package stubs.camera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class CameraStandIn {
    /** The path and query of each request served, in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String authorization;
    private int frameCount;

    /** Listens on 127.0.0.1 at port, or at a free port when port is 0. */
    public CameraStandIn(int port, String user, String password) throws IOException {
        authorization = "Basic " + Base64.getEncoder()
                .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "camera-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"camera\"");
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String request = query == null ? path : path + "?" + query;
        System.out.println(request);
        requests.add(request);

        boolean large = query != null && query.contains("resolution=32");
        if (path.endsWith("videostream.cgi")) {
            stream(exchange, large);
        } else if (path.endsWith("snapshot.cgi")) {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            send(exchange, frame(large));
        } else {
            send(exchange, "ok\n".getBytes(StandardCharsets.US_ASCII));
        }
    }

    private void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A new frame every 200 ms until the client goes, as a camera streams until the socket closes. */
    private void stream(HttpExchange exchange, boolean large) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "multipart/x-mixed-replace; boundary=frame");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            while (true) {
                byte[] jpeg = frame(large);
                out.write(("--frame\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.write(jpeg);
                out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException gone) {
            exchange.close();
        }
    }

    /** 640x480 or 320x240: a block that moves one step on each frame, so that motion shows. */
    private byte[] frame(boolean large) throws IOException {
        int width = large ? 640 : 320;
        int height = large ? 480 : 240;
        int step;
        synchronized (this) {
            step = frameCount++;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(30, 60, 110));
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(new Color(240, 200, 40));
        graphics.fillRect(step * 16 % (width - height / 4), height / 3, height / 4, height / 4);
        graphics.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        String user = args.length > 1 ? args[1] : "admin";
        String password = args.length > 2 ? args[2] : "secret";
        CameraStandIn camera = new CameraStandIn(port, user, password);
        System.out.println("Camera stand-in on http://127.0.0.1:" + camera.getPort() + "/ (user " + user + ")");
    }
}
