package app.event.message;

import java.io.Serializable;

/** The push server's reply to a request: the request's type (e.g. "client_bind") and a result code ("200"). */
public class ConnectEvent implements Serializable {

    public String type;
    public String code;

    public ConnectEvent(String type, String code) {
        this.type = type;
        this.code = code;
    }

    @Override
    public String toString() {
        return "ConnectEvent{type=" + type + ", code=" + code + "}";
    }
}
