/*
 * Gson factory that takes over every Collection type. Writing turns a collection into a
 * CollectionWrapper that holds its elements and the collection's own field values, then hands that
 * wrapper to Gson's next adapter for CollectionWrapper. Reading accepts only JSON null.
 * Non-collection types get null, which leaves them to other factories.
 */
package com.dorlavia.srmi.strategy;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedList;

public class CollectionWrapperAdapterFactory<CLASS_TO_WRAP extends Collection> implements TypeAdapterFactory {

	/* (non-Javadoc)
	 * @see com.google.gson.TypeAdapterFactory#create(com.google.gson.Gson, com.google.gson.reflect.TypeToken)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
		if (!Collection.class.isAssignableFrom(type.getRawType())) {
			return null;
		}
		// The delegate lookup skips this factory when choosing the adapter that writes the
		// wrapper.
		final TypeAdapter<CollectionWrapper> managedAdapter = gson.getDelegateAdapter(this, TypeToken.get(CollectionWrapper.class));

		return (TypeAdapter<T>) new TypeAdapter<CLASS_TO_WRAP>() {

			/* (non-Javadoc)
			 * @see com.google.gson.TypeAdapter#read(com.google.gson.stream.JsonReader)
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

						// getDeclaredFields covers only the runtime class, not its superclasses;
						// transient fields and static final constants are skipped, while static
						// non-final fields are kept.
						final Field[] declaredFields = value.getClass().getDeclaredFields();
						for (final Field field : declaredFields) {
							if (Modifier.isTransient(field.getModifiers())) {
								continue;
							}
							if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
								continue;
							}
							field.setAccessible(true);
							collectionWrapper.attributes.put(field.getName(), field.get(value));
						}

						// Elements are copied in iteration order into a new LinkedList, so the
						// wrapper does not hold the original collection.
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
