package app.event.message;

import java.io.Serializable;

/** A message pushed by the server: its type (e.g. "MSG_BALANCE_GOLD") and its content (text or JSON). */
public class MessageEvent implements Serializable {

    public String type;
    public String content;

    public MessageEvent(String type, String content) {
        this.type = type;
        this.content = content;
    }
}
