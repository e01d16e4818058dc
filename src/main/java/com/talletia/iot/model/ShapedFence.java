/*
 * Models a geofence that carries a shape payload whose concrete class, circle or polygon, is
 * picked by the integer type code inherited from Fence. The static helpers map that code to a
 * Shape class or a Gson type token, and map a shape back to its code. fromJson parses the same
 * JSON twice: first as a plain Fence to read the type, then as the matching generic ShapedFence,
 * so that data gets its concrete class. The copy constructor instead builds one from an existing
 * Fence and a shape by copying fields reflectively.
 */
package com.talletia.iot.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.Arrays;

public class ShapedFence<T extends Shape> extends Fence {
    /**
     * The shape payload; after fromJson it holds a Circle for type 0 or a Polygon for type 1.
     */
    public T data;

    public static final int SHAPE_TYPE_CIRCLE = 0;
    public static final int SHAPE_TYPE_POLYGON = 1;

    public ShapedFence() {

    }

    public ShapedFence(Fence fence, T data) {
        // getFields lists only public fields, inherited ones included; the filter keeps just those
        // declared on Fence itself, so public fields a subclass of the argument adds are not
        // copied.
        for(Field field: fence.getClass().getFields()) {
            if(field.getDeclaringClass().equals(Fence.class)) {
                try {
                    field.setAccessible(true);
                    // A failure on one field is printed and skipped, so copying goes on with the
                    // next field and the constructor still completes.
                    field.set(this, field.get(fence));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        setData(data);
    }

    public ShapedFence(String id, String[] vehicle_ids, String name, int in_trigger, T data) {
        super(id, vehicle_ids, name, in_trigger);
        this.data = data;
    }

    public ShapedFence(String id, String[] vehicle_ids, String name, int in_trigger, int out_trigger,
                       int time_zone, int[] repeat, int on_off, T data) {
        super(id, vehicle_ids, name, in_trigger, out_trigger, time_zone, repeat, on_off);
        this.data = data;
    }

    public ShapedFence(String id, int in_trigger, int out_trigger, int time_zone,
                       int[] repeat, int on_off, int type, T data) {
        super(id, in_trigger, out_trigger, time_zone, repeat, on_off, type);
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ShapedFence{" +
                "data=" + data +
                ", id='" + id + '\'' +
                ", vehicle_ids=" + Arrays.toString(vehicle_ids) +
                ", name='" + name + '\'' +
                ", in_trigger=" + in_trigger +
                ", out_trigger=" + out_trigger +
                ", time_zone=" + time_zone +
                ", repeat=" + Arrays.toString(repeat) +
                ", on_off=" + on_off +
                ", type=" + type +
                '}';
    }

    /**
     * Unknown codes give null; for example 1 gives Polygon.class and 2 gives null.
     */
    public static Class<? extends Shape> getTypeClass(int type) {
        switch (type) {
            case SHAPE_TYPE_CIRCLE:
                return Circle.class;
            case SHAPE_TYPE_POLYGON:
                return Polygon.class;
            default:
                return null;
        }
    }

    /**
     * @return -1 if unknown type
     */
    public static int getTypeId(Shape shape) {
        // instanceof also matches subclasses of Circle or Polygon, and a null shape falls through
        // to -1.
        if(shape instanceof Circle) {
            return SHAPE_TYPE_CIRCLE;
        } else if(shape instanceof Polygon) {
            return SHAPE_TYPE_POLYGON;
        } else {
            return -1;
        }
    }

    /**
     * Each anonymous TypeToken subclass keeps its full generic type at runtime, so Gson knows
     * which concrete class to build for data; an unknown code gives null.
     */
    public static TypeToken<? extends ShapedFence>getFenceTypeToken(int type) {
        switch (type) {
            case SHAPE_TYPE_CIRCLE:
                return new TypeToken<ShapedFence<Circle>>(){};
            case SHAPE_TYPE_POLYGON:
                return new TypeToken<ShapedFence<Polygon>>(){};
            default:
                return null;
        }
    }

    /**
     * Returns null for null or JSON-null input, for an unknown type code, and for any
     * JsonSyntaxException in either parse.
     */
    public static ShapedFence<? extends Shape> fromJson(JsonElement json) {
        if(json == null || json.isJsonNull()) {
            return null;
        }
        Gson gson = new Gson();
        Fence fence;
        TypeToken typeToken = null;
        try {
            // This first pass only reads the type code; Gson ignores the shape fields that Fence
            // does not declare.
            fence = gson.fromJson(json, Fence.class);
            typeToken = ShapedFence.getFenceTypeToken(fence.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Still null either when the first parse threw or when the type code has no token, for
        // example type 5.
        if (typeToken == null) {
            return null;
        }
        try {
            // The raw TypeToken makes this an unchecked conversion to the declared return type.
            return gson.fromJson(json, typeToken.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

}
