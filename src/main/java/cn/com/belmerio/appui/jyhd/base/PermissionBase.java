/*
 * Holds the permission answer: on top of PostOkDTO's fields, a list of beans each carrying one
 * function code string; the list stays null when nothing fills it.
 */
package cn.com.belmerio.appui.jyhd.base;

import java.io.Serializable;
import java.util.List;

/**
 * The functions the server grants the user.
 */
public class PermissionBase extends PostOkDTO {
    private List<GuardianFunctionListBean> guardianFunctionList;

    public List<GuardianFunctionListBean> getGuardianFunctionList() {
        return guardianFunctionList;
    }

    public static class GuardianFunctionListBean implements Serializable {
        private String functionCode;

        public String getFunctionCode() {
            return functionCode;
        }
    }
}
