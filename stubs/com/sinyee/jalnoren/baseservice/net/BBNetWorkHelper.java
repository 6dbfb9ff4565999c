// Stand-in for the app framework's network settings: the domain comes from the setting bb.domain, on this machine.
package com.sinyee.jalnoren.baseservice.net;

public class BBNetWorkHelper {
    public static String getDomainInfo() {
        return System.getProperty("bb.domain", "http://localhost:8765/");
    }
}
