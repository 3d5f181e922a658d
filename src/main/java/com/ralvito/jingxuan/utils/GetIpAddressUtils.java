package com.ralvito.jingxuan.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * The device's own IPv4 address, sent along with SMS code requests.
 */
public class GetIpAddressUtils {

    /**
     * The first IPv4 address of an interface that is up and not the loopback, e.g. "192.168.1.23";
     * "" when there is none.
     */
    public static String getIpAddressString() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces gives null when the device has no interfaces, and that also
            // ends in "".
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are skipped. Interface order is not fixed, so with two
                    // networks up either one may win.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException from any interface ends the whole search with "", the same result
            // as having no address.
            e.printStackTrace();
        }
        return "";
    }
}
