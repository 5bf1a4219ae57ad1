/*
 * Creates a 2048-bit RSA key pair and builds a PKCS#10 request from it. The subject is a single
 * CN, the request carries the public key, and it is signed with the private key using SHA-256 with
 * RSA. generateCsrPem takes any RSA pair, such as one from generateRsaKeyPair, and returns the DER
 * bytes as Base64 between PEM header and footer lines.
 */
package com.valtafen.etclibrary.utils;

import android.util.Base64;

import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

/** The device's RSA key pair and its certificate signing request (PEM), on BouncyCastle. */
public final class RsaKeyUtils {
    private RsaKeyUtils() {
    }

    public static KeyPair generateRsaKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    public static String generateCsrPem(KeyPair keyPair, String subject) throws Exception {
        X500NameBuilder name = new X500NameBuilder(BCStyle.INSTANCE);
        // A null subject becomes an empty CN, not a NullPointerException.
        name.addRDN(BCStyle.CN, subject == null ? "" : subject);
        ContentSigner signer = new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate());
        PKCS10CertificationRequest csr = new JcaPKCS10CertificationRequestBuilder(name.build(), keyPair.getPublic()).build(signer);
        // Base64.DEFAULT wraps long lines and ends with a newline, so the footer starts on its own
        // line without an added separator.
        return "-----BEGIN CERTIFICATE REQUEST-----\n"
                + Base64.encodeToString(csr.getEncoded(), Base64.DEFAULT)
                + "-----END CERTIFICATE REQUEST-----\n";
    }
}
