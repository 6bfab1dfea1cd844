/*
 * Holds one user record as strings, with no setters or constructor, so only reflection-based
 * deserialization fills it. A key missing from the reply leaves its field null, and the getter
 * returns that null. IsActive is a string, not a boolean; ManageUserTest expects "1" for an active
 * user.
 */
package com.brataro.rahul.kypdataentry.adapter;

/**
 * One user of the server's user list, filled by Gson; the field names are the server's keys.
 */
public class UserListModel {
    private String UserId;
    private String Name;
    private String EmailID;
    private String Password;
    private String ContactNumber;
    private String UserName;
    private String Address;
    private String FatherName;
    private String IsActive;

    public String getUserId() {
        return UserId;
    }

    public String getName() {
        return Name;
    }

    public String getEmailID() {
        return EmailID;
    }

    public String getPassword() {
        return Password;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public String getUserName() {
        return UserName;
    }

    public String getAddress() {
        return Address;
    }

    public String getFatherName() {
        return FatherName;
    }

    public String getIsActive() {
        return IsActive;
    }
}
