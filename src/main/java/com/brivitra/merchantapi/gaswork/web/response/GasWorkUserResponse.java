/*
 * Response body for a gas station's staff on shift and off shift, together with the automatic
 * shift-renewal switch; Swagger annotations document each field for the API docs. Each nested
 * WorkUser carries one staff member's id, name, avatar URL and sign-in status. Both classes are
 * mutable beans whose equals, hashCode and toString use every field, read through the getters. A
 * canEqual hook lets a subclass refuse equality so that equals stays symmetric.
 */
package com.brivitra.merchantapi.gaswork.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @Description: 加油店员工信息
 */
@ApiModel(value = "加油员列表")
public class GasWorkUserResponse {

    /**
     * Switch for automatically continuing shifts: 0 means on and 1 means off, as the API docs
     * state. It is an Integer, so it can be null, and equals and hashCode handle that case.
     */
    @ApiModelProperty(value = "自动续班开关、0:开启,1:关闭", required = true, example = "1")
    private Integer autoWorkStatus;
    /**
     * Staff listed as on shift; offWorkList below holds those off shift. equals compares both
     * lists element by element, in order.
     */
    @ApiModelProperty(value = "上班用户列表", required = true)
    private List<WorkUser> toWorkList;
    @ApiModelProperty(value = "下班用户列表", required = true)
    private List<WorkUser> offWorkList;

    public Integer getAutoWorkStatus() {
        return autoWorkStatus;
    }

    public List<WorkUser> getToWorkList() {
        return toWorkList;
    }

    public List<WorkUser> getOffWorkList() {
        return offWorkList;
    }

    public void setAutoWorkStatus(Integer autoWorkStatus) {
        this.autoWorkStatus = autoWorkStatus;
    }

    public void setToWorkList(List<WorkUser> toWorkList) {
        this.toWorkList = toWorkList;
    }

    public void setOffWorkList(List<WorkUser> offWorkList) {
        this.offWorkList = offWorkList;
    }

    /**
     * Two responses are equal when the other object is a GasWorkUserResponse that also accepts
     * this one through canEqual and all three fields match, with two nulls counting as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GasWorkUserResponse)) return false;
        GasWorkUserResponse other = (GasWorkUserResponse) o;
        // Asking the other object rather than this one lets a subclass that overrides canEqual
        // reject a plain instance, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        Object this$autoWorkStatus = this.getAutoWorkStatus();
        Object other$autoWorkStatus = other.getAutoWorkStatus();
        if (this$autoWorkStatus == null ? other$autoWorkStatus != null : !this$autoWorkStatus.equals(other$autoWorkStatus))
            return false;
        Object this$toWorkList = this.getToWorkList();
        Object other$toWorkList = other.getToWorkList();
        if (this$toWorkList == null ? other$toWorkList != null : !this$toWorkList.equals(other$toWorkList))
            return false;
        Object this$offWorkList = this.getOffWorkList();
        Object other$offWorkList = other.getOffWorkList();
        if (this$offWorkList == null ? other$offWorkList != null : !this$offWorkList.equals(other$offWorkList))
            return false;
        return true;
    }

    /**
     * Returns true for any GasWorkUserResponse, subclasses included, unless a subclass overrides
     * it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GasWorkUserResponse;
    }

    /**
     * Folds the three fields in the same order as equals, multiplying by 59 at each step and using
     * 43 for null, so equal objects get equal codes. With all fields null the result is
     * ((1*59+43)*59+43)*59+43 = 357642, and larger values wrap around in int arithmetic.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $autoWorkStatus = this.getAutoWorkStatus();
        result = result * PRIME + ($autoWorkStatus == null ? 43 : $autoWorkStatus.hashCode());
        Object $toWorkList = this.getToWorkList();
        result = result * PRIME + ($toWorkList == null ? 43 : $toWorkList.hashCode());
        Object $offWorkList = this.getOffWorkList();
        result = result * PRIME + ($offWorkList == null ? 43 : $offWorkList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The lists render through List.toString, which calls WorkUser.toString on each element.
        return "GasWorkUserResponse(autoWorkStatus=" + this.getAutoWorkStatus() + ", toWorkList=" + this.getToWorkList() + ", offWorkList=" + this.getOffWorkList() + ")";
    }

    /**
     * One staff member row, used in both lists; its equals, hashCode and toString follow the same
     * pattern as the outer class over its four fields.
     */
    public static class WorkUser {

        @ApiModelProperty(value = "用户Id", required = true, example = "1")
        private Long staffId;
        @ApiModelProperty(value = "用户名称", required = true, example = "ABC")
        private String userName;
        @ApiModelProperty(value = "用户头像", required = true, example = "https://www.baidu.com")
        private String headImgUrl;
        /**
         * Sign-in status: 0 means on shift and 1 means off shift, per the API docs.
         */
        @ApiModelProperty(value = "签到状态：0:上班、1:下班", required = true, example = "0")
        private Integer status;

        public Long getStaffId() {
            return staffId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStaffId(Long staffId) {
            this.staffId = staffId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof WorkUser)) return false;
            WorkUser other = (WorkUser) o;
            if (!other.canEqual(this)) return false;
            Object this$staffId = this.getStaffId();
            Object other$staffId = other.getStaffId();
            if (this$staffId == null ? other$staffId != null : !this$staffId.equals(other$staffId)) return false;
            Object this$userName = this.getUserName();
            Object other$userName = other.getUserName();
            if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
            Object this$headImgUrl = this.getHeadImgUrl();
            Object other$headImgUrl = other.getHeadImgUrl();
            if (this$headImgUrl == null ? other$headImgUrl != null : !this$headImgUrl.equals(other$headImgUrl))
                return false;
            Object this$status = this.getStatus();
            Object other$status = other.getStatus();
            if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof WorkUser;
        }

        /**
         * Four fields give one more fold than the outer class: with every field null the result is
         * 357642*59+43 = 21100921.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            Object $staffId = this.getStaffId();
            result = result * PRIME + ($staffId == null ? 43 : $staffId.hashCode());
            Object $userName = this.getUserName();
            result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
            Object $headImgUrl = this.getHeadImgUrl();
            result = result * PRIME + ($headImgUrl == null ? 43 : $headImgUrl.hashCode());
            Object $status = this.getStatus();
            result = result * PRIME + ($status == null ? 43 : $status.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "GasWorkUserResponse.WorkUser(staffId=" + this.getStaffId() + ", userName=" + this.getUserName() + ", headImgUrl=" + this.getHeadImgUrl() + ", status=" + this.getStatus() + ")";
        }
    }
}
