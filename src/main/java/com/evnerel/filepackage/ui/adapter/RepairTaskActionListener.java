/*
 * Callbacks from active repair rows; each action gets the bind-time position and the task detail's
 * GUID, and showDetail gets only the position.
 */
package com.evnerel.filepackage.ui.adapter;

public interface RepairTaskActionListener {
    void showDetail(int position);
    void acceptTask(int position, String tdkGuid);
    void rejectTask(int position, String tdkGuid);
    void cancelTask(int position, String tdkGuid);
    void completeTask(int position, String tdkGuid);
    void dispatchTask(int position, String tdkGuid);
}
