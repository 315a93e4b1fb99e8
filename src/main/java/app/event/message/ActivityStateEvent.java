package app.event.message;

import java.io.Serializable;

/** A request that the push service has written to the server, by its type (e.g. "client_bind"). */
public class ActivityStateEvent implements Serializable {

    public String type;

    public ActivityStateEvent(String type) {
        this.type = type;
    }
}
