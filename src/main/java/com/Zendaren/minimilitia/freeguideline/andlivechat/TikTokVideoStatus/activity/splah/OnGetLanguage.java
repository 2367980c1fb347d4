/*
 * Callback contract for receiving fetched language data as one LangData argument.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.activity.splah;

import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.getLanguage.LangData;

public interface OnGetLanguage {
    public void onGetLanguages(LangData data);
}
