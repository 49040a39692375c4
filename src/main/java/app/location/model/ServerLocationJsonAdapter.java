/*
 * Gson adapter that wraps any ServerLocation in an envelope recording its concrete class, so
 * deserialize can rebuild that exact subtype from a value typed only as the interface. serialize
 * writes the class name and the delegated serialisation side by side; deserialize reads the name
 * back, loads that class by reflection and delegates again with it.
 */
package app.location.model;

import app.model.ServerLocation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

/**
 * Serialise/deserialise [ServerLocation] objects.
 *
 * Stores the canonical classname and serialised object. This allows us to rehydrate the object,
 * using the correct class data after it is deserialised.
 */
public final class ServerLocationJsonAdapter implements JsonSerializer<ServerLocation>, JsonDeserializer<ServerLocation> {

  @Override
  public JsonElement serialize(ServerLocation src, Type typeOfSrc, JsonSerializationContext context) {
    Intrinsics.checkParameterIsNotNull(src, "src");
    Intrinsics.checkParameterIsNotNull(typeOfSrc, "typeOfSrc");
    Intrinsics.checkParameterIsNotNull(context, "context");
    JsonObject jsonObject = new JsonObject();
    // Example output: {"CLASSNAME":"app.location.model.CountryServerLocation","INSTANCE":{...}};
    // both keys must match what deserialize reads.
    jsonObject.addProperty("CLASSNAME", src.getClass().getCanonicalName());
    jsonObject.add("INSTANCE", context.serialize(src));
    return jsonObject;
  }

  @Override
  public final ServerLocation deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    if (json == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    JsonObject jsonObject = json.getAsJsonObject();
    // A missing CLASSNAME key throws from the null check below rather than as a parse error.
    JsonElement className = jsonObject.get("CLASSNAME");
    Intrinsics.checkExpressionValueIsNotNull(className, "jsonObject.get(CLASSNAME)");
    String classString = className.getAsString();
    Class klass;
    try {
      // The name is loaded with Class.forName, so it must resolve on this class loader; an unknown
      // name becomes a JsonParseException carrying the lookup message.
      klass = Class.forName(classString);
    }
    catch (ClassNotFoundException e) {
      throw new JsonParseException(e.getMessage());
    }
    if (context == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // INSTANCE is deserialised as the loaded class, then cast; a class that is not a
    // ServerLocation throws ClassCastException here.
    Object instance = context.deserialize(jsonObject.get("INSTANCE"), klass);
    Intrinsics.checkExpressionValueIsNotNull(instance, "context!!.deserialize(js\u2026ect.get(INSTANCE), klass)");
    return (ServerLocation) instance;
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  static {
    new Companion(null);
  }
}
