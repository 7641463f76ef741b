package com.evnerel.filepackage.data;

/**
 * The current user's sign-up for a course: the course plus the sign-up record.
 * State -1 is not signed in, 1 signed in.
 */
public class KCourseSignBean extends KCourse {

    private String csiGuid;
    private Integer csiState;
    private String csiScore;

    public String getCsiGuid() {
        return csiGuid;
    }

    public Integer getCsiState() {
        return csiState;
    }

    public String getCsiScore() {
        return csiScore;
    }
}
