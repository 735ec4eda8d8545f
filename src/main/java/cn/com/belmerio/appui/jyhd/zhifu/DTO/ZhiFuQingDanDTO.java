/*
 * Mutable data holders for a response whose chargeBillList carries DanJuBean records, each with
 * ids, int state codes, a total, time strings and two lists of DanJuXiangBean line entries. Both
 * nested classes implement Serializable, so a bill and its entries can be placed in an Intent
 * extra; DanJuXiangQingActivity receives them that way inside a map, then sums TotalAmount, reads
 * PayState and joins ChargeBillId values. Every member is a plain accessor with no checks or
 * conversion.
 */
package cn.com.belmerio.appui.jyhd.zhifu.DTO;

import java.io.Serializable;
import java.util.List;

public class ZhiFuQingDanDTO {

    private String status;
    private Object description;
    /**
     * Null until set; getChargeBillList returns this same instance, so a caller that mutates it
     * changes the DTO.
     */
    private List<DanJuBean> chargeBillList;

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

    public List<DanJuBean> getChargeBillList() {
        return chargeBillList;
    }

    public void setChargeBillList(List<DanJuBean> chargeBillList) {
        this.chargeBillList = chargeBillList;
    }

    /**
     * Serializable with no declared serialVersionUID, so Java derives one from the class shape;
     * adding, removing or retyping a field changes it, and data written under the earlier shape
     * can no longer be read. For writeObject to succeed, every field must stay serializable,
     * including both detail lists and their contents.
     */
    public static class DanJuBean implements Serializable{

        private String BillTypeName;
        private String PayStateName;
        /**
         * DanJuXiangQingActivity joins this id into a comma-separated string; for example, bills
         * 12 and 30 become "12,30".
         */
        private int ChargeBillId;
        private String ChargeBillCode;
        private String ChargeBillName;
        private int KgId;
        private int ChargePlanId;
        private int ChildId;
        private int ClassInfoID;
        private String ClassFullName;
        /**
         * State, PayState, AuditState, BillType, IncludeSubBill and AllowOnlinePay are raw int
         * codes with no enum or range check, and each reads 0 when it was never set.
         */
        private int State;
        /**
         * DanJuXiangQingActivity shows its pay bar only when the first listed bill has PayState 0,
         * so a value left at its default of 0 also shows the bar.
         */
        private int PayState;
        private int AuditState;
        private int BillType;
        /**
         * A double that DanJuXiangQingActivity sums without rounding; binary fractions can leave
         * small residues, for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double TotalAmount;
        private int IncludeSubBill;
        /**
         * Times are stored as the strings received, with no parsing, so their format is whatever
         * the source sent.
         */
        private String BillStartTime;
        private String BillEndTime;
        private int CreatorId;
        private String CreateTime;
        private int ModifierId;
        private String ModifyDate;
        private String CommentInfo;
        private String Encryption;
        private int RelationId;
        private int AllowOnlinePay;
        /**
         * Both detail lists use the DanJuXiangBean type; nothing here relates one to the other or
         * to TotalAmount, and either may be null.
         */
        private List<DanJuXiangBean> FcChargeBillDetailList;
        private List<DanJuXiangBean> FcLekangChargeBillDetailList;


        /**
         * Returns the stored list itself, not a copy.
         */
        public List<DanJuXiangBean> getFcLekangChargeBillDetailList() {
            return FcLekangChargeBillDetailList;
        }

        /**
         * Assigns without this because the parameter name differs from the field only in the case
         * of its first letter.
         */
        public void setFcLekangChargeBillDetailList(List<DanJuXiangBean> fcLekangChargeBillDetailList) {
            FcLekangChargeBillDetailList = fcLekangChargeBillDetailList;
        }

        public String getBillTypeName() {
            return BillTypeName;
        }

        public void setBillTypeName(String BillTypeName) {
            this.BillTypeName = BillTypeName;
        }

        public String getPayStateName() {
            return PayStateName;
        }

        public void setPayStateName(String PayStateName) {
            this.PayStateName = PayStateName;
        }

        /**
         * Returns the stored id; 0 can mean either that it was never set or that the source sent
         * 0.
         */
        public int getChargeBillId() {
            return ChargeBillId;
        }

        public void setChargeBillId(int ChargeBillId) {
            this.ChargeBillId = ChargeBillId;
        }

        public String getChargeBillCode() {
            return ChargeBillCode;
        }

        public void setChargeBillCode(String ChargeBillCode) {
            this.ChargeBillCode = ChargeBillCode;
        }

        public String getChargeBillName() {
            return ChargeBillName;
        }

        public void setChargeBillName(String ChargeBillName) {
            this.ChargeBillName = ChargeBillName;
        }

        public int getKgId() {
            return KgId;
        }

        public void setKgId(int KgId) {
            this.KgId = KgId;
        }

        public int getChargePlanId() {
            return ChargePlanId;
        }

        public void setChargePlanId(int ChargePlanId) {
            this.ChargePlanId = ChargePlanId;
        }

        public int getChildId() {
            return ChildId;
        }

        public void setChildId(int ChildId) {
            this.ChildId = ChildId;
        }

        public int getClassInfoID() {
            return ClassInfoID;
        }

        public void setClassInfoID(int ClassInfoID) {
            this.ClassInfoID = ClassInfoID;
        }

