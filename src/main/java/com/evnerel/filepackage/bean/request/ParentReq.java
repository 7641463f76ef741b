/*
 * Adds five more String properties on top of the inherited ones. The constructor presets signVer
 * to "2", so every new instance carries that value until setSignVer replaces it, while the other
 * four start null.
 */
package com.evnerel.filepackage.bean.request;

public class ParentReq extends GrandParentReq
{
    private String empAutoId;
    private String ip;
    private String loginName;
    /**
     * Protected so subclasses can assign sign directly; nothing in this class computes or checks
     * it.
     */
    protected String sign;
    private String signVer;

    public ParentReq() {
        this.signVer = "2";
    }

    public String getEmpAutoId() {
        return this.empAutoId;
    }

    public String getIp() {
        return this.ip;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSignVer() {
        return this.signVer;
    }

    public void setEmpAutoId(String empAutoId) {
        this.empAutoId = empAutoId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignVer(String signVer) {
        this.signVer = signVer;
    }
}
