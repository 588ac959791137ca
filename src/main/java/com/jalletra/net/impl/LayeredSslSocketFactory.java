/*
 * Adapts an Apache LayeredSocketFactory to the javax SSLSocketFactory that HttpsURLConnection
 * takes. Every createSocket overload ends in the layered one. Overloads given a host or address
 * first open a plain socket connected to it and then hand it over with autoClose true, so closing
 * the TLS socket also closes the plain one.
 */
package com.jalletra.net.impl;

import org.apache.http.conn.scheme.LayeredSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * Lets HttpsURLConnection use the Apache socket factory the app configures: the connection opens
 * a plain socket and the factory layers TLS (with its own host name check) over it.
 */
final class LayeredSslSocketFactory extends SSLSocketFactory {

    final LayeredSocketFactory layered;

    LayeredSslSocketFactory(LayeredSocketFactory layered) {
        this.layered = layered;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return layered.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return createSocket(new Socket(host, port), host, port, true);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return createSocket(new Socket(host, port, localHost, localPort), host, port, true);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // getHostName gives the name that the layered factory receives. For an address made
        // without a name, it may look one up.
        return createSocket(new Socket(host, port), host.getHostName(), port, true);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return createSocket(new Socket(address, port, localAddress, localPort), address.getHostName(), port, true);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites are reported from the platform's default factory, not from the layered
        // one.
        return ((SSLSocketFactory) SSLSocketFactory.getDefault()).getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return ((SSLSocketFactory) SSLSocketFactory.getDefault()).getSupportedCipherSuites();
    }
}
