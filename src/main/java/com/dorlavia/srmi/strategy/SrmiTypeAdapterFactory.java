/*
 * Gson factory that wraps every type's adapter so that the JSON carries each value's Java type and
 * reads can rebuild it. Numbers and other primitives become strings of the form "name@value",
 * strings stay bare, arrays get a trailing "@name" element, and objects get an "@" member holding
 * the name. Reading reverses each form: it resolves the name through TypeRegistry and then
 * carriedClass, and decodes the value with that type's delegate adapter. Names come from
 * typeNameOf, which prefers TypeRegistry names over class names.
 */
package com.dorlavia.srmi.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.Map;

import unnamed.TypeRegistry;

/* package */class SrmiTypeAdapterFactory implements TypeAdapterFactory {

	/* (non-Javadoc)
	 * @see com.google.gson.TypeAdapterFactory#create(com.google.gson.Gson, com.google.gson.reflect.TypeToken)
	 */
	@Override
	public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
		// The delegate is the adapter Gson would use without this factory; it produces the
		// untagged form that write then decorates.
		final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);

		final TypeAdapter<JsonObject> objectAdapter = gson.getAdapter(TypeToken.get(JsonObject.class));
		final TypeAdapter<JsonArray> arrayAdapter = gson.getAdapter(TypeToken.get(JsonArray.class));

		return new TypeAdapter<T>() {

			public static String typeNameOf(final Object value) {
				if (value == null) {
					return "null";
				}
				final Class<?> valueClass = value.getClass();
				// The first registered type the value is assignable to gives the name.
				for (final Map.Entry<Type, String> entry : TypeRegistry.instance.namesByType.entrySet()) {
					if (((Class<?>) entry.getKey()).isAssignableFrom(valueClass)) {
						return entry.getValue();
					}
				}
				return valueClass.getName();
			}

			@SuppressWarnings("unchecked")
			@Override
			public final T read(final JsonReader reader) throws IOException {

				// Only the STRING, BEGIN_OBJECT and BEGIN_ARRAY forms decode a value; every other
				// token yields null, and NULL also consumes its token.
				switch (reader.peek()) {
					case STRING: {
						String typeName = null;
						final String typeNameAndValue = reader.nextString();
						// For "java.lang.Integer@3" this gives typeName java.lang.Integer and
						// value 3; text without "@" yields a single part.
						final String[] splittedTypeNameAndValue = typeNameAndValue.split("@");
						String value = null;
						// If splittedTypeNameAndValue.length > 1 then type exist
						if (splittedTypeNameAndValue.length > 1) {
							typeName = splittedTypeNameAndValue[0];
							value = splittedTypeNameAndValue[1];
						}
						// Untagged text, and text whose prefix is neither registered nor loadable
						// by carriedClass, is read as the type named "string" from the whole text
						// quoted as a JSON string; for example, "a@b" with no type a reads back as
						// a@b.
						if (typeName == null) {
							typeName = "string";
							value = new JsonPrimitive(typeNameAndValue).toString();
						} else {
							boolean inRegistry = TypeRegistry.instance.typesByName.containsKey(typeName);
							if (!inRegistry) {
								try {
									carriedClass(typeName);
									inRegistry = true;
								} catch (final ClassNotFoundException e) {
								}
							}
							if (!inRegistry) {
								typeName = "string";
								value = new JsonPrimitive(typeNameAndValue).toString();
							}
						}
						Type valueType = TypeRegistry.instance.typesByName.get(typeName);
						if (valueType == null) {
							try {
								valueType = carriedClass(typeName);
							} catch (final ClassNotFoundException ex) {
								throw new IOException(ex);
							}
						}
						final TypeToken valueTypeToken = TypeToken.get(valueType);
						final TypeAdapter valueAdapter = gson.getDelegateAdapter(SrmiTypeAdapterFactory.this, valueTypeToken);
						// Double and Float values are parsed leniently, so the NaN and Infinity
						// that write produces through its lenient writer are accepted.
						if (valueTypeToken.getRawType().equals(Double.class) || valueTypeToken.getRawType().equals(Float.class)) {
							final JsonReader lenientReader = new JsonReader(new StringReader(value));
							lenientReader.setLenient(true);
							return (T) valueAdapter.read(lenientReader);
						} else {
							return (T) valueAdapter.read(new JsonReader(new StringReader(value)));
						}
					}
					case BEGIN_OBJECT: {
						final JsonObject object = objectAdapter.read(reader).getAsJsonObject();
						// The object must carry the "@" member that write adds; it is removed
						// before the rest is converted with that type's adapter.
						final String typeName = object.remove("@").getAsString();
						return (T) adapterFor(typeName).fromJsonTree(object);
					}
					case BEGIN_ARRAY: {
						final JsonArray array = arrayAdapter.read(reader);
						// The last element is the "@name" marker from write, so splitting
						// "@java.util.ArrayList" on "@" gives an empty first part and the name at
						// index 1.
						final String typeName = array.remove(array.size() - 1).getAsString().split("@")[1];
						return (T) adapterFor(typeName).fromJsonTree(array);
					}
					case END_ARRAY: {
						break;
					}
					case END_DOCUMENT: {
						break;
					}
					case END_OBJECT: {
						break;
					}
					case BOOLEAN: {
						break;
					}
					case NAME: {
						break;
					}
					case NULL: {
						reader.nextNull();
						break;
					}
					case NUMBER: {
						break;
					}
				}
				return null;
			}

			// Resolves a name the same way as the STRING case, turning ClassNotFoundException into
			// IOException, and takes the delegate past this factory, so the already untagged outer
			// value is decoded directly.
			public final TypeAdapter adapterFor(final String typeName) throws IOException {
				Type type = TypeRegistry.instance.typesByName.get(typeName);
				if (type == null) {//Cas par défaut
					try {
						type = carriedClass(typeName);
					} catch (final ClassNotFoundException ex) {
						throw new IOException(ex);
					}
				}

				return gson.getDelegateAdapter(SrmiTypeAdapterFactory.this, TypeToken.get(type));
			}

			/* (non-Javadoc)
			 * @see com.google.gson.TypeAdapter#write(com.google.gson.stream.JsonWriter, java.lang.Object)
			 */
			@SuppressWarnings("unchecked")
			@Override
			public final void write(final JsonWriter out, final T value) throws IOException {
				if (value == null) {
					// this will be written as null
					out.nullValue();
				} else {
					JsonElement jsonElement = null;
					// Double and Float go through a lenient writer so that NaN and Infinity can be
					// written, giving for example "java.lang.Double@NaN" when no registry name
					// matches Double.
					if (value instanceof Double || value instanceof Float) {
						final StringWriter sw = new StringWriter();
						final JsonWriter lenientWriter = new JsonWriter(sw);
						lenientWriter.setLenient(true);
						delegateAdapter.write(lenientWriter, value);
						out.value(typeNameOf(value) + "@" + sw.toString());
					} else {
						// Other values are first rendered as a tree to decide which form they
						// take.
						jsonElement = delegateAdapter.toJsonTree(value);
						if (jsonElement instanceof JsonPrimitive) {
							String string = null;
							// Strings stay bare; other primitives, such as Integer 3, become
							// "java.lang.Integer@3" when no registry name matches.
							if (value instanceof String) {
								string = (String) value;
							} else {
								final StringBuilder sb = new StringBuilder();
								sb.append(typeNameOf(value));
								sb.append("@");
								// we write the value
								final StringWriter sw = new StringWriter();
								try {
									delegateAdapter.write(new JsonWriter(sw), value);
								} catch (final IOException e) {
									throw new AssertionError(e);
								}
								sb.append(sw.toString());
								string = sb.toString();
							}
							out.value(string);
						} else {
							TypeAdapter adapter = null;
							if (jsonElement instanceof JsonArray) {
								@SuppressWarnings("hiding")
								final JsonArray jsonArray = (JsonArray) jsonElement;
								// The marker goes last, so read can take it off with remove(size -
								// 1) before converting the elements.
								final String typeEntry = "@" + typeNameOf(value);
								jsonArray.add(typeEntry == null ? JsonNull.INSTANCE : new JsonPrimitive(typeEntry));
								jsonElement = jsonArray;
								adapter = arrayAdapter;
							} else if (jsonElement instanceof JsonObject) { // this is for a complex/nested value we want to add the typeName
								@SuppressWarnings("hiding")
								final JsonObject jsonObject = jsonElement.getAsJsonObject();
								// The name is stored under the "@" key, which read removes before
								// conversion.
								final String typeName = typeNameOf(value);
								final JsonElement typeElement = typeName == null ? JsonNull.INSTANCE : new JsonPrimitive(typeName);
								jsonObject.add("@", typeElement == null ? JsonNull.INSTANCE : typeElement);
								jsonElement = jsonObject;
								adapter = objectAdapter;
							} else {
								return;
							}
							// The tagged value is now a JSON tree rather than a T, so it is
							// written with Gson's JsonArray or JsonObject adapter instead of the
							// delegate.
							adapter.write(out, jsonElement);
							return;
						}
					}
				}
			}
		};
	}

	public SrmiTypeAdapterFactory() {
	}

	/**
	 * The class a message names, loaded only where SRMI carries it: the registered types, this
	 * product's classes, exceptions, and arrays of these.
	 */
	public static Class<?> carriedClass(final String typeName) throws ClassNotFoundException {
		// Passing false to Class.forName loads the class without running static initializers; the
		// loop strips array levels, so "[I" is checked as int and accepted.
		final Class<?> type = Class.forName(typeName, false, SrmiTypeAdapterFactory.class.getClassLoader());
		Class<?> element = type;
		while (element.isArray()) {
			element = element.getComponentType();
		}
		if (element.isPrimitive() || element == Object.class || TypeRegistry.instance.namesByType.containsKey(element)
				|| Throwable.class.isAssignableFrom(element) || element.getName().startsWith("com.dorlavia.")) {
			return type;
		}
		throw new ClassNotFoundException(typeName);
	}
}
