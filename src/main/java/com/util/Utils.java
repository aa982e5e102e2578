package com.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    /**
     * This copies in 1024-byte chunks until end of stream. Neither stream is closed or flushed. A
     * read or write error ends the copy and reaches the caller, with os partly written.
     */
    public static void CopyStream(InputStream is, OutputStream os) throws IOException {
        final int buffer_size = 1024;
        byte[] bytes = new byte[buffer_size];
        for (; ; ) {
            int count = is.read(bytes, 0, buffer_size);
            if (count == -1) {
                break;
            }
            os.write(bytes, 0, count);
        }
    }

}
