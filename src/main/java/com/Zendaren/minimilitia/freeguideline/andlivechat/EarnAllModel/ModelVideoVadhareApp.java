/*
 * Plain string holder for one recent-payment entry; MoneyAdapter reads the name, mobile number,
 * amount and image through the getters.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.EarnAllModel;

/**
 * One entry of the recent-payments strip, read from assets/paid_user.json.
 */
public class ModelVideoVadhareApp {
    private String name;
    private String mobile_number;
    /**
     * Stays as text, so MoneyAdapter shows it exactly as stored.
     */
    private String amount;
    private String user_image;
    /**
     * Set by setTransaction_id but has no getter, so nothing outside this class reads it.
     */
    private String transaction_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
