/*
 * Resolves a hostname with the system resolver, then reorders the results so IPv4 addresses come
 * before IPv6 ones. OkHttp tries addresses in list order.
 */
package com.dorravo.feiba.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * 自定义 Dns 解析，IPv4 地址优先
 */

public class MyDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null host is reported as UnknownHostException, the only exception the Dns contract
        // declares.
        if (hostname == null) throw new UnknownHostException("hostname == null");

        try {
            List<InetAddress> addresses = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(hostname)) {
                // Prepending reverses the IPv4 order: resolver results [v4a, v4b, v6] become [v4b,
                // v4a, v6].
                if (address instanceof Inet4Address)
                    addresses.add(0, address);
                else
                    addresses.add(address);
            }
            return addresses;
        } catch (NullPointerException e) {
            // A NullPointerException from the resolver is rethrown as UnknownHostException with it
            // as the cause, so callers handle a single exception type.
            UnknownHostException unknownHostException =
                    new UnknownHostException("");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
