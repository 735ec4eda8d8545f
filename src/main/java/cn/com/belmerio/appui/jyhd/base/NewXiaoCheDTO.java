/*
 * Holds one bus schedule as three levels of mutable data. The outer object keeps a result flag, a
 * message and the RerurnValue body. The body keeps schedule, bus, teacher, driver and line
 * details, plus two lists: stations on the line, and per-child order entries. Every method only
 * reads or writes its own field. Nothing here validates, sorts or links the levels, and both
 * nested lists stay null until a setter stores one.
 */
package cn.com.belmerio.appui.jyhd.base;

import java.util.List;

/**
 * This class extends no other type in this package, so it declares its own Success and Message.
 * The notification DTOs that extend PostOkDTO do not declare these.
 */
public class NewXiaoCheDTO {

    /**
     * Success is a primitive int, so it reads 0 both when 0 was set and when it was never set. A
     * caller cannot tell those two cases apart from this field alone.
     */
    private int Success;
    /**
     * Message is typed Object, so a stored value comes back with its own runtime type. A caller
     * must check that type before casting, and the field is null until set.
     */
    private Object Message;
    /**
     * This field is null until setRerurnValue is called. Every read of the schedule detail goes
     * through this reference, so check it before calling its getters.
     */
    private RerurnValueBean RerurnValue;

    public int getSuccess() {
        return Success;
    }

