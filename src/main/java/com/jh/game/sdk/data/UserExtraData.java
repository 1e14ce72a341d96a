package com.jh.game.sdk.data;

/**
 * Role data handed to the user plugin. SDK.UserGameInfo passes the whole role JSON as serverName.
 */
public class UserExtraData {

    private String serverName;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
