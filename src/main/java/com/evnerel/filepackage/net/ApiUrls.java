/*
 * Builds page addresses for several sections on one fixed server. Each address names its section
 * in actionto and appends the guid of the user stored now. For example, with guid "g1", hrUrl ends
 * in "actionto=hr&&emp_guid=g1".
 */
package com.evnerel.filepackage.net;

import com.evnerel.filepackage.util.PreferenceStore;

public class ApiUrls {

    // Read at each use, so the pages get the user who is logged in now.
    public static String guidQuery() {
        return "&emp_guid=" + PreferenceStore.getUserString("userGuid");
    }

    public static String hrUrl() {
        return "http://203.0.113.10:6806/doaction.aspx?actionto=hr&" + guidQuery();
    }

    public static String kefuUrl() {
        return "http://203.0.113.10:6806/doaction.aspx?actionto=kefu&" + guidQuery();
    }

    public static String oaUrl() {
        return "http://203.0.113.10:6806/doaction.aspx?actionto=oa&" + guidQuery();
    }

    public static String materielUrl() {
        return "http://203.0.113.10:6806/doaction.aspx?actionto=materiel&" + guidQuery();
    }

    public static String securityUrl() {
        return "http://203.0.113.10:6806/doaction.aspx?actionto=security&" + guidQuery();
    }

    public static String managerUrl() {
        return "http://203.0.113.10:6806/doaction.aspx?actionto=manager&" + guidQuery();
    }
}
