// Stand-in for the maker's server: SRMI over HTTP on this machine, answering from stubs/infosapps.json.
package com.dorlavia.android.util.infosapps;

import com.dorlavia.srmi.SrmiCall;
import com.dorlavia.srmi.SrmiResult;
import com.dorlavia.srmi.strategy.SrmiJsonSerializer;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Answers each SrmiCall with an SrmiResult, or with the Throwable the call ended in. The objects
 * called are in services, by interface name.
 */
public final class InfosAppsServer {

	public static final Map<String, Object> services = new HashMap<>();
	public static final SrmiJsonSerializer serializer = new SrmiJsonSerializer();
	public static HttpServer server;

	public static void start(final int port) throws IOException {
		if (server != null) {
			return;
		}
		final List<InfosApp> apps = Arrays.asList(new Gson().fromJson(Files.newBufferedReader(Paths.get("stubs/infosapps.json")), InfosApp[].class));
		services.put(InfosAppsService.class.getName(), (InfosAppsService) () -> apps);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/srmi/", InfosAppsServer::answer);
		server.start();
	}

	public static void stop() {
		server.stop(0);
		server = null;
	}

	public static void answer(final HttpExchange exchange) throws IOException {
		final SrmiCall call = serializer.deserialize(exchange.getRequestBody());
		Object answer = new NoSuchMethodException(call.objectName + '.' + call.method);
		try {
			// The method goes by its SRMI key: name!3parameter types.
			for (final Method method : Class.forName(call.objectName).getMethods()) {
				if (call.method.equals(method.getName() + "!3" + Arrays.stream(method.getParameterTypes()).map(Class::getName).collect(Collectors.joining(",")))) {
					answer = new SrmiResult<>(method.invoke(services.get(call.objectName), call.parameters));
				}
			}
		} catch (final InvocationTargetException ex) {
			answer = ex.getCause();
		} catch (final Exception ex) {
			answer = ex;
		}
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		serializer.serialize(answer, body);
		exchange.sendResponseHeaders(200, body.size());
		exchange.getResponseBody().write(body.toByteArray());
		exchange.close();
	}

	/**
	 * Serves on the port of the app's "infosapps.endpoint" setting.
	 */
	public static void main(final String[] args) throws IOException {
		final Matcher port = Pattern.compile(":(\\d+)/").matcher(new String(Files.readAllBytes(Paths.get("src/main/res/values/infosapps.xml")), "UTF-8"));
		port.find();
		start(Integer.parseInt(port.group(1)));
	}
}
