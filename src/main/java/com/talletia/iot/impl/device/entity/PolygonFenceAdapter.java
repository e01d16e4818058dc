/*
 * Gson adapter that maps a Polygon to a bare JSON array of points rather than to an object, and
 * maps JSON null to and from a null Polygon.
 */
package com.talletia.iot.impl.device.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.talletia.iot.model.Point;
import com.talletia.iot.model.Polygon;

import java.io.IOException;
import java.util.List;

public class PolygonFenceAdapter extends TypeAdapter<Polygon> {
    private Gson gson = new Gson();

    @Override
    public Polygon read(JsonReader reader) throws IOException {
        // The null token must be consumed with nextNull so the reader moves past it before
        // returning.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            // The anonymous TypeToken subclass keeps the generic List<Point> type, which a plain
            // List.class would lose.
            List<Point> points = gson.fromJson(reader, new TypeToken<List<Point>>() {
            }.getType());
            Polygon polygon = new Polygon();
            polygon.setPoints(points);
            return polygon;
        }
    }

    @Override
    public void write(JsonWriter writer, Polygon value) throws IOException {
        // A null polygon is written as JSON null, matching what read accepts.
        if (value == null) {
            writer.nullValue();
            return;
        }
        //write polygon points to the writer as a JSON array.
        gson.toJson(value.getPoints(), new TypeToken<List<Point>>() {
        }.getType(), writer);
    }
}
