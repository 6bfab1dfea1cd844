/*
 * Plain data holder for one voter-list row. Every field is a String with a matching getter and
 * setter, and nothing is validated or converted, so numeric-looking values stay text and any field
 * is null until its setter runs.
 */
package com.brataro.rahul.kypdataentry.adapter;

/**
 * Has no constructor arguments, so an instance is built empty and filled through the setters.
 */
public class ListModel {
    /**
     * Link to a booth record, kept as text like every other field.
     */
    private String Fk_BoothId;
    private String VoterlistId;
    private  String FK_StateId;
    private  String Fk_ConstituencyId;
    private String SrNo;
    private String VoterId;
    private String VoterName;
    private String VoterS_O;
    private String HouseNo;
    /**
     * Stored as text, so any caller that needs arithmetic on the age must parse it and handle a
     * null or non-numeric value.
     */
    private String Age;
    private String Gender;
    /**
     * CreatedBy, CreatedOn, UpdatedBy and UpdatedOn hold audit values exactly as they were set,
     * with no date parsing.
     */
    private String CreatedBy;
    private String CreatedOn;

    private String UpdatedBy;
    private String UpdatedOn;
    /**
     * Record status, kept verbatim with no check against a fixed set of values.
     */
    private String Status;

    /**
     * Each getter returns the field as stored, with no default or fallback value.
     */
    public String getFk_BoothId() {
        return Fk_BoothId;
    }

    /**
     * Setters assign the argument directly, so passing null clears the field.
     */
    public void setFk_BoothId(String fk_BoothId) {
        Fk_BoothId = fk_BoothId;
    }

    public String getVoterlistId() {
        return VoterlistId;
    }

    public void setVoterlistId(String voterlistId) {
        VoterlistId = voterlistId;
    }

    public String getFK_StateId() {
        return FK_StateId;
    }

    public void setFK_StateId(String FK_StateId) {
        this.FK_StateId = FK_StateId;
    }

    public String getFk_ConstituencyId() {
        return Fk_ConstituencyId;
    }

    public void setFk_ConstituencyId(String fk_ConstituencyId) {
        Fk_ConstituencyId = fk_ConstituencyId;
    }

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getVoterId() {
        return VoterId;
    }

    public void setVoterId(String voterId) {
        VoterId = voterId;
    }

    public String getVoterName() {
        return VoterName;
    }

    public void setVoterName(String voterName) {
        VoterName = voterName;
    }

    public String getVoterS_O() {
        return VoterS_O;
    }

    public void setVoterS_O(String voterS_O) {
        VoterS_O = voterS_O;
    }

    public String getHouseNo() {
        return HouseNo;
    }

    public void setHouseNo(String houseNo) {
        HouseNo = houseNo;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
