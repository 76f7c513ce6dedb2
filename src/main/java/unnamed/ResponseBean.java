/*
 * Plain data holder for a server response: six string fields plus a map of extra string pairs.
 */
package unnamed;

import java.util.Map;

public class ResponseBean {

    public String code;
    public String message;
    public String name;
    public String payload;
    public String token;
    public String url;
    public Map<String, String> extras;
}
