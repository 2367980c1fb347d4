/*
 * Defines two public string constants that other code can share as keys.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.constant;

public class StrConstants {
    public static final String CATEGORY_ID = "CategoryId";
    public static final String CATEGORY_NAME = "CategoryName";
}
