package com.evnerel.filepackage.data;

/**
 * One entry of the login reply's relations list. The app reads none of its values.
 */
public class RelationData {
}
