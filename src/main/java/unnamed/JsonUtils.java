/*
 * Turns a value into JSON text. unwrap tries each registered converter in order and returns the
 * first non-null result. toJsonString then passes simple types through org.json.alipay.b.c, wraps
 * lists in the array type and wraps maps in the object type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonUtils
{

    /**
     * Order matters here: the first converter that accepts the class and returns non-null wins, so
     * earlier entries shadow later ones.
     */
    public static List<Converter> converters = new ArrayList<>();

    static
    {
        converters.add(new ArrayConverter());
        converters.add(new MapConverter());
        converters.add(new CollectionConverter());
        converters.add(new NumberConverter());
        converters.add(new BooleanConverter());
        converters.add(new StringConverter());
        converters.add(new ByteArrayConverter());
    }

    public static Object unwrap(Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        // A converter that accepts the class but returns null lets the search continue; if no
        // converter yields a value, the exception below is thrown.
        for (Converter converter : converters)
        {
            if (converter.canHandle(obj.getClass()))
            {
                Object rawObj = converter.convert(obj);
                if (rawObj != null)
                {
                    return rawObj;
                }
            }
        }
        throw new IllegalArgumentException("Unsupported Class : " + obj.getClass());
    }

    public static String toJsonString(Object object)
    {
        if (object == null)
        {
            // A null input gives a null result rather than the text null.
            return null;
        }
        object = JsonUtils.unwrap(object);
        if (MathUtils.TypeCheck.isSimpleType(object.getClass()))
        {
            return org.json.alipay.b.c(object.toString());
        }
        // Collections are cast to List for the array wrapper, and maps become an object.
        if (Collection.class.isAssignableFrom(object.getClass()))
        {
            return (new org.json.alipay.a((List<?>)object)).toString();
        } else
        if (Map.class.isAssignableFrom(object.getClass()))
        {
            return (new org.json.alipay.b((Map<Object, Object>)object)).toString();
        } else
        {
            throw new IllegalArgumentException("Unsupported Class : " + object.getClass());
        }
    }
}
