package com.dratavio.yj.config;

/**
 * Outside-service settings; the operator fills in the real values.
 */
public class Constants {
    // Opens the companion video app, which answers with a licence-login broadcast
    public static String mJumpLisenceUri = "dratavioysp://lisence/login?from=com.dratavio.yj";
    // Credentials of the messaging token endpoint
    public static String authid = "YOUR_AUTH_ID";
    public static String authSecret = "YOUR_AUTH_SECRET";
}
