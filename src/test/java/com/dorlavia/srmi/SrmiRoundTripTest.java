/*
 * Runs SRMI calls end to end over HTTP on this machine: before each test InfosAppsState.init
 * builds the client and services from the application and the server starts on the port of the
 * client's endpoint; it stops after each test. The tests check that values keep their types across
 * a round trip, that an exception thrown in a service is rethrown to the caller, and that a stream
 * broken after a complete value gives an error.
 */
package com.dorlavia.srmi;

import static org.junit.Assert.assertEquals;

import com.dorlavia.android.util.infosapps.InfosAppsServer;
import com.dorlavia.android.util.infosapps.InfosAppsService;

import com.dorlavia.srmi.strategy.SrmiJsonSerializer;
import com.google.gson.JsonIOException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.InfosAppsState;

/**
 * Calls go through SRMI over HTTP to the stand-in server, on the endpoint the app's setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class SrmiRoundTripTest {

	@Before
	public void startServer() throws IOException {
		InfosAppsState.init(RuntimeEnvironment.getApplication());
		InfosAppsServer.start(InfosAppsState.srmiClient.endpoint.getPort());
	}

	@After
	public void stopServer() {
		InfosAppsServer.stop();
	}

	@Test
	public void stringsNumbersDatesAndListsComeBack() {
		// An identity function, so whatever is sent comes back as the answer.
		InfosAppsServer.services.put(Function.class.getName(), (Function<Object, Object>) value -> value);
		// List equality compares elements with equals, so 42 must come back as an Integer, 7L as a
		// Long, 2.5 as a Double and 1.5F as a Float, and the nested list and Date must survive
		// too.
		final List<Object> sent = Arrays.asList("radar", "say \"hi\" C:\\radar", 42, 7L, 2.5, 1.5F, true, new Date(1700000000000L), Arrays.asList("a", 1));
		// The method key is the method name, "!3", then its comma-joined parameter type names, the
		// form the server matches.
		final Object received = InfosAppsState.srmiClient.invoke(Function.class.getName(), "apply!3java.lang.Object", sent);
		assertEquals(sent, received);
	}

	@Test(expected = IllegalStateException.class)
	public void serverExceptionReachesTheCaller() {
		InfosAppsServer.services.put(InfosAppsService.class.getName(), (InfosAppsService) () -> {
			throw new IllegalStateException("no apps");
		});
		// The call through InfosAppsState.infosAppsService must rethrow the server's
		// IllegalStateException with its type.
		InfosAppsState.infosAppsService.getApps();
	}

	@Test(expected = JsonIOException.class)
	public void aResponseCutShortIsAnErrorNotAValue() {
		// The stream yields a complete JSON string and newline, then fails on the next read;
		// deserializing must raise JsonIOException rather than return "radar".
		final InputStream cut = new SequenceInputStream(new ByteArrayInputStream("\"radar\"\n".getBytes()), new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("connection reset");
			}
		});
		new SrmiJsonSerializer().deserialize(cut);
	}
}
