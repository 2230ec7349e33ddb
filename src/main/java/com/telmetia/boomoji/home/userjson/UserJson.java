/*
 * Builds, loads, edits and saves an avatar's feature configuration: a gender plus a list of typed
 * entries, each with a name, path, color and version. One shared instance holds the state.
 * getTempUserjson parses a saved file into mMeJsonclass, updatejson edits entries by type and
 * keeps linked types consistent (102/114 and 301/302/303), sending blanked or refilled entries to
 * unityclass, and getCurrentjson removes duplicate types and serializes the result. Default
 * entries come from CharacterUtil's per-gender JSON array, and the 302/303 defaults are kept as
 * snapshots for refilling. getTempUserjson must succeed before updatejson, UpdtateVersion or
 * getColor, because each of them dereferences mMeJsonclass.
 */
package com.telmetia.boomoji.home.userjson;

import android.content.Context;
import android.widget.Toast;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CharacterUtil;
import com.telmetia.boomoji.character.character.ChangeFeature;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserJson {


    /**
     * Set only by CreateJson; nothing shown reads it back.
     */
    private String mgender;
    /**
     * Result of the last CreateJson call; it is kept apart from the loaded configuration in
     * mMeJsonclass.
     */
    private Jsonclass mJsonclass = null;
    /**
     * Each builder assigns a fresh list here, so a list already handed to a Jsonclass is not
     * changed by a later builder call.
     */
    private List<Jsonparameter> mJsonparameters = new ArrayList<>();
    public static final String MEJSON_NAME = "Character";
    public static final String TEMPJSON_NAME = "temp";
    public static final String DEFAULTMALEJSON_NAME = "male";
    public static final String DEFAULTFEMALEJSON_NAME = "female";
    /**
     * Raw text of the last file read by getTempUserjson or getsex.
     */
    private String currentjson = "";
    /**
     * The loaded configuration that updatejson, getCurrentjson, UpdtateVersion, getColor and
     * getFairFeature work on; it is null until getTempUserjson parses a file.
     */
    private Jsonclass mMeJsonclass = null;
    /**
     * Copies of the default type-302 and type-303 entries for the current gender, filled by
     * CreateJson or getdefautlestore; updatejson uses them to restore one half of the pair when
     * the other is chosen over a 301 entry.
     */
    private Jsonparameter jsonparameter302 = new Jsonparameter();
    private Jsonparameter jsonparameter303 = new Jsonparameter();
    private static UserJson muserJson;

    /**
     * Lazily creates the single shared instance on first call; the context argument is not used.
     */
    public static UserJson newInstance(Context context) {
        if (muserJson == null)
            muserJson = new UserJson();
        return muserJson;
    }


    private UserJson() {
    }

    public void SetUserJsonPath(String mpath) {

    }


    /**
     * Parses the gender's default array into a new Jsonclass, stores it in mJsonclass, records the
     * 302/303 snapshots and returns the Gson serialization. An entry that throws JSONException is
     * skipped and the rest are still read.
     */
    public String CreateJson(String gender) {
        mgender = gender;
        JSONArray ja = getGroupDeafult(gender);

        mJsonclass = new Jsonclass();
        mJsonclass.setGender(gender);
        mJsonparameters = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            Jsonparameter jsonparameter = new Jsonparameter();
            try {
                JSONObject jsonObject = ja.getJSONObject(i);
                if (!jsonObject.isNull("type")) {
                    // The type is read as a string and parsed, so a non-numeric value throws
                    // NumberFormatException, which the JSONException catch below does not handle.
                    jsonparameter.setType(Integer.parseInt(jsonObject.getString("type")));
                }
                // Missing name, path and color become "" rather than null, which lets later code
                // such as the 301 path length check in updatejson run without a null test; version
                // has no such fallback.
                if (!jsonObject.isNull("name")) {
                    jsonparameter.setName(jsonObject.getString("name"));
                } else {
                    jsonparameter.setName("");
                }
                if (!jsonObject.isNull("path")) {
                    jsonparameter.setPath(jsonObject.getString("path"));
                } else {
                    jsonparameter.setPath("");
                }
                if (!jsonObject.isNull("color")) {
                    jsonparameter.setColor(jsonObject.getString("color"));
                } else {
                    jsonparameter.setColor("");
                }

                if (!jsonObject.isNull("version")) {
                    jsonparameter.setVersion(jsonObject.getString("version"));
                }

                // Fields are copied into the snapshot rather than keeping the entry itself, so
                // later edits to the list entry leave the default snapshot unchanged.
                if (jsonparameter.getType() == 302) {
                    jsonparameter302.setPath(jsonparameter.getPath());
                    jsonparameter302.setVersion(jsonparameter.getVersion());
                    jsonparameter302.setColor(jsonparameter.getColor());
                    jsonparameter302.setType(jsonparameter.getType());
                    jsonparameter302.setName(jsonparameter.getName());
                }
                if (jsonparameter.getType() == 303) {
                    jsonparameter303.setPath(jsonparameter.getPath());
                    jsonparameter303.setVersion(jsonparameter.getVersion());
                    jsonparameter303.setColor(jsonparameter.getColor());
                    jsonparameter303.setType(jsonparameter.getType());
                    jsonparameter303.setName(jsonparameter.getName());
                }

                mJsonparameters.add(jsonparameter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mJsonclass.setParameters(mJsonparameters);

        Gson gsonTH = new Gson();
        String result = gsonTH.toJson(mJsonclass);
        LOGUtils.LOGD("---lhw--- UserJson:" + result);
        return result;
    }


    /**
     * Same parse as CreateJson, but the local Jsonclass shadows the field, so mJsonclass and the
     * 302/303 snapshots stay untouched; only mJsonparameters is replaced. createDefaultJson calls
     * it with "1" and "2".
     */
    public String CreateDefaultJson(String gender) {
        JSONArray ja = getGroupDeafult(gender);

        Jsonclass mJsonclass = new Jsonclass();
        mJsonclass.setGender(gender);
        mJsonparameters = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            Jsonparameter jsonparameter = new Jsonparameter();
            try {
                JSONObject jsonObject = ja.getJSONObject(i);
                if (!jsonObject.isNull("type")) {
                    jsonparameter.setType(Integer.parseInt(jsonObject.getString("type")));
                }

                if (!jsonObject.isNull("name")) {
                    jsonparameter.setName(jsonObject.getString("name"));
                } else {
                    jsonparameter.setName("");
                }

                if (!jsonObject.isNull("path")) {
                    jsonparameter.setPath(jsonObject.getString("path"));
                } else {
                    jsonparameter.setPath("");
                }

                if (!jsonObject.isNull("color")) {
                    jsonparameter.setColor(jsonObject.getString("color"));
                } else {
                    jsonparameter.setColor("");
                }

                if (!jsonObject.isNull("version")) {
                    jsonparameter.setVersion(jsonObject.getString("version"));
                }
                mJsonparameters.add(jsonparameter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mJsonclass.setParameters(mJsonparameters);
        Gson gsonTH = new Gson();
        String result = gsonTH.toJson(mJsonclass);
        LOGUtils.LOGD("---lhw--- UserJson:" + result);
        return result;
    }

    /**
     * Re-parses the defaults only to refresh the 302/303 snapshots; no entry is added to the new
     * mJsonparameters list, so that list ends up empty.
     */
    private void getdefautlestore(String gender) {
        JSONArray ja = getGroupDeafult(gender);
        mJsonparameters = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            Jsonparameter jsonparameter = new Jsonparameter();
            try {
                JSONObject jsonObject = ja.getJSONObject(i);
                if (!jsonObject.isNull("type")) {
                    jsonparameter.setType(Integer.parseInt(jsonObject.getString("type")));
                }

                if (!jsonObject.isNull("name")) {
                    jsonparameter.setName(jsonObject.getString("name"));
                } else {
                    jsonparameter.setName("");
                }

                if (!jsonObject.isNull("path")) {
                    jsonparameter.setPath(jsonObject.getString("path"));
                } else {
                    jsonparameter.setPath("");
                }

                if (!jsonObject.isNull("color")) {
                    jsonparameter.setColor(jsonObject.getString("color"));
                } else {
                    jsonparameter.setColor("");
                }
                if (!jsonObject.isNull("version")) {
                    jsonparameter.setVersion(jsonObject.getString("version"));
                }

                if (jsonparameter.getType() == 302) {
                    jsonparameter302.setPath(jsonparameter.getPath());
                    jsonparameter302.setVersion(jsonparameter.getVersion());
                    jsonparameter302.setColor(jsonparameter.getColor());
                    jsonparameter302.setType(jsonparameter.getType());
                    jsonparameter302.setName(jsonparameter.getName());
                }
                if (jsonparameter.getType() == 303) {
                    jsonparameter303.setPath(jsonparameter.getPath());
                    jsonparameter303.setVersion(jsonparameter.getVersion());
                    jsonparameter303.setColor(jsonparameter.getColor());
                    jsonparameter303.setType(jsonparameter.getType());
                    jsonparameter303.setName(jsonparameter.getName());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null if reading the gender's JSON throws or the text cannot be parsed as an array;
     * every caller calls length() on the result without checking it.
     */
    private JSONArray getGroupDeafult(String gender) {
        String str = null;
        try {
            str = CharacterUtil.getCharacterJson(gender);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONArray jA = null;
        try {
            jA = new JSONArray(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jA;
    }

    /**
     * Reads the main user file as UTF-8 text without touching mMeJsonclass; it returns "" when the
     * file is missing or any read step throws.
     */
    public String getMeUserjson() {

        BundlePathManager bundlePathManager = new BundlePathManager();
        String filePath = bundlePathManager.getuserInfoPathNew();

        String Characterjson = "";
        File f = new File(filePath);

        LogUtil.e("startReadFile", "startReadFile");
        if (!f.exists()) {
            LogUtil.e("getUserjson", "startReadFile exit:" + f.getPath());
            return Characterjson;
        }

        try {
            FileInputStream fin = new FileInputStream(f.getPath());
            // The buffer is sized from available(), and one read() is expected to fill it with the
            // whole file.
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            Characterjson = new String(buffer, "UTF-8");
            fin.close();

        } catch (Exception e) {

        }

        return Characterjson;
    }

    /**
     * isTemp 0 selects the main user file and any other value selects the temp file. The parsed
     * result replaces mMeJsonclass and the raw text goes to currentjson.
     */
    public void getTempUserjson(int isTemp) {
        BundlePathManager bundlePathManager = new BundlePathManager();
        String filePath = null;
        if (isTemp == 0) {
            filePath = bundlePathManager.getuserInfoPathNew();
        } else {
            filePath = bundlePathManager.getuserInfoPathTemp();
        }
        File f = new File(filePath);

        LogUtil.e("startReadFile", "startReadFile");
        if (!f.exists()) {
            LogUtil.e("getUserjson", "startReadFile exit:" + f.getPath());
            // A missing file leaves the previously loaded mMeJsonclass in place.
            return;
        }

        try {
            FileInputStream fin = new FileInputStream(f.getPath());
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            fin.close();
            currentjson = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            // If parsing throws, the exception is swallowed and mMeJsonclass keeps its earlier
            // value.
            mMeJsonclass = gson.fromJson(currentjson, Jsonclass.class);

        } catch (Exception e) {

        }

        // The snapshots are filled from the defaults only when a configuration is loaded and the
        // 302 snapshot has no path yet. For example, the first load of a gender-"2" file parses
        // the "2" defaults once, and later loads skip it while the 302 snapshot path stays
        // non-empty.
        if (mMeJsonclass != null && !(jsonparameter302.getPath() != null && jsonparameter302.getPath().length() != 0)) {
            getdefautlestore(mMeJsonclass.getGender());
        }

    }

    /*update user json */
    public boolean updatejson(String updatejson) {
        // Applies one feature change, given as a JSON object with a type and optional name, path,
        // color and version, to mMeJsonclass. It returns true once parsed and false only on
        // JSONException. A null mMeJsonclass throws NullPointerException, which is not caught
        // here.
        try {
            JSONObject jsonObject = new JSONObject(updatejson);
            String type = "";
            String name = "";
            String path = "";
            String color = "";
            String version = "";
            // type is required, since getString throws when it is absent and the method returns
            // false; the other fields default to "", so a change that omits them clears them on
            // the entry.
            type = jsonObject.getString("type");
            if (!jsonObject.isNull("name")) {
                name = jsonObject.getString("name");
            }
            if (!jsonObject.isNull("path")) {
                path = jsonObject.getString("path");
            }
            if (!jsonObject.isNull("color")) {
                color = jsonObject.getString("color");
            }
            if (!jsonObject.isNull("version")) {
                version = jsonObject.getString("version");
            }

            // Only the first entry whose type matches, compared as text, is updated. For example,
            // {"type":"102","color":"c"} sets that entry's color to "c" and its path, name and
            // version to "". An unknown type changes nothing but still returns true.
            for (int i = 0; i < mMeJsonclass.getParameters().size(); i++) {
                if (type.equals(String.valueOf(mMeJsonclass.getParameters().get(i).getType()))) {
                    mMeJsonclass.getParameters().get(i).setPath(path);
                    mMeJsonclass.getParameters().get(i).setName(name);
                    mMeJsonclass.getParameters().get(i).setColor(color);
                    mMeJsonclass.getParameters().get(i).setVersion(version);
                    break;
                }
            }

            // Choosing type 114 copies its color onto the first type-102 entry.
            if (type.equals("114")) {
                for (int i = 0; i < mMeJsonclass.getParameters().size(); i++) {
                    if (mMeJsonclass.getParameters().get(i).getType() == 102) {
                        mMeJsonclass.getParameters().get(i).setColor(color);
                        break;
                    }
                }
            }

            // Choosing type 102 clears the color of the first type-114 entry.
            if (type.equals("102")) {
                for (int i = 0; i < mMeJsonclass.getParameters().size(); i++) {
                    if (mMeJsonclass.getParameters().get(i).getType() == 114) {
                        mMeJsonclass.getParameters().get(i).setColor("");
                        break;
                    }
                }
            }


            // Choosing 301 blanks every 302 and 303 entry (there is no break) and sends each
            // blanked entry to Unity as JSON.
            if (type.equals("301")) {
                for (int i = 0; i < mMeJsonclass.getParameters().size(); i++) {
                    if (mMeJsonclass.getParameters().get(i).getType() == 302) {
                        mMeJsonclass.getParameters().get(i).setPath("");
                        mMeJsonclass.getParameters().get(i).setName("");
                        mMeJsonclass.getParameters().get(i).setColor("");
                        mMeJsonclass.getParameters().get(i).setVersion("");
                        Jsonparameter blanked302 = mMeJsonclass.getParameters().get(i);
                        Gson gson = new Gson();
                        String d = gson.toJson(blanked302);
                        unityclass.getMunityclass().ChangeFeatureWithJson(d);
                    }

                    if (mMeJsonclass.getParameters().get(i).getType() == 303) {
                        mMeJsonclass.getParameters().get(i).setPath("");
                        mMeJsonclass.getParameters().get(i).setName("");
                        mMeJsonclass.getParameters().get(i).setColor("");
                        mMeJsonclass.getParameters().get(i).setVersion("");
                        Jsonparameter blanked303 = mMeJsonclass.getParameters().get(i);
                        Gson gson = new Gson();
                        String d = gson.toJson(blanked303);
                        unityclass.getMunityclass().ChangeFeatureWithJson(d);
                    }
                }
            }

            // Choosing 302 or 303 blanks the first 301 entry and sends it to Unity. isDefault302
            // records whether that entry had a path before blanking.
            if (type.equals("302") || type.equals("303")) {
                boolean isDefault302 = false;
                for (int i = 0; i < mMeJsonclass.getParameters().size(); i++) {
                    if (mMeJsonclass.getParameters().get(i).getType() == 301) {
                        if (mMeJsonclass.getParameters().get(i).getPath().length() > 0) {
                            isDefault302 = true;
                        }
                        mMeJsonclass.getParameters().get(i).setPath("");
                        mMeJsonclass.getParameters().get(i).setName("");
                        mMeJsonclass.getParameters().get(i).setColor("");
                        mMeJsonclass.getParameters().get(i).setVersion("");
                        Jsonparameter blanked301 = mMeJsonclass.getParameters().get(i);
                        Gson gson = new Gson();
                        String jstr = gson.toJson(blanked301);
                        unityclass.getMunityclass().ChangeFeatureWithJson(jstr);
                        break;
                    }
                }

                // Only when a 301 item was actually removed is the other half of the pair restored
                // from its default snapshot with an empty color. For example, with 301 set and 302
                // chosen, the 303 entry gets the default 303 path, name and version. If 301 was
                // already empty, the other half stays as it was.
                if (isDefault302) {
                    if (type.equals("302")) {
                        for (int i = 0; i < mMeJsonclass.getParameters().size(); i++) {
                            if (mMeJsonclass.getParameters().get(i).getType() == 303) {
                                mMeJsonclass.getParameters().get(i).setPath(jsonparameter303.getPath());
                                mMeJsonclass.getParameters().get(i).setName(jsonparameter303.getName());
                                mMeJsonclass.getParameters().get(i).setColor("");
                                mMeJsonclass.getParameters().get(i).setVersion(jsonparameter303.getVersion());
                                Jsonparameter refilled303 = mMeJsonclass.getParameters().get(i);
                                Gson gson = new Gson();
                                String jstr = gson.toJson(refilled303);
                                unityclass.getMunityclass().ChangeFeatureWithJson(jstr);
                                break;
                            }
                        }
                    } else if (type.equals("303")) {
                        for (int i = 0; i < mMeJsonclass.getParameters().size(); i++) {
                            if (mMeJsonclass.getParameters().get(i).getType() == 302) {
                                mMeJsonclass.getParameters().get(i).setPath(jsonparameter302.getPath());
                                mMeJsonclass.getParameters().get(i).setName(jsonparameter302.getName());
                                mMeJsonclass.getParameters().get(i).setColor("");
                                mMeJsonclass.getParameters().get(i).setVersion(jsonparameter302.getVersion());
                                Jsonparameter refilled302 = mMeJsonclass.getParameters().get(i);
                                Gson gson = new Gson();
                                String jstr = gson.toJson(refilled302);
                                unityclass.getMunityclass().ChangeFeatureWithJson(jstr);
                                break;
                            }
                        }
                    }
                    return true;
                }
            }


            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes entries with a repeated type from mMeJsonclass itself, keeping the first of each
     * type, then serializes it. For example, types [101,102,101,103] become [101,102,103]. It
     * returns null when nothing is loaded.
     */
    public String getCurrentjson() {
        if (mMeJsonclass == null) {
            return null;
        }
        int psize = mMeJsonclass.getParameters().size();
        for (int i = 0; i < psize; i++) {
            int temp_i = mMeJsonclass.getParameters().get(i).getType();
            boolean isHas = false;
            for (int j = 0; j < psize; j++) {
                if (temp_i == mMeJsonclass.getParameters().get(j).getType()) {
                    if (isHas) {
                        mMeJsonclass.getParameters().remove(j);
                        psize--;
                        // Removing shifts the next entry into slot j, so j is stepped back to
                        // check it too, and psize shrinks to keep the loop inside the list.
                        j--;
                    }
                    isHas = true;
                }
            }
        }

        Gson gsonTH = new Gson();
        String result = gsonTH.toJson(mMeJsonclass);
        LOGUtils.LOGD("---lhw--- UserJson:" + result);
        return result;
    }

    /**
     * 更新配置中的 version
     */
    public void UpdtateVersion() {
        // Copies onto each loaded entry the version of the first default entry with the same type.
        // Types with no default keep their version, and optString gives "" when the default has no
        // version. It needs mMeJsonclass loaded, and a non-numeric default type throws
        // NumberFormatException, which is not caught.
        JSONArray ja = getGroupDeafult(mMeJsonclass.getGender());
        mJsonparameters = new ArrayList<>();

        for (int i = 0; i < mMeJsonclass.getParameters().size(); i++) {
            //每次获取到偶配置中的类型
            int parameters_type = mMeJsonclass.getParameters().get(i).getType();
            for (int j = 0; j < ja.length(); j++) {
                //取出当前的 json
                try {
                    JSONObject jsonObject = ja.getJSONObject(j);
                    if (!jsonObject.isNull("type")) {
                        String type = jsonObject.getString("type");

                        int jsonType = Integer.valueOf(type);
                        String version = jsonObject.optString("version");

                        if (jsonType == parameters_type) {
                            mMeJsonclass.getParameters().get(i).setVersion(version);
                            break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the string to path/name, creating the folder and replacing any existing file, and
     * returns the absolute path, or null when the file cannot be created. A failed folder creation
     * only shows a toast and then continues.
     */
    public String write(String path, String name, String user_json) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            boolean success = file.mkdirs();
            if (!success) {
                Toast.makeText(BooMojiApplication.getAppContext(), "文件夹创建失败", Toast.LENGTH_SHORT).show();
            }
        }

        File file1 = new File(path + File.separator + name);
        if (file1.exists()) {
            // The result of delete is not checked; if the file still exists, createNewFile is
            // skipped and the stream below overwrites it.
            file1.delete();
        }

        if (!file1.exists()) {
            boolean succ = file1.createNewFile();
            if (!succ) {
                return null;
            }
        }

        FileOutputStream outputStream = new FileOutputStream(file1);
        try {
            // getBytes() uses the platform default charset, which is UTF-8 on Android, matching
            // the UTF-8 decoding used by the readers above.
            outputStream.write((user_json).getBytes());
            outputStream.flush();
        } finally {
            outputStream.close();
        }
        return file1.getAbsolutePath();
    }


    /*创建默认的json(boomoji)*/
    public void createDefaultJson() {
        // Builds default configurations for genders "1" and "2", writes them as male.json and
        // female.json under the user folder named by the registered id, and registers each path
        // with unitysticker as 1 and 2. Each registration happens even if its write threw.
        String boo_person_dic = BundlePathManager.userInfoPath
                + PreferenceManager.getInstance().getRegisterBooId();


        String user_json_male = CreateDefaultJson("1");
        String male_json_path = boo_person_dic + "/male.json";
        try {
            UserJson.newInstance(BooMojiApplication.getAppContext()).write(boo_person_dic, "male.json", user_json_male);
        } catch (IOException e) {
            e.printStackTrace();
        }
        unitysticker.getInstance().SetDefaultJson(male_json_path, 1);


        String user_json_female = CreateDefaultJson("2");
        String user_json_female_path = boo_person_dic + "/female.json";
        try {
            UserJson.newInstance(BooMojiApplication.getAppContext()).write(boo_person_dic, "female.json", user_json_female);
        } catch (IOException e) {
            e.printStackTrace();
        }

        unitysticker.getInstance().SetDefaultJson(user_json_female_path, 2);
    }


    /*解析文件获取性别*/
    public String getsex(String filePath) {
        // Reads and parses the file to return its gender, or null if the file is missing or any
        // step fails, including an empty file that parses to null. As a side effect it overwrites
        // currentjson.
        File f = new File(filePath);

        LogUtil.e("startReadFile", "startReadFile");
        if (!f.exists()) {
            LogUtil.e("getUserjson", "startReadFile exit:" + f.getPath());
            return null;
        }
        try {
            FileInputStream fin = new FileInputStream(f.getPath());
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            fin.close();
            currentjson = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            Jsonclass _user_info = gson.fromJson(currentjson, Jsonclass.class);
            return _user_info.getGender();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Starts from an empty type-102 feature. With no loaded configuration it returns that feature
     * unchanged; otherwise the loop has no break, so the last type-102 entry's values win.
     */
    public com.telmetia.boomoji.character.character.ChangeFeature.Feature getFairFeature() {
        com.telmetia.boomoji.character.character.ChangeFeature.Feature feature = new com.telmetia.boomoji.character.character.ChangeFeature.Feature();
        feature.setColor("");
        feature.setPath("");
        feature.setName("");
        feature.setType("102");

        if (mMeJsonclass == null) {
            return feature;
        }
        List<Jsonparameter> jsonparameters = mMeJsonclass.getParameters();

        for (int i = 0; i < jsonparameters.size(); i++) {
            if (jsonparameters.get(i).getType() == 102) {
                feature.setColor(jsonparameters.get(i).getColor());
                feature.setPath(jsonparameters.get(i).getPath());
                feature.setName(jsonparameters.get(i).getName());
                feature.setType(String.valueOf(jsonparameters.get(i).getType()));
            }
        }

        return feature;
    }

    /**
     * Returns the live object, so a caller's edits change what getCurrentjson and updatejson see.
     */
    public Jsonclass getCurrentJsonClass() {
        return mMeJsonclass;
    }

    /**
     * Returns the color of the first entry with the given type, or "" when none matches; it throws
     * NullPointerException if nothing is loaded.
     */
    public String getColor(int type) {
        for (int j = 0; j < mMeJsonclass.getParameters().size(); j++) {
            if (mMeJsonclass.getParameters().get(j).getType() == type) {
                return mMeJsonclass.getParameters().get(j).getColor();
            }
        }
        return "";
    }
}
