/*
 * Gson target for the upgrade reply that getupgrade hands back as raw JSON. Fields are filled by
 * reflection, so their names must match the reply keys, and there are no setters.
 */
package com.telmetia.boomoji.app.appupdata;

/**
 * The upgrade check reply (Gson): {"code":..,"data":{"version","link","title","btitle","content",
 * "must","upgrade"}}.
 */
public class UpadaModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String link;
        private String title;
        private String btitle;
        private String content;
        /**
         * must and upgrade stay false when the reply omits them.
         */
        private boolean must;
        private boolean upgrade;

        public String getVersion() {
            return version;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getBtitle() {
            return btitle;
        }

        public String getContent() {
            return content;
        }

        public boolean isMust() {
            return must;
        }

        public boolean isUpgrade() {
            return upgrade;
        }
    }
}
