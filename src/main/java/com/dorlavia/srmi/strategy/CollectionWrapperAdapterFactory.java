package com.dorlavia.srmi.strategy;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedList;

import unnamed.Gson;
import unnamed.JsonTypeAdapter;
import unnamed.JsonTypeAdapterFactory;
import unnamed.JsonWriter;
import unnamed.JsonReader;
import unnamed.TypeToken;

public class CollectionWrapperAdapterFactory<CLASS_TO_WRAP extends Collection> implements JsonTypeAdapterFactory {

	/* (non-Javadoc)
	 * @see com.google.gson.TypeAdapterFactory#create(unnamed.Gson, unnamed.TypeToken)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final <T> JsonTypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
		if (!Collection.class.isAssignableFrom(type.rawType)) {
			return null;
		}
		final JsonTypeAdapter<CollectionWrapper> managedAdapter = gson.getDelegateAdapter(this, new TypeToken<CollectionWrapper>(CollectionWrapper.class));

		return (JsonTypeAdapter<T>) new JsonTypeAdapter<CLASS_TO_WRAP>() {

			/* (non-Javadoc)
			 * @see com.google.gson.TypeAdapter#read(unnamed.JsonReader)
			 */
			@Override
			public final CLASS_TO_WRAP read(final JsonReader in) throws IOException {
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					return null;
				}
				// Only null values can be read back.
				throw new NullPointerException();
			}

			@Override
			public final void write(final JsonWriter out, final CLASS_TO_WRAP value) throws IOException {
				if (value == null) {
					out.nullValue();
				} else {
					try {
						final CollectionWrapper collectionWrapper = new CollectionWrapper();

						final Field[] declaredFields = value.getClass().getDeclaredFields();
						for (final Field field : declaredFields) {
							if (Modifier.isTransient(field.getModifiers())) {
								continue;
							}
							if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
								continue;
							}
							field.setAccessible(true);
							final Object object = field.get(value);
							collectionWrapper.attributes.put(field.getName(), object);
						}

						collectionWrapper.collection = new LinkedList();
						collectionWrapper.collection.addAll(value);
						managedAdapter.write(out, collectionWrapper);
					} catch (final IllegalArgumentException e) {
						throw new IOException(e);
					} catch (final IllegalAccessException e) {
						throw new IOException(e);
					}
				}
			}
		};
	}
}
