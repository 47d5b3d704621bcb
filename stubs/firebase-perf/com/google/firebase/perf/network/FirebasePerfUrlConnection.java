// Stand-in for Firebase Performance's FirebasePerfUrlConnection (the library is not served here):
// only the member the app calls. It opens the stream as the library does, without recording a trace.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