        public String getClassFullName() {
            return ClassFullName;
        }

        public void setClassFullName(String ClassFullName) {
            this.ClassFullName = ClassFullName;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getPayState() {
            return PayState;
        }

        public void setPayState(int PayState) {
            this.PayState = PayState;
        }

        public int getAuditState() {
            return AuditState;
        }

        public void setAuditState(int AuditState) {
            this.AuditState = AuditState;
        }

        public int getBillType() {
            return BillType;
        }

        public void setBillType(int BillType) {
            this.BillType = BillType;
        }

        public double getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(double TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public int getIncludeSubBill() {
            return IncludeSubBill;
        }

        public void setIncludeSubBill(int IncludeSubBill) {
            this.IncludeSubBill = IncludeSubBill;
        }

        public String getBillStartTime() {
            return BillStartTime;
        }

        public void setBillStartTime(String BillStartTime) {
            this.BillStartTime = BillStartTime;
        }

        public String getBillEndTime() {
            return BillEndTime;
        }

        public void setBillEndTime(String BillEndTime) {
            this.BillEndTime = BillEndTime;
        }

        public int getCreatorId() {
            return CreatorId;
        }

        public void setCreatorId(int CreatorId) {
            this.CreatorId = CreatorId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getModifierId() {
            return ModifierId;
        }

        public void setModifierId(int ModifierId) {
            this.ModifierId = ModifierId;
        }

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public String getCommentInfo() {
            return CommentInfo;
        }

        public void setCommentInfo(String CommentInfo) {
            this.CommentInfo = CommentInfo;
        }

        /**
         * Kept as an opaque string; nothing here reads or checks it.
         */
        public String getEncryption() {
            return Encryption;
        }

        public void setEncryption(String Encryption) {
            this.Encryption = Encryption;
        }

        public int getRelationId() {
            return RelationId;
        }

        public void setRelationId(int RelationId) {
            this.RelationId = RelationId;
        }

        public int getAllowOnlinePay() {
            return AllowOnlinePay;
        }

        public void setAllowOnlinePay(int AllowOnlinePay) {
            this.AllowOnlinePay = AllowOnlinePay;
        }

        /**
         * Returns the main detail list as stored; it is null if none was set.
         */
        public List<DanJuXiangBean> getFcChargeBillDetailList() {
            return FcChargeBillDetailList;
        }

        public void setFcChargeBillDetailList(List<DanJuXiangBean> FcChargeBillDetailList) {
            this.FcChargeBillDetailList = FcChargeBillDetailList;
        }

        /**
         * One line entry of a bill; it is also Serializable so it can travel inside a serialized
         * DanJuBean.
         */
        public static class DanJuXiangBean implements Serializable{

            private String Encryption;
            /**
             * Typed as Object, so when the bean is serialized the runtime value here must itself
             * be Serializable, or writeObject throws NotSerializableException; a null value is
             * fine.
             */
            private Object CommentInfo;
            private String BillStartTime;
            private String BillEndTime;
            /**
             * The due date is kept as an unparsed string, like the start and end times below.
             */
            private String ItemDueDate;
            /**
             * An int code with no check; it reads 0 when never set.
             */
            private int Display;
            /**
             * Amount and Price are separate doubles; no code here derives one from the other or
             * checks them against the bill total.
             */
            private double Amount;
            private double Price;
            private int ChargeItemId;
            /**
             * Carries its own bill id; nothing checks that it matches the enclosing DanJuBean's
             * ChargeBillId.
             */
            private int ChargeBillId;
            private String ItemName;

            public String getItemName() {
                return ItemName;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public int getChargeBillId() {
                return ChargeBillId;
            }

            public void setChargeBillId(int ChargeBillId) {
                this.ChargeBillId = ChargeBillId;
            }

            public int getChargeItemId() {
                return ChargeItemId;
            }

            public void setChargeItemId(int ChargeItemId) {
                this.ChargeItemId = ChargeItemId;
            }

            public double getPrice() {
                return Price;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public double getAmount() {
                return Amount;
            }

            /**
             * Overwrites Amount with no validation, so negative or NaN values are kept as given.
             */
            public void setAmount(double Amount) {
                this.Amount = Amount;
            }

            public int getDisplay() {
                return Display;
            }

            public void setDisplay(int Display) {
                this.Display = Display;
            }

            public String getItemDueDate() {
                return ItemDueDate;
            }

            public void setItemDueDate(String ItemDueDate) {
                this.ItemDueDate = ItemDueDate;
            }

            public String getBillStartTime() {
                return BillStartTime;
            }

            public void setBillStartTime(String BillStartTime) {
                this.BillStartTime = BillStartTime;
            }

            public String getBillEndTime() {
                return BillEndTime;
            }

            public void setBillEndTime(String BillEndTime) {
                this.BillEndTime = BillEndTime;
            }

            /**
             * Returns whatever object was stored, so callers must check its type before casting.
             */
            public Object getCommentInfo() {
                return CommentInfo;
            }

            public void setCommentInfo(Object CommentInfo) {
                this.CommentInfo = CommentInfo;
            }

            public String getEncryption() {
                return Encryption;
            }

            public void setEncryption(String Encryption) {
                this.Encryption = Encryption;
            }
        }
    }
}
