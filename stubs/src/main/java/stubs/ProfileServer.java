/*
 * Serves each added profile on a free loopback port, matching the last path segment and ignoring
 * case. The query is ignored, so the signature comes back even without unsigned=false, which
 * Mojang requires. A miss gets 204.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for Mojang's API and session server, on 127.0.0.1. */
public class ProfileServer
{
	private final List<String[]> profiles = new ArrayList<>();
	private final HttpServer server;
	public ProfileServer() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/users/profiles/minecraft/", exchange -> answer(exchange, 1));
		server.createContext("/session/minecraft/profile/", exchange -> answer(exchange, 0));
		server.start();
	}
	/** Value and signature are its textures, null for none. */
	public void add(UUID id, String name, String value, String signature)
	{
		profiles.add(new String[] {id.toString().replace("-", ""), name, value, signature});
	}
	public String address() { return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort(); }
	public void stop() { server.stop(0); }
	private void answer(HttpExchange exchange, int key) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		for(String[] profile : profiles)
		{
			if(profile[key].equalsIgnoreCase(path.substring(path.lastIndexOf('/') + 1)))
			{
				String json = "{\"id\":\"" + profile[0] + "\",\"name\":\"" + profile[1] + "\"";
				if(key == 0)
				{
					json += ",\"properties\":[" + (profile[2] == null ? "" : "{\"name\":\"textures\",\"value\":\"" + profile[2] + "\",\"signature\":\"" + profile[3] + "\"}") + "]";
				}
				byte[] body = (json + "}").getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
				return;
			}
		}
		exchange.sendResponseHeaders(204, -1);
		exchange.close();
	}
}
