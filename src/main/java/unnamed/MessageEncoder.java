package unnamed;

import com.google.gson.Gson;

/**
 * Turns a message or a settings snapshot into the JSON text that is sent or shared (the chat
 * socket's SocketMsg, the exported theme).
 */
public class MessageEncoder {
    public String encode(Object message) {
        return new Gson().toJson(message);
    }
}
