/*
 * Holds the REST endpoint URLs as constants, each formed when the class loads by appending a path
 * to BASE_URL, so pointing the app at another host means editing that one value.
 */
package com.brataro.rahul.kypdataentry.utilities;

public class Constant {

    public static final String BASE_URL = "https://api.example/";

    public static final String GET_ALL_STATE = BASE_URL + "api/voter/GetSate";
    public static final String verifyMobileUser = BASE_URL + "api/user/GetUserLogin";
    /**
     * This and GetBooth end with a query key and "=", so callers append the id straight on:
     * GetConstituency + "5" yields a URL ending "GetConstituency?stateid=5".
     */
    public static final String GetConstituency = BASE_URL + "api/voter/GetConstituency?stateid=";
    public static final String GetBooth = BASE_URL + "api/voter/GetBooth?constituencyid=";
    public static final String GetLastEntry = BASE_URL + "api/voter/GetLastEntry";
    public static final String UserBoothPermission = BASE_URL + "api/voter/UserBoothPermission";
    public static final String SaveUser = BASE_URL + "api/voter/SaveUser";
    public static final String GetAllUserByRefId = BASE_URL + "api/voter/GetAllUserByRefId";
    public static final String GetUserDataForLeader = BASE_URL + "api/voter/GetUserDataForLeader";
    public static final String SaveVoterData = BASE_URL + "api/voter/SaveVoterData";
    public static final String VerifiedEntry = BASE_URL + "api/voter/VerifiedEntry";
    public static final String GetTotalCount = BASE_URL + "api/voter/GetTotalCount";
    public static final String GetUserEntryDetails = BASE_URL + "api/voter/GetUserEntryDetails";
    public static final String UpdatePaymentEntry = BASE_URL + "api/voter/UpdatePaymentEntry";
    public static final String UpdateVoterData = BASE_URL + "api/voter/UpdateVoterData";

}
