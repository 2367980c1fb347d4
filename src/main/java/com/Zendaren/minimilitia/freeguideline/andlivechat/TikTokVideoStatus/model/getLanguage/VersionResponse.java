/*
 * Gson-mapped response holding a type string and a version code, read from the JSON keys type and
 * version_code, with accessors and a readable toString.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.getLanguage;

import com.google.gson.annotations.SerializedName;

public class VersionResponse  {

    @SerializedName("type")
    private String type;

    /**
     * Parsed as a float, so a JSON value of 2 reads back as 2.0 and toString prints 2.0.
     */
    @SerializedName("version_code")
    private float versionCode;

    public void setVersionCode(float versionCode){
        this.versionCode = versionCode;
    }

    public float getVersionCode(){
        return versionCode;
    }

    public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }

    /**
     * Prints version_code before type, the reverse of the field order.
     */
    @Override
    public String toString(){
        return
                "VersionResponse{" +
                        "version_code = '" + versionCode + '\'' +
                        ",type = '" + type + '\'' +
                        "}";
    }
}
