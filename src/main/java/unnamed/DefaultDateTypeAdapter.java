/*
 * Converts java.util.Date, java.sql.Date and Timestamp values to and from JSON strings for Gson.
 * It uses a list of DateFormat objects built once in the constructor. Writing uses only the first
 * format. Reading tries each format in order, then ISO 8601. Both directions lock on the shared
 * list, because DateFormat instances keep mutable internal state.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DefaultDateTypeAdapter extends TypeAdapter {
    public final Class<? extends Date> dateClass;
    public final List<DateFormat> dateFormats = new ArrayList<DateFormat>();

    /**
     * Formats are added in a fixed order: US locale first, then the JVM default locale only when
     * it differs, then one from usDateTimeFormat on Java 9 or later. For example, a German default
     * on Java 8 gives two formats, and a US default on Java 11 also gives two.
     */
    public DefaultDateTypeAdapter(Class<? extends Date> dateClass, int dateStyle, int timeStyle) {
        this.dateClass = validateDateClass(dateClass);
        dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            dateFormats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
        }
        if (JavaVersion.getMajorJavaVersion() >= 9) {
            dateFormats.add(PayResultActivity.Helpers.usDateTimeFormat(dateStyle, timeStyle));
        }
    }

    /**
     * The check uses identity, so any other class, including a subclass, throws
     * IllegalArgumentException. That leaves read() with exactly three classes to build.
     */
    public static Class<? extends Date> validateDateClass(Class<? extends Date> c) {
        if (c != Date.class && c != java.sql.Date.class && c != Timestamp.class) {
            throw new IllegalArgumentException("Date type must be one of " + Date.class + ", " + Timestamp.class + ", or " + java.sql.Date.class + " but was " + c);
        }
        return c;
    }

    @Override public void write(JsonWriter out, Object value) throws IOException {
        Date dateFormatValue = (Date) value;
        if (dateFormatValue == null) {
            out.nullValue();
            return;
        }
        synchronized (dateFormats) {
            // Index 0 is always the US-locale format, so written output does not vary with the
            // device locale.
            String dateFormatAsString = dateFormats.get(0).format(dateFormatValue);
            out.value(dateFormatAsString);
        }
    }

    @Override public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        Date date = null;
        synchronized (dateFormats) {
            for (DateFormat dateFormat : dateFormats) {
                try {
                    // The first format that parses without a ParseException wins, and the rest are
                    // skipped.
                    date = dateFormat.parse(s);
                    break;
                } catch (ParseException ignored) {}
            }
            if (date == null) {
                try {
                    // Reached only when every DateFormat failed. An ISO 8601 failure is rethrown
                    // as WrappedException with the input string and the cause.
                    date = ISO8601Utils.parse(s, new ParsePosition(0));
                } catch (ParseException e) {
                    throw new WrappedException(s, e);
                }
            }
        }
        if (dateClass == Date.class) {
            return date;
        } else if (dateClass == Timestamp.class) {
            // The parsed instant is rebuilt from epoch milliseconds as the requested class.
            return new Timestamp(date.getTime());
        } else if (dateClass == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        } else {
            // This must be truly unreachable.
            throw new AssertionError();
        }
    }

    @Override public String toString() {
        // Shows the writing format's pattern when it is a SimpleDateFormat; otherwise shows its
        // class name.
        DateFormat defaultFormat = dateFormats.get(0);
        if (defaultFormat instanceof SimpleDateFormat) {
            return StringHelper.newBuilder("DefaultDateTypeAdapter(")
                    .append(((SimpleDateFormat) defaultFormat).toPattern()).append(')')
                    .toString();
        } else {
            return StringHelper.newBuilder("DefaultDateTypeAdapter(")
                    .append(defaultFormat.getClass().getSimpleName()).append(')')
                    .toString();
        }
    }
}
