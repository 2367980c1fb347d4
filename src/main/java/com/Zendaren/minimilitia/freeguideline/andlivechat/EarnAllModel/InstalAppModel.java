/*
 * Plain holder for one install offer, filled through its setters by the code that reads the offer
 * list. The package name, logo, name, amount and description have getters, while App_Id can only
 * be set.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.EarnAllModel;

/**
 * One app of the install-offers list (AllAppData). Every value is kept as the server's string.
 */
public class InstalAppModel {
    /**
     * Written by setApp_Id, but this class has no getter that reads it back.
     */
    private String App_Id;
    private String App_PackageName;
    private String App_Logo;
    private String App_Name;
    /**
     * Kept as text, so a caller that needs a number must parse it.
     */
    private String Install_Amount;
    private String App_Desc;

    public void setApp_Id(String app_Id) {
        App_Id = app_Id;
    }

    public String getApp_PackageName() {
        return App_PackageName;
    }

    public void setApp_PackageName(String app_PackageName) {
        App_PackageName = app_PackageName;
    }

    public String getApp_Logo() {
        return App_Logo;
    }

    public void setApp_Logo(String app_Logo) {
        App_Logo = app_Logo;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }

    public String getInstall_Amount() {
        return Install_Amount;
    }

    public void setInstall_Amount(String install_Amount) {
        Install_Amount = install_Amount;
    }

    public String getApp_Desc() {
        return App_Desc;
    }

    public void setApp_Desc(String app_Desc) {
        App_Desc = app_Desc;
    }
}
