/*
 * Holds the recipes answer: beyond PostOkDTO's fields, a list of meal beans, each a meal name with
 * its dish names as plain strings; either list stays null when unfilled.
 */
package cn.com.belmerio.appui.jyhd.base;

import java.util.List;

/**
 * The kindergarten's recipes: a meal and its dishes an entry.
 */
public class RecipesListDTO extends PostOkDTO {
    private List<DailylDishListBean> dailylDishList;

    public List<DailylDishListBean> getDailylDishList() {
        return dailylDishList;
    }

    public static class DailylDishListBean {
        private String mealName;
        private List<String> dishList;

        public String getMealName() {
            return mealName;
        }

        public List<String> getDishList() {
            return dishList;
        }
    }
}
