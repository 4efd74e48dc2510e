/*
 * Walks the device's network interfaces to report an IPv4 address.
 */
package com.dalrevex.base;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class IpUtils {
    /**
     * The first IPv4 address of this device that is not a loopback one, or null.
     */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and their addresses are visited in the order the system lists them, so
            // the first match found is the one returned.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list the interfaces is printed and ends in the null result, the same as
            // when no address is found.
            e.printStackTrace();
        }
        return null;
    }
}
