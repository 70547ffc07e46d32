/*
 * Turns objects into UTF-8 JSON and back, using two Gson instances built from the same
 * createGsonBuilder setup. serializeNullsGson writes with nulls kept; defaultGson, from which one
 * built-in Object factory is removed by reflection, reads. serialize writes one object to a stream
 * and closes it. deserialize reads a whole stream as Object, maps an empty document to null and
 * rejects trailing content. SrmiTypeAdapterFactory, registered on both builders, adds the type
 * tags to the JSON.
 */
package com.dorlavia.srmi.strategy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.PrimitiveTypes;
import unnamed.Serializer;
import unnamed.SpecialTypeAdapter;

/**
 * Sérialisation des données utilisant GSON.
 */
public final class SrmiJsonSerializer implements Serializer {

	// Constantes
	public static final Logger LOGGER = Logger.getLogger(SrmiJsonSerializer.class.getName());

	// Attributs
	public final Gson serializeNullsGson, defaultGson;

	// Constructeurs
	public SrmiJsonSerializer() {
		GsonBuilder builder = createGsonBuilder();
		builder.serializeNulls();
		this.serializeNullsGson = builder.create();
		this.defaultGson = createGsonBuilder().create();
		// If the reflective edit fails, the error is logged and defaultGson keeps its factory list
		// unchanged.
		try {
			removeObjectTypeAdapter(this.defaultGson);
		} catch (final Exception ex) {
			Logger.getLogger(SrmiJsonSerializer.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	public static GsonBuilder createGsonBuilder() {
		final GsonBuilder builder = new GsonBuilder();

		builder.enableComplexMapKeySerialization();
		builder.serializeSpecialFloatingPointValues();
		// Date and Class get SpecialTypeAdapter instances with different constructor arguments;
		// Throwable and its subclasses get a third, registered as a hierarchy adapter only when it
		// implements JsonSerializer or JsonDeserializer.
		builder.registerTypeAdapter(Date.class, new SpecialTypeAdapter(2));
		builder.registerTypeAdapter(Class.class, new SpecialTypeAdapter(1));

		final SpecialTypeAdapter throwableAdapter = new SpecialTypeAdapter(0);

		boolean isSerializer = throwableAdapter instanceof JsonSerializer;
		final boolean isDeserializer = throwableAdapter instanceof JsonDeserializer;

		if (!isSerializer) {
			isSerializer = isSerializer || (throwableAdapter instanceof JsonSerializer);
		}

		if (isSerializer || isDeserializer) {
			builder.registerTypeHierarchyAdapter(Throwable.class, throwableAdapter);
		}

		builder.registerTypeAdapterFactory(new SrmiTypeAdapterFactory());
		return builder;
	}

	@Override
	public final void serialize(final Object obj, final OutputStream os) throws IOException {
		final Gson gson = this.serializeNullsGson;
		// obj must not be null, since its runtime class is read; writing with that class lets the
		// adapters see the concrete type rather than the declared one.
		final Class<?> objClass = obj.getClass();
		final StringWriter stringWriter = new StringWriter();
		try {
			final JsonWriter jsonWriter = gson.newJsonWriter(stringWriter);
			gson.toJson(obj, objClass, jsonWriter);
		} catch (final IOException ex) {
			throw new JsonIOException(ex);
		}
		final String jsonString = stringWriter.toString();
		if (LOGGER.isLoggable(Level.FINE)) {
			LOGGER.fine("WRITE " + jsonString);
		}
		if (jsonString != null) {
			// Output is UTF-8, matching deserialize; the caller's stream is closed here.
			os.write(jsonString.getBytes("UTF8"));
			os.close();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public final <T> T deserialize(final InputStream is) {
		// Lines are re-joined with \n, so CR-LF endings become LF; the input stream is closed
		// whether reading succeeds or fails.
		final StringBuilder sb = new StringBuilder();
		final BufferedReader br = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF8")));
		try {
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (final IOException ex) {
			throw new JsonIOException(ex);
		} finally {
			try {
				is.close();
			} catch (final IOException ex) {
				ex.printStackTrace();
			}
		}
		final String json = sb.toString();
		if (LOGGER.isLoggable(Level.FINE)) {
			LOGGER.fine("READ " + json);
		}
		final Gson gson = this.defaultGson;
		Object result = null;
		if (json != null) {
			final JsonReader reader = new JsonReader(new StringReader(json));
			final boolean oldLenient = reader.isLenient();
			boolean isEmpty = true;
			// Lenient mode covers only the first value and is then restored, so the
			// trailing-content check below runs with the reader's original setting.
			reader.setLenient(true);
			try {
				// peek throws EOFException on an empty or whitespace-only document before isEmpty
				// is cleared; an EOFException later, inside the value, becomes a syntax error.
				reader.peek();
				isEmpty = false;
				// This Object lookup runs on defaultGson, whose matching built-in Object factory
				// was removed in the constructor.
				result = gson.getAdapter(TypeToken.get(Object.class)).read(reader);
			} catch (final EOFException ex) {
				// An empty document reads as null.
				if (!isEmpty) {
					throw new JsonSyntaxException(ex);
				}
			} catch (final IllegalStateException ex) {
				throw new JsonSyntaxException(ex);
			} catch (final IOException ex) {
				throw new JsonSyntaxException(ex);
			} finally {
				reader.setLenient(oldLenient);
			}
			// Only a non-null result is checked; any token after the first value, other than end
			// of document, fails the call.
			if (result != null) {
				try {
					if (reader.peek() != JsonToken.END_DOCUMENT) {
						throw new JsonIOException("JSON document was not fully consumed.");
					}
				} catch (final MalformedJsonException ex) {
					throw new JsonSyntaxException(ex);
				} catch (final IOException ex) {
					throw new JsonIOException(ex);
				}
			}
		}
		// The result is cast to the boxed type that PrimitiveTypes maps Object to, or to Object
		// when there is none.
		final Class wrapperType = PrimitiveTypes.primitiveToBoxed.get(Object.class);
		return (T) (wrapperType != null ? wrapperType : Object.class).cast(result);
	}

	/**
	 * Replaces Gson's private factories list with an unmodifiable copy that lacks any entry
	 * identical to the instance ObjectTypeAdapter.getFactory(ToNumberPolicy.DOUBLE) returns;
	 * comparison is by identity, so an equal but distinct factory stays.
	 */
	public static void removeObjectTypeAdapter(final Gson gson) throws IllegalAccessException, NoSuchFieldException {
		final Field factoriesField = Gson.class.getDeclaredField("factories");
		factoriesField.setAccessible(true);

		final List<TypeAdapterFactory> factories = (List<TypeAdapterFactory>) factoriesField.get(gson);

		final List<TypeAdapterFactory> factories2 = new ArrayList(factories);

		Iterator<TypeAdapterFactory> iterator = factories2.iterator();
		while (iterator.hasNext()) {
			final TypeAdapterFactory factory = iterator.next();
			if (factory == ObjectTypeAdapter.getFactory(ToNumberPolicy.DOUBLE)) {
				iterator.remove();
			}
		}
		factoriesField.set(gson, Collections.unmodifiableList(factories2));
	}

	@Override
	public final String toString() {
		return SrmiJsonSerializer.class.getSimpleName();
	}
}
