/*
 * Declares a one-method callback through which an implementer is handed a CategoryModel.
 */
package com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.fragment;

import com.Zendaren.minimilitia.freeguideline.andlivechat.TikTokVideoStatus.model.category_model.CategoryModel;

public interface OnGetCategories {
    void onGetCategories(CategoryModel categoryModel);
}
