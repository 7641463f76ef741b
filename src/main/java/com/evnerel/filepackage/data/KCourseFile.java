package com.evnerel.filepackage.data;

/**
 * A file attached to a training course.
 */
public class KCourseFile {

    private String cfFileName;
    private String cfUrl;

    public String getCfFileName() {
        return cfFileName;
    }

    public String getCfUrl() {
        return cfUrl;
    }
}
