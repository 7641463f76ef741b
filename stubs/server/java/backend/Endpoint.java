package backend;

import java.io.IOException;

/**
 * One area's handler in the stand-in back-end: answers the calls it registered, by their name.
 */
public interface Endpoint {

    void handle(Call call) throws IOException;
}
