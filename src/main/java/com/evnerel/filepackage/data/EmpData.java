package com.evnerel.filepackage.data;

/**
 * A department or employee offered for selection. A department guid comes as "type_guid"
 * and the callers split it into type and guid.
 */
public class EmpData {

    private String guid;
    private String name;
    private String type;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
