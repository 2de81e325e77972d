// Stand-in for the plug-in update API, run with a port and resource=version pairs:
// GET /legacy/update.php?resource=N answers N's version, else 404.
package stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.*;

import com.sun.net.httpserver.HttpServer;

public class UpdateApi {
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
	}

	public static HttpServer start(int port, String... pairs) throws IOException {
		Map<String, String> versions = new HashMap<>();
		for (String pair : pairs) {
			versions.put("resource=" + pair.split("=")[0], pair.split("=")[1] + "\n");
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/legacy/update.php", exchange -> {
			String version = versions.get(exchange.getRequestURI().getQuery());
			byte[] body = (version == null ? "Not found\n" : version).getBytes("UTF-8");
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
