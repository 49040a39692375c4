/*
 * Checks that Gson, with ServerLocationJsonAdapter registered for the base type, round-trips a
 * subtype and rejects unknown class names.
 */
package app.location.model;

import static org.junit.Assert.assertEquals;

import app.model.ServerLocation;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import org.junit.Test;

public class ServerLocationJsonAdapterTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ServerLocation.class, new ServerLocationJsonAdapter())
            .create();

    @Test
    public void storedLocationComesBackAsItsOwnClass() {
        ServerLocation location = new CountryServerLocation("Germany", "DE");
        // Serializing as ServerLocation makes Gson use the registered adapter rather than
        // reflection.
        String json = gson.toJson(location, ServerLocation.class);
        assertEquals(location, gson.fromJson(json, ServerLocation.class));
    }

    @Test(expected = JsonParseException.class)
    public void unknownClassNameIsRefused() {
        // The input has the adapter's CLASSNAME and INSTANCE shape but names a class that does not
        // exist.
        gson.fromJson("{\"CLASSNAME\":\"app.location.model.Gone\",\"INSTANCE\":{}}", ServerLocation.class);
    }
}
