/*
 * Groups a blacklist of BlackListPojo entries and a whitelist of WhiteListPjo entries under one
 * last_updated_at string; the getters and setters hand the same lists back and forth without
 * copying, and unset lists read null.
 */
package quavoria.application_trace.com.dao;

import java.util.ArrayList;

public class WhiteBlackListdata {
    private String last_updated_at;
    private ArrayList<BlackListPojo> blacklist;

    private ArrayList<WhiteListPjo> whitelist;

    public String getLast_updated_at() {
        return last_updated_at;
    }

    public void setLast_updated_at(String last_updated_at) {
        this.last_updated_at = last_updated_at;
    }

    public ArrayList<BlackListPojo> getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(ArrayList<BlackListPojo> blacklist) {
        this.blacklist = blacklist;
    }

    public ArrayList<WhiteListPjo> getWhitelist() {
        return whitelist;
    }

    public void setWhitelist(ArrayList<WhiteListPjo> whitelist) {
        this.whitelist = whitelist;
    }
}
