/*
 * Keeps an ordered string-to-string map and converts it to and from a JSON array of two-element
 * arrays.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;

public final class StringPairMap
{
    /**
     * LinkedHashMap keeps insertion order, so toJson writes pairs in the order they were added or
     * parsed.
     */
    public final java.util.LinkedHashMap<String, String> pairs = new java.util.LinkedHashMap<>();

    public StringPairMap()
    {
    }

    /**
     * Expects the form [["a","1"],["b","2"]]; a repeated key keeps its last value, and on
     * malformed input the error is logged and pairs read before it remain.
     */
    public StringPairMap(String json)
    {
        try
        {
            org.json.JSONArray jarr = new org.json.JSONArray(json);
            for (int i = 0; i < jarr.length(); i++)
            {
                org.json.JSONArray pair = jarr.getJSONArray(i);
                pairs.put(pair.getString(0), pair.getString(1));
            }
        }
        catch (Throwable e)
        {
            PayResultActivity.Helpers.logWarning(e);
        }
    }

    public String toJson()
    {
        try
        {
            org.json.JSONArray jarr = new org.json.JSONArray();
            for (java.util.Map.Entry<String, String> entry : pairs.entrySet())
            {
                org.json.JSONArray pair = new org.json.JSONArray();
                pair.put(entry.getKey()).put(entry.getValue());
                jarr.put(pair);
            }
            return jarr.toString();
        }
        catch (Throwable e)
        {
            PayResultActivity.Helpers.logWarning(e);
            // Falls back to the empty array text "[]" so callers still get valid JSON.
            return new org.json.JSONArray().toString();
        }
    }
}
