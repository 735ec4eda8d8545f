/*
 * Mutable data holder for a response that carries a status string, a description, two loosely
 * typed values and a list of ZhiFuFangShiBean entries, each holding ids, a school number and a
 * type code with its name. It has no logic: every getter returns the stored reference or value,
 * and every setter overwrites it.
 */
package cn.com.belmerio.appui.jyhd.zhifu.DTO;

import java.util.List;

public class ZhiFuFangShiDTO {

    private String status;
    /**
     * Typed as Object, like chargeBillList and result, so no shape is enforced and readers must
     * check and cast whatever was stored.
     */
    private Object description;
    private Object chargeBillList;
    private Object result;
    /**
     * Null until set; the getter returns this same list instance, so changes made through it alter
     * this object.
     */
    private List<ZhiFuFangShiBean> paymentAccountList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getChargeBillList() {
        return chargeBillList;
    }

    public void setChargeBillList(Object chargeBillList) {
        this.chargeBillList = chargeBillList;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public List<ZhiFuFangShiBean> getPaymentAccountList() {
        return paymentAccountList;
    }

    public void setPaymentAccountList(List<ZhiFuFangShiBean> paymentAccountList) {
        this.paymentAccountList = paymentAccountList;
    }

    public static class ZhiFuFangShiBean {

        /**
         * The fields keep upper-case first letters while the accessors use bean-style names; int
         * fields read 0 when never set.
         */
        private int OrgFinancialAccountId;
        private String SchoolNo;
        private String FinancialAccountTypeName;
        private int FinancialAccountType;
        private int OrganizationId;

        public String getSchoolNo() {
            return SchoolNo;
        }

        public void setSchoolNo(String schoolNo) {
            SchoolNo = schoolNo;
        }

        public int getOrgFinancialAccountId() {
            return OrgFinancialAccountId;
        }

        public void setOrgFinancialAccountId(int OrgFinancialAccountId) {
            this.OrgFinancialAccountId = OrgFinancialAccountId;
        }

        public String getFinancialAccountTypeName() {
            return FinancialAccountTypeName;
        }

        public void setFinancialAccountTypeName(String FinancialAccountTypeName) {
            this.FinancialAccountTypeName = FinancialAccountTypeName;
        }

        public int getFinancialAccountType() {
            return FinancialAccountType;
        }

        public void setFinancialAccountType(int FinancialAccountType) {
            this.FinancialAccountType = FinancialAccountType;
        }

        public int getOrganizationId() {
            return OrganizationId;
        }

        public void setOrganizationId(int OrganizationId) {
            this.OrganizationId = OrganizationId;
        }

    }

}
