/* Stand-in for the Gizwits SDK, which no registry serves (see README, "Stand-ins"). */
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizUserGenderType;

/**
 * A user's profile, as the cloud keeps it.
 */
public class GizUserInfo {
    private String name;
    private String remark;
    private String address;
    private String phone;
    private String email;
    private GizUserGenderType gender = GizUserGenderType.GizUserGenderUnknown;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPhone() { return phone; }
    void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public GizUserGenderType getUserGender() { return gender; }

    /** A copy of these fields, as the cloud answers them. */
    GizUserInfo copy() {
        GizUserInfo copy = new GizUserInfo();
        copy.name = name;
        copy.remark = remark;
        copy.address = address;
        copy.phone = phone;
        copy.email = email;
        copy.gender = gender;
        return copy;
    }
}
