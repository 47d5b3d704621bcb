/*
 * Supplies the connection's handshake peer certificates as X509Certificate; a missing handshake or
 * a non-X.509 certificate throws.
 */
package net.melroro

import java.security.cert.X509Certificate

class PeerCertificates(val connection: RealConnection) : Function0<List<X509Certificate>> {
    override fun invoke(): List<X509Certificate> {
        return this.connection.handshake!!.peerCertificates()
            .map { it as X509Certificate }
    }
}
