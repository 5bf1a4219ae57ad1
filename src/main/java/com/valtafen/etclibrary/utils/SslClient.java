/*
 * Sends one binary request over a TLS socket that presents a client certificate, and reads back a
 * framed reply. send sets the static certificate id and then calls connect. connect loads the key
 * and trust stores from a file under external storage named by that id, and opens a socket to a
 * fixed host and port. sendAndReceive writes the request, reads a 40-byte header, takes the body
 * length from header bytes 16–19, reads that body, closes the socket and returns only the body.
 * Failures are printed and surface as a null return.
 */
package com.valtafen.etclibrary.utils;

import android.os.Environment;
import android.util.Log;

import com.valtafen.etclibrary.StringCrypt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.security.KeyStore;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class SslClient {
    private static final String DEFAULT_HOST = StringCrypt.decrypt("");
    /**
     * Static and written by send before connect reads it. connect on a fresh instance without send
     * uses the last value set; before any send it is null, and the path then ends in "null".
     */
    private static String certid;
    private static final int DEFAULT_PORT = 38083;
    private static final String CLIENT_KEY_STORE_PASSWORD = StringCrypt.decrypt("");
    private static final String CLIENT_TRUST_KEY_STORE_PASSWORD = StringCrypt.decrypt("");
    private SSLSocket sslSocket;

    public static byte[] send(byte[] sendXml) {
        //证书ID
        certid = StringCrypt.decrypt("");
        SslClient client = new SslClient();
        client.connect();
        return client.sendAndReceive(sendXml);
    }

    /**
     * 发送数据
     */
    public byte[] sendAndReceive(byte[] sendXml) {
        // connect swallows its exceptions and leaves sslSocket null, so a failed connection shows
        // up here as a null return.
        if (sslSocket == null) {
            System.out.println(StringCrypt.decrypt(""));
            return null;
        }
        try {
            // Each read waits at most 10 seconds. A timeout is caught below and returns null.
            sslSocket.setSoTimeout(10 * 1000);
            Log.e(StringCrypt.decrypt(""), com.valtafen.etclibrary.utils.ByteUtils.bytesToHexStrict(sendXml));
            InputStream inputStream = sslSocket.getInputStream();
            OutputStream outputStream = sslSocket.getOutputStream();
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            bos.write(sendXml);
            bos.flush();
            byte[] bytes = readFully(bis, 40);
            if (bytes == null) {
                Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                return null;
            } else {
                byte[] bytes1 = new byte[4];
                System.arraycopy(bytes, 16, bytes1, 0, 4);
                // A negative decoded length makes readFully return null, and that null is then
                // returned.
                int len = com.valtafen.etclibrary.utils.ByteUtils.bytesToIntBEReversed(bytes1);
                bytes = readFully(bis, len);
                Log.e(StringCrypt.decrypt(""), com.valtafen.etclibrary.utils.ByteUtils.bytesToHexStrict(bytes));
                bos.close();
                bis.close();
                sslSocket.close();
                return bytes;
            }
        } catch (SocketTimeoutException e) {
            System.out.println(e);
        } catch (IOException e) {
            System.out.println(e);
        }
        return null;
    }

    public byte[] readFully(BufferedInputStream bis, int len) {
        if (len < 0) {
            return null;
        }
        // Reads exactly len bytes in chunks of at most 8192, looping because read may return fewer
        // bytes. An early end of stream or an IOException gives null, and len 0 gives an empty
        // array.
        int chunkSize = Math.min(len, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] b = new byte[chunkSize];
        int offset = 0;
        int numRead = 0;
        try {
            while (offset < len) {
                if ((numRead = bis.read(b, 0, Math.min(b.length, len - offset))) != -1) {
                    out.write(b, 0, numRead);
                    offset += numRead;
                } else {
                    return null;//没读到数
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 连接服务器
     */
    public void connect() {
        try {
            // The keystore path is the external storage root, then a decrypted segment, then
            // certid.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + StringCrypt.decrypt("") + certid;
            File keyStoreFile = new File(path);
            SSLContext sslContext = SSLContext.getInstance(StringCrypt.decrypt(""));
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(StringCrypt.decrypt(""));
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(StringCrypt.decrypt(""));
            KeyStore keyStore = KeyStore.getInstance(StringCrypt.decrypt(""));
            KeyStore trustKeyStore = KeyStore.getInstance(StringCrypt.decrypt(""));
            // The same file and password load both the client key store and the trust store.
            keyStore.load(new FileInputStream(keyStoreFile), CLIENT_KEY_STORE_PASSWORD.toCharArray());
            trustKeyStore.load(new FileInputStream(keyStoreFile), CLIENT_KEY_STORE_PASSWORD.toCharArray());
            keyManagerFactory.init(keyStore, CLIENT_KEY_STORE_PASSWORD.toCharArray());
            trustManagerFactory.init(trustKeyStore);
            // A null SecureRandom lets the SSLContext use its default source.
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
            Log.e(StringCrypt.decrypt(""),StringCrypt.decrypt(""));
            SocketFactory socketFactory = sslContext.getSocketFactory();
            // createSocket connects at once. The TLS handshake runs on the first read or write in
            // sendAndReceive.
            sslSocket = (SSLSocket) socketFactory.createSocket(DEFAULT_HOST, DEFAULT_PORT);
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt("") + sslSocket);
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
