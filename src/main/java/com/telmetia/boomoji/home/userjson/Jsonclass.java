package com.telmetia.boomoji.home.userjson;

import java.util.List;

/**
 * The avatar JSON (Character.json) as Gson reads and writes it: the gender and one parameter per
 * avatar part.
 */
public class Jsonclass {
    private String gender;
    private List<Jsonparameter> parameters;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public List<Jsonparameter> getParameters() {
        return parameters;
    }

    public void setParameters(List<Jsonparameter> parameters) {
        this.parameters = parameters;
    }
}
