/*
 * Holds a response that extends HttpBaseResponse and adds a payload with one level URL string and
 * one int version, all stored and returned unchanged through plain getters and setters.
 */
package com.zalrador.aka.bean.http;

public class CfgResourceResponse extends HttpBaseResponse {

    /**
     * This field is public and also has accessors, so callers may read or replace it either way;
     * it is null until something assigns it.
     */
    public CfgResourceData data;

    public CfgResourceData getData() {
        return data;
    }

    public void setData(CfgResourceData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every instance is bound to an enclosing CfgResourceResponse
     * instance.
     */
    public class CfgResourceData{

        private String masterLevelURL;
        private int levelVersion;

        public String getMasterLevelURL() {
            return masterLevelURL;
        }

        public void setMasterLevelURL(String masterLevelURL) {
            this.masterLevelURL = masterLevelURL;
        }

        public int getLevelVersion() {
            return levelVersion;
        }

        public void setLevelVersion(int levelVersion) {
            this.levelVersion = levelVersion;
        }


    }
}
