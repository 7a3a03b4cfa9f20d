/*
 * Converts models to and from org.json objects. In each direction findGenerated is asked first for
 * a generated static serialize or parse method, which is called by reflection. Otherwise public
 * non-static fields are mapped by name, with toJsonValue and fromJsonValue recursing through
 * nested models and lists.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.ArrayList;

/**
 * JSON form of the protocol models. A class's generated Xxx_JsonLubeSerializer/Xxx_JsonLubeParser
 * (beside it, same name plus suffix) is used when present, since its wire keys differ from the
 * field names; a class without one maps its public fields by name.
 */
public class JsonMapper {
    /**
     * For a.b.Foo this loads a.b.Foo_JsonLubeSerializer or the parser with Foo's class loader,
     * initialising it, and looks up a public method taking arg. A missing class or method gives
     * null, which selects the field mapping.
     */
    public static Method findGenerated(Class<?> cls, String suffix, String method, Class<?> arg) {
        try {
            return Class.forName(cls.getName() + suffix, true, cls.getClassLoader()).getMethod(method, arg);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }

    public static JSONObject toJsonObject(Object object) throws Exception {
        if (object == null) {
            return null;
        }
        Method serialize = findGenerated(object.getClass(), "_JsonLubeSerializer", "serialize", object.getClass());
        if (serialize != null) {
            return (JSONObject) serialize.invoke(null, object);
        }
        JSONObject json = new JSONObject();
        // getFields covers public fields including inherited ones, and a null value leaves its key
        // out entirely.
        for (Field field : object.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                Object value = toJsonValue(field.get(object));
                if (value != null) {
                    json.put(field.getName(), value);
                }
            }
        }
        return json;
    }

    public static Object toJsonValue(Object value) throws Exception {
        // Plain values pass through, and a collection becomes a JSONArray of its items, each
        // converted in turn. Anything else is treated as a nested model.
        if (value == null || value instanceof Number || value instanceof Boolean || value instanceof String) {
            return value;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        return toJsonObject(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(JSONObject json, Class<T> cls) throws Exception {
        // An answer without data maps to nothing: callers fall back to their default model.
        if (json == null) {
            throw new JSONException("no data");
        }
        // Without a generated parser the object is built through its no-argument constructor, and
        // only the fields whose keys the JSON has are filled; absent keys keep the constructor's
        // values.
        Method parse = findGenerated(cls, "_JsonLubeParser", "parse", JSONObject.class);
        if (parse != null) {
            return (T) parse.invoke(null, json);
        }
        T object = cls.getDeclaredConstructor().newInstance();
        for (Field field : cls.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) {
                continue;
            }
            field.set(object, fromJsonValue(json.get(field.getName()), field.getType(), field.getGenericType()));
        }
        return object;
    }

    public static Object fromJsonValue(Object value, Class<?> type, Type genericType) throws Exception {
        if (value == JSONObject.NULL) {
            return null;
        }
        // Numbers are narrowed to the field's type, so 3.7 in an int field becomes 3, and a long
        // in an int field keeps only its low bits.
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        } else if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        } else if (type == float.class || type == Float.class) {
            return ((Number) value).floatValue();
        } else if (type == boolean.class || type == Boolean.class || type == String.class) {
            return value;
        } else if (List.class.isAssignableFrom(type) && value instanceof JSONArray) {
            // The element type comes from the field's generic type, so a List<Poi> field parses
            // each item as Poi; a JSON object under any other type is parsed as a nested model.
            Type item = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJsonValue(array.get(i), (Class<?>) item, item));
            }
            return list;
        }
        return fromJson((JSONObject) value, type);
    }
}
