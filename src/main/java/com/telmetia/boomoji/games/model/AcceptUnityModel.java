package com.telmetia.boomoji.games.model;

import java.util.List;

/**
 * The renderImage request of an H5 game: for each player (data) the boo id, the gender ("1" male,
 * "2" female) and the animation types wanted, as strings matching ConfigModel types.
 */
public class AcceptUnityModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String booid;
        private String gender;
        private List<String> type;

        public String getBooid() {
            return booid;
        }

        public void setBooid(String booid) {
            this.booid = booid;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public List<String> getType() {
            return type;
        }

        public void setType(List<String> type) {
            this.type = type;
        }
    }
}
