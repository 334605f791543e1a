package app.io;

import java.io.IOException;

/**
 * Thrown when stored data carries a version that cannot be read.
 */
public class UnsupportedVersionException extends IOException {

    public UnsupportedVersionException() {
        super();
    }
}
