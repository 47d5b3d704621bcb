/*
 * Defers a certificate-pinning check: invoking it hands the address's host and the handshake's
 * peer certificates to the source's pinner and returns the resulting list.
 */
package net.melroro

import net.Address
import net.CertificateChainSource
import net.Handshake
import java.security.cert.Certificate

class CertificateChainCheck(
    val certificateChainSource: CertificateChainSource,
    val handshake: Handshake,
    val address: Address
) : Function0<List<Certificate>> {
    override fun invoke(): List<Certificate> {
        return this.certificateChainSource.certificatePinner!!.check(
            this.address.url.host,
            this.handshake.peerCertificates()
        )
    }
}
