/*
 * Bundles one record: thirteen String fields, a list of RelationData and a token String, each
 * behind a plain accessor pair. No method derives one field from another, so, for example,
 * empCnName and empEnName are set independently and either may be null.
 */
package com.evnerel.filepackage.data;

import java.util.List;

public class LoginData extends BaseData {

    /**
     * empAutoId is a String here, whereas the auto-id fields of the other types in this package
     * are Integer. Converting it needs Integer.parseInt, which throws NumberFormatException on
     * null or non-digit text.
     */
    private String empAutoId;
    private String empCnName;
    private String empCode;
    private String empDepGuid;
    private String empEmail;
    private String empEnName;
    private String empGuid;
    /**
     * empIsValid and empState are text rather than boolean or Integer, so any check against them
     * is a string comparison, and the caller must handle null.
     */
    private String empIsValid;
    private String empLoginName;
    private String empMobile;
    private String empPtyGuid;
    private String empSex;
    private String empState;
    /**
     * The list is stored and returned by reference: getRelations hands back the same List the
     * setter received. Adding to it therefore changes this object, and it is null until
     * setRelations is called.
     */
    private List<RelationData> relations;
    private String token;

    public String getEmpAutoId() {
        return empAutoId;
    }

    public String getEmpCnName() {
        return empCnName;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpDepGuid() {
        return empDepGuid;
    }

    public String getEmpEmail() {
        return empEmail;
    }

    public String getEmpEnName() {
        return empEnName;
    }

    public String getEmpGuid() {
        return empGuid;
    }

    public String getEmpIsValid() {
        return empIsValid;
    }

    public String getEmpLoginName() {
        return empLoginName;
    }

    public String getEmpMobile() {
        return empMobile;
    }

    public String getEmpPtyGuid() {
        return empPtyGuid;
    }

    public String getEmpSex() {
        return empSex;
    }

    public String getEmpState() {
        return empState;
    }

    public List<RelationData> getRelations() {
        return relations;
    }

    public String getToken() {
        return token;
    }

    public void setEmpAutoId(String empAutoId) {
        this.empAutoId = empAutoId;
    }

    public void setEmpCnName(String empCnName) {
        this.empCnName = empCnName;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setEmpDepGuid(String empDepGuid) {
        this.empDepGuid = empDepGuid;
    }

    public void setEmpEmail(String empEmail) {
        this.empEmail = empEmail;
    }

    public void setEmpEnName(String empEnName) {
        this.empEnName = empEnName;
    }

    public void setEmpGuid(String empGuid) {
        this.empGuid = empGuid;
    }

    public void setEmpIsValid(String empIsValid) {
        this.empIsValid = empIsValid;
    }

    public void setEmpLoginName(String empLoginName) {
        this.empLoginName = empLoginName;
    }

    public void setEmpMobile(String empMobile) {
        this.empMobile = empMobile;
    }

    public void setEmpPtyGuid(String empPtyGuid) {
        this.empPtyGuid = empPtyGuid;
    }

    public void setEmpSex(String empSex) {
        this.empSex = empSex;
    }

    public void setEmpState(String empState) {
        this.empState = empState;
    }

    public void setRelations(List<RelationData> relations) {
        this.relations = relations;
    }

    /**
     * Stored as given and returned unchanged by getToken; nothing here checks its format.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
