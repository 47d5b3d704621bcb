/*
 * Failure listener for composition loading that splits the reported Throwable into two cases:
 * network-related failures, which are logged and swallowed, and everything else, which is
 * rethrown.
 */
package lottie;

import com.airbnb.lottie.LottieAnimationView;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

import app.logging.LottieLogger;
import app.logging.ThreadLocals;

public final class CompositionErrorHandler implements LottieListener {

    @Override
    public final void onResult(Object obj) {
        Throwable exception = (Throwable) obj;
        CompositionErrorHandler compositionErrorHandler = LottieAnimationView.v;
        ThreadLocal threadLocal = ThreadLocals.perThread;
        // Instanceof checks also match subclasses, so any socket, closed-channel, interrupted-I/O,
        // protocol, SSL, unknown-host or unknown-service exception only reaches LottieLogger.c and
        // does not propagate.
        if ((exception instanceof SocketException) ||
                (exception instanceof ClosedChannelException) ||
                (exception instanceof InterruptedIOException) ||
                (exception instanceof ProtocolException) ||
                (exception instanceof SSLException) ||
                (exception instanceof UnknownHostException) ||
                (exception instanceof UnknownServiceException)) {
            LottieLogger.c("Unable to load composition.", exception);
            return;
        }
        // Any other Throwable, such as a parse failure, is wrapped in an IllegalStateException and
        // thrown on the thread that runs this listener.
        throw new IllegalStateException("Unable to parse composition", exception);
    }
}