    public void setSuccess(int Success) {
        this.Success = Success;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public RerurnValueBean getRerurnValue() {
        return RerurnValue;
    }

    public void setRerurnValue(RerurnValueBean RerurnValue) {
        this.RerurnValue = RerurnValue;
    }

    /**
     * Being a static nested class, it can be created without an outer NewXiaoCheDTO and holds no
     * reference back to one. The outer object reaches it only through RerurnValue.
     */
    public static class RerurnValueBean {

        /**
         * The id fields in this bean are primitive ints, so a missing value reads 0 rather than
         * null. For example, an unset BusId and a BusId set to 0 look the same.
         */
        private int BusScheduleId;
        private int OrganizationId;
        /**
         * BusOrderId is an Object here and again in both nested beans. The three copies are stored
         * independently, and nothing in these classes keeps them equal.
         */
        private Object BusOrderId;
        private String BusScheduleName;
        private int BusId;
        private String LicensePlate;
        private int TeacherId;
        private String TeacherName;
        private String MobilePhone;
        private int DriverId;
        private String DriverName;
        private int LineId;
        private String LineName;
        /**
         * AttendanceDirections is a plain int with no range check, so the setter stores any value
         * unchanged.
         */
        private int AttendanceDirections;
        /**
         * The planned times are Strings and are never parsed here, so their format is whatever the
         * setter received. Ordering or comparing them as times needs parsing by the caller.
         */
        private String PlanStartTime;
        private String PlanEndTime;
        /**
         * RunningState, StartTime, EndTime and the four audit fields are Object, unlike the String
         * planned times. Their runtime type is not fixed by this class, and each is null until
         * set.
         */
        private Object RunningState;
        private Object StartTime;
        private Object EndTime;
        private Object AuditStatus;
        private Object AuditId;
        private Object AuditName;
        private Object AuditDate;
        /**
         * Both lists start as null, not as empty lists. Any loop over either one must check for
         * null first.
         */
        private List<BusLineDetailsExpandsBean> BusLineDetailsExpands;
        private List<BusOrderDetailsExpandsBean> BusOrderDetailsExpands;

        public int getBusScheduleId() {
            return BusScheduleId;
        }

        public void setBusScheduleId(int BusScheduleId) {
            this.BusScheduleId = BusScheduleId;
        }

        public int getOrganizationId() {
            return OrganizationId;
        }

        public void setOrganizationId(int OrganizationId) {
            this.OrganizationId = OrganizationId;
        }

        public Object getBusOrderId() {
            return BusOrderId;
        }

        public void setBusOrderId(Object BusOrderId) {
            this.BusOrderId = BusOrderId;
        }

        public String getBusScheduleName() {
            return BusScheduleName;
        }

        public void setBusScheduleName(String BusScheduleName) {
            this.BusScheduleName = BusScheduleName;
        }

        public int getBusId() {
            return BusId;
        }

        public void setBusId(int BusId) {
            this.BusId = BusId;
        }

        public String getLicensePlate() {
            return LicensePlate;
        }

        public void setLicensePlate(String LicensePlate) {
            this.LicensePlate = LicensePlate;
        }

        public int getTeacherId() {
            return TeacherId;
        }

        public void setTeacherId(int TeacherId) {
            this.TeacherId = TeacherId;
        }

        public String getTeacherName() {
            // Every getter in this bean returns its field directly with no default or conversion.
            // An unset String comes back as null and an unset int comes back as 0.
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getMobilePhone() {
            return MobilePhone;
        }

        public void setMobilePhone(String MobilePhone) {
            this.MobilePhone = MobilePhone;
        }

        public int getDriverId() {
            return DriverId;
        }

        public void setDriverId(int DriverId) {
            this.DriverId = DriverId;
        }

        public String getDriverName() {
            return DriverName;
        }

        public void setDriverName(String DriverName) {
            this.DriverName = DriverName;
        }

        public int getLineId() {
            return LineId;
        }

        public void setLineId(int LineId) {
            this.LineId = LineId;
        }

        public String getLineName() {
            return LineName;
        }

        public void setLineName(String LineName) {
            this.LineName = LineName;
        }

        public int getAttendanceDirections() {
            return AttendanceDirections;
        }

        public void setAttendanceDirections(int AttendanceDirections) {
            this.AttendanceDirections = AttendanceDirections;
        }

        public String getPlanStartTime() {
            return PlanStartTime;
        }

        public void setPlanStartTime(String PlanStartTime) {
            this.PlanStartTime = PlanStartTime;
        }

        public String getPlanEndTime() {
            return PlanEndTime;
        }

        public void setPlanEndTime(String PlanEndTime) {
            this.PlanEndTime = PlanEndTime;
        }

        public Object getRunningState() {
            return RunningState;
        }

        public void setRunningState(Object RunningState) {
            this.RunningState = RunningState;
        }

        public Object getStartTime() {
            return StartTime;
        }

        public void setStartTime(Object StartTime) {
            this.StartTime = StartTime;
        }

        public Object getEndTime() {
            return EndTime;
        }

        public void setEndTime(Object EndTime) {
            this.EndTime = EndTime;
        }

        public Object getAuditStatus() {
            return AuditStatus;
        }

        public void setAuditStatus(Object AuditStatus) {
            this.AuditStatus = AuditStatus;
        }

        public Object getAuditId() {
            return AuditId;
        }

        public void setAuditId(Object AuditId) {
            this.AuditId = AuditId;
        }

        public Object getAuditName() {
            return AuditName;
        }

        public void setAuditName(Object AuditName) {
            this.AuditName = AuditName;
        }

        public Object getAuditDate() {
            return AuditDate;
        }

        public void setAuditDate(Object AuditDate) {
            this.AuditDate = AuditDate;
        }

        /**
         * This returns the stored list reference itself. Adding or removing elements through the
         * result changes this bean's contents.
         */
        public List<BusLineDetailsExpandsBean> getBusLineDetailsExpands() {
            return BusLineDetailsExpands;
        }

        /**
         * The setter keeps the caller's list reference rather than a copy. Later changes the
         * caller makes to that list show up here, and the reverse also holds.
         */
        public void setBusLineDetailsExpands(List<BusLineDetailsExpandsBean> BusLineDetailsExpands) {
            this.BusLineDetailsExpands = BusLineDetailsExpands;
        }

        public List<BusOrderDetailsExpandsBean> getBusOrderDetailsExpands() {
            return BusOrderDetailsExpands;
        }

        public void setBusOrderDetailsExpands(List<BusOrderDetailsExpandsBean> BusOrderDetailsExpands) {
            this.BusOrderDetailsExpands = BusOrderDetailsExpands;
        }

        /**
         * One station entry of the line list. It only holds values and has no logic of its own.
         */
        public static class BusLineDetailsExpandsBean {

            private int LineDetailsId;
            private Object BusOrderId;
            private int LineId;
            private int StationId;
            private String StationName;
            /**
             * Duration is an int with no unit or bounds enforced here, so a negative value is
             * stored as given.
             */
            private int Duration;
            /**
             * DisplayOrder is only stored. The list that holds these entries is not sorted by it,
             * so a caller that needs station order must sort on this value itself.
             */
            private int DisplayOrder;
            /**
             * SendTime and ToStationTime are Object and null until set, so a station entry may
             * lack both.
             */
            private Object SendTime;
            private Object ToStationTime;

            public int getLineDetailsId() {
                return LineDetailsId;
            }

            public void setLineDetailsId(int LineDetailsId) {
                this.LineDetailsId = LineDetailsId;
            }

            public Object getBusOrderId() {
                return BusOrderId;
            }

            public void setBusOrderId(Object BusOrderId) {
                this.BusOrderId = BusOrderId;
            }

            public int getLineId() {
                return LineId;
            }

            public void setLineId(int LineId) {
                this.LineId = LineId;
            }

            public int getStationId() {
                return StationId;
            }

            public void setStationId(int StationId) {
                this.StationId = StationId;
            }

            public String getStationName() {
                return StationName;
            }

            public void setStationName(String StationName) {
                this.StationName = StationName;
            }

            public int getDuration() {
                return Duration;
            }

            public void setDuration(int Duration) {
                this.Duration = Duration;
            }

            public int getDisplayOrder() {
                return DisplayOrder;
            }

            public void setDisplayOrder(int DisplayOrder) {
                this.DisplayOrder = DisplayOrder;
            }

            public Object getSendTime() {
                return SendTime;
            }

            public void setSendTime(Object SendTime) {
                this.SendTime = SendTime;
            }

            public Object getToStationTime() {
                return ToStationTime;
            }

            public void setToStationTime(Object ToStationTime) {
                this.ToStationTime = ToStationTime;
            }
        }

        /**
         * One per-child entry of the order list. It repeats BusOrderId independently of the
         * enclosing bean.
         */
        public static class BusOrderDetailsExpandsBean {

            private int Kgid;
            private Object BusOrderId;
            private int ChildId;
            private String ChildName;
            private int ClassInfoID;
            private String ClassName;
            /**
             * The get-in and get-out station and time fields are Object and stay null until set.
             * The planned station fields below are ints that default to 0, so a missing value
             * shows up differently in the two groups.
             */
            private Object GetInStation;
            private Object GetInTime;
            private Object GetOutStation;
            private Object GetOutTime;
            private Object Status;
            private String GuardianName;
            /**
             * GuardianPhone is Object while GuardianName is a String. It may therefore hold a
             * non-String value and needs a type check before it is used as text.
             */
            private Object GuardianPhone;
            /**
             * In the PlanConnect group the schedule id is an Object but the line and station ids
             * are ints. An unset schedule id reads null, while the others read 0.
             */
            private Object PlanConnectScheduleId;
            private int PlanConnectLineId;
            private int PlanConnectStation;
            private int PlanConnectEndStation;
            /**
             * The PlanSend group matches the PlanConnect group field for field, except that a
             * start station takes the place of the end station. Its schedule id likewise reads
             * null when unset, and the rest read 0.
             */
            private Object PlanSendScheduleId;
            private int PlanSendLineId;
            private int PlanSendStation;
            private int PlanSendStartStation;

            public int getKgid() {
                return Kgid;
            }

            public void setKgid(int Kgid) {
                this.Kgid = Kgid;
            }

            public Object getBusOrderId() {
                return BusOrderId;
            }

            public void setBusOrderId(Object BusOrderId) {
                this.BusOrderId = BusOrderId;
            }

            public int getChildId() {
                return ChildId;
            }

            public void setChildId(int ChildId) {
                this.ChildId = ChildId;
            }

            public String getChildName() {
                return ChildName;
            }

            public void setChildName(String ChildName) {
                this.ChildName = ChildName;
            }

            public int getClassInfoID() {
                return ClassInfoID;
            }

            public void setClassInfoID(int ClassInfoID) {
                this.ClassInfoID = ClassInfoID;
            }

            public String getClassName() {
                return ClassName;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }

            /**
             * The accessor name repeats "Get" because the field name itself begins with GetIn, and
             * the bean prefix is added in front of the whole field name.
             */
            public Object getGetInStation() {
                return GetInStation;
            }

            public void setGetInStation(Object GetInStation) {
                this.GetInStation = GetInStation;
            }

            public Object getGetInTime() {
                return GetInTime;
            }

            public void setGetInTime(Object GetInTime) {
                this.GetInTime = GetInTime;
            }

            public Object getGetOutStation() {
                return GetOutStation;
            }

            public void setGetOutStation(Object GetOutStation) {
                this.GetOutStation = GetOutStation;
            }

            public Object getGetOutTime() {
                return GetOutTime;
            }

            public void setGetOutTime(Object GetOutTime) {
                this.GetOutTime = GetOutTime;
            }

            public Object getStatus() {
                return Status;
            }

            public void setStatus(Object Status) {
                this.Status = Status;
            }

            public String getGuardianName() {
                return GuardianName;
            }

            public void setGuardianName(String GuardianName) {
                this.GuardianName = GuardianName;
            }

            public Object getGuardianPhone() {
                return GuardianPhone;
            }

            public void setGuardianPhone(Object GuardianPhone) {
                this.GuardianPhone = GuardianPhone;
            }

            public Object getPlanConnectScheduleId() {
                return PlanConnectScheduleId;
            }

            public void setPlanConnectScheduleId(Object PlanConnectScheduleId) {
                this.PlanConnectScheduleId = PlanConnectScheduleId;
            }

            public int getPlanConnectLineId() {
                return PlanConnectLineId;
            }

            public void setPlanConnectLineId(int PlanConnectLineId) {
                this.PlanConnectLineId = PlanConnectLineId;
            }

            public int getPlanConnectStation() {
                return PlanConnectStation;
            }

            public void setPlanConnectStation(int PlanConnectStation) {
                this.PlanConnectStation = PlanConnectStation;
            }

            public int getPlanConnectEndStation() {
                return PlanConnectEndStation;
            }

            public void setPlanConnectEndStation(int PlanConnectEndStation) {
                this.PlanConnectEndStation = PlanConnectEndStation;
            }

            public Object getPlanSendScheduleId() {
                return PlanSendScheduleId;
            }

            public void setPlanSendScheduleId(Object PlanSendScheduleId) {
                this.PlanSendScheduleId = PlanSendScheduleId;
            }

            public int getPlanSendLineId() {
                return PlanSendLineId;
            }

            public void setPlanSendLineId(int PlanSendLineId) {
                this.PlanSendLineId = PlanSendLineId;
            }

            public int getPlanSendStation() {
                return PlanSendStation;
            }

            public void setPlanSendStation(int PlanSendStation) {
                this.PlanSendStation = PlanSendStation;
            }

            public int getPlanSendStartStation() {
                return PlanSendStartStation;
            }

            public void setPlanSendStartStation(int PlanSendStartStation) {
                this.PlanSendStartStation = PlanSendStartStation;
            }
        }
    }
}
