package com.evnerel.filepackage.net;

import com.evnerel.filepackage.util.PreferenceStore;

public class ApiUrls {

    public static final String guidQuery = "&emp_guid=" + PreferenceStore.getUserString("userGuid");
    public static final String hrUrl = "http://203.0.113.10:6806/doaction.aspx?actionto=hr&" + guidQuery;
    public static final String kefuUrl = "http://203.0.113.10:6806/doaction.aspx?actionto=kefu&" + guidQuery;
    public static final String oaUrl = "http://203.0.113.10:6806/doaction.aspx?actionto=oa&" + guidQuery;
    public static final String materielUrl = "http://203.0.113.10:6806/doaction.aspx?actionto=materiel&" + guidQuery;
    public static final String securityUrl = "http://203.0.113.10:6806/doaction.aspx?actionto=security&" + guidQuery;
    public static final String managerUrl = "http://203.0.113.10:6806/doaction.aspx?actionto=manager&" + guidQuery;
}
