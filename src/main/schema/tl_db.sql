-- Schema of the bundled database R.raw.tl_db, which DatabaseManager copies on first start.
-- Built with: rm -f src/main/res/raw/tl_db && sqlite3 src/main/res/raw/tl_db < src/main/schema/tl_db.sql
-- Column names keep the case the DAOs read them with (cursor lookups by name are case-sensitive).

-- Base data from login (SaveBaseDataTask, SyncTask, PropertyLoadTask)
CREATE TABLE R_State (St_AutoId INTEGER, St_Guid TEXT, St_Title TEXT, St_State INTEGER, St_Remark TEXT,
    St_AddTime TEXT);
CREATE TABLE R_Maintain_Cate (MC_AutoId INTEGER, MC_Guid TEXT, MC_Cate_Name TEXT, MC_ParentId INTEGER,
    MC_Sort INTEGER, MC_Odd_Number INTEGER, MC_Finish_Hour INTEGER, MC_Standard TEXT, MC_State INTEGER,
    MC_AddTime TEXT, MC_ModTime TEXT);
CREATE TABLE TL_Property (Pty_AutoID INTEGER, Pty_Guid TEXT, Pty_Parent_Guid TEXT, Pty_Code INTEGER,
    Pty_Name TEXT, Pty_Dir TEXT, Pty_AddTime TEXT, Pty_Type TEXT, Pty_At_Guid TEXT);
CREATE TABLE TL_Department (Dep_AutoID INTEGER, Dep_Guid TEXT, Dep_Parent_Guid TEXT, Dep_CnName TEXT);
CREATE TABLE Q_ProEvent (PE_AutoID INTEGER, PE_Code TEXT, PE_Guid TEXT, PE_Com_Guid TEXT, PE_Type TEXT,
    PE_Name TEXT, PE_Dep_CnName TEXT, PE_Dep_Guid TEXT, PE_MinUpCount TEXT, PE_DoCycle TEXT,
    PE_RepairCycleHour TEXT, PE_ModelImgUrl TEXT, PE_DoTime TEXT, PE_Standard TEXT, PE_Responsible TEXT,
    PE_Guide TEXT, PE_Remark TEXT, PE_AddTime TEXT, PE_ModTime TEXT, PE_CheckStandard TEXT,
    PE_CheckDepartment TEXT, PE_CheckPingLv TEXT, PE_CheckCutStandard TEXT, PE_Connection TEXT,
    PE_PET_Guid TEXT, PE_ModelImgUrl2 TEXT, PE_IsVaild INTEGER, PE_PEL_Guid TEXT);
CREATE TABLE Q_ProEventType (PET_AutoID INTEGER, PET_Guid TEXT, PET_Parent_Guid TEXT, PET_Code TEXT,
    PET_CnName TEXT, PET_AddTime TEXT, PET_Com_Guid TEXT, PET_DepC_Guid TEXT, PET_IsValid INTEGER,
    PET_Pty_Guid TEXT);
CREATE TABLE Q_ProPositon (PP_AutoID INTEGER, PP_PE_Guid TEXT, PP_Code INTEGER, PP_Guid TEXT, PP_Name TEXT);

-- Property rounds saved for offline upload (TaskDao, TaskDetailDao, TaskFileDao)
CREATE TABLE Q_Task (TSK_AutoId INTEGER, TSK_Guid TEXT, TSK_Code TEXT, TSK_Pty_Guid TEXT, TSK_Dep_Guid TEXT,
    TSK_Dep_CnName TEXT, TSK_PE_Guid TEXT, TSK_PE_Name TEXT, TSK_Complete INTEGER, TSK_CompleteTime TEXT,
    TSK_AddTime TEXT, TSK_Emp_Guid TEXT, TSK_PtyType TEXT, TSK_PtyType_Guid TEXT, TSK_Project_Guid TEXT,
    TSK_ProjectName TEXT, TSK_Emp_CnName TEXT, TSK_Type TEXT, TSK_RelationType INTEGER, TSK_Floor_Guid TEXT,
    TSK_FloorName TEXT, TSK_Building_Guid TEXT, TSK_BuildingName TEXT, TSK_TSKL_Guid TEXT, TSK_IState INTEGER,
    TSK_State TEXT, TSK_Title TEXT);
CREATE TABLE Q_TaskDetail (TSKD_Autoid INTEGER, TSKD_Guid TEXT, TSKD_Parent_Guid TEXT, TSKD_Code TEXT,
    TSKD_TSK_Guid TEXT, TSKD_Emp_Guid TEXT, TSKD_Emp_CnName TEXT, TSKD_PP_Guid TEXT, TSKD_PP_Name TEXT,
    TSKD_Complete INTEGER, TSKD_CompleteTime TEXT, TSKD_AddTime TEXT, TSKD_State TEXT, TSKD_IState INTEGER,
    TSKD_Title TEXT, TSKD_Remark TEXT);
CREATE TABLE Q_TaskFile (TF_AutoId INTEGER, TF_Guid TEXT, TF_GroupGuid TEXT, TF_Path TEXT, TF_FileName TEXT,
    TF_AddTime TEXT, TF_From TEXT, TF_Type INTEGER, TF_Url TEXT);

-- Repair work orders (TaskDao2, TaskDetailDao2, TaskFileDao2, TaskOtherDao, TaskRepairUserDao)
CREATE TABLE R_Task (TSK_AutoID INTEGER, TSK_Code TEXT, TSK_Guid TEXT, TSK_Com_Guid TEXT, TSK_MC_Guid TEXT,
    TSK_MC_Name TEXT, TSK_Pty_Guid TEXT, TSK_Pty_AutoId INTEGER, TSK_Project_Guid TEXT,
    TSK_Project_AutoId INTEGER, TSK_Source TEXT, TSK_Category TEXT, TSK_LocationName TEXT, TSK_Addr TEXT,
    TSK_Device TEXT, TSK_Dep_Guid TEXT, TSK_Dep_AutoId INTEGER, TSK_Desc TEXT, TSK_Emp_Guid TEXT,
    TSK_Emp_CnName TEXT, TSK_Repair_User TEXT, TSK_Repair_Phone TEXT, TSK_StartTime TEXT, TSK_Complete INTEGER,
    TSK_CompleteTime TEXT, TSK_AddTime TEXT, TSK_MC_Guid1 TEXT, TSK_MC_Name1 TEXT, TSK_MC_Guid2 TEXT,
    TSK_MC_Name2 TEXT, TSK_COUNT INTEGER);
CREATE TABLE R_TaskDetail (TSKD_AutoID INTEGER, TSKD_Code TEXT, TSKD_Guid TEXT, TSKD_TSK_Guid TEXT,
    TSKD_TSK_AutoID INTEGER, TSKD_Desc TEXT, TSKD_Emp_CnName TEXT, TSKD_Emp_Guid TEXT, TSKD_Emp_CnName1 TEXT,
    TSKD_Emp_Guid1 TEXT, TSKD_Parent_Guid TEXT, TSKD_State TEXT, TSKD_IState INTEGER, TSKD_Complete INTEGER,
    TSKD_From_Emp_Guid TEXT, TSKD_From_Emp_CnName TEXT, TSKD_CompleteTime TEXT, TSKD_AddTime TEXT,
    TSKD_Remark TEXT);
CREATE TABLE R_TaskFile (TF_AutoId INTEGER, TF_Guid TEXT, TF_GroupGuid TEXT, TF_From TEXT, TF_FileName TEXT,
    TF_AddTime TEXT, TF_Path TEXT);
CREATE TABLE R_Task_Other (TSKO_AutoId INTEGER, TSKO_Guid TEXT, TSKO_Tsk_Guid TEXT, TSKO_Tskd_Guid TEXT,
    TSKO_Satisfaction INTEGER, TSKO_Comments TEXT, TSKO_Labour_Fee TEXT, TSKO_Material_fee TEXT,
    TSKO_Work_Time TEXT, TSKO_Is_Timeout INTEGER, TSKO_Desc TEXT, TSKO_REMARK TEXT, TSKO_AddTime TEXT,
    TSKO_State INTEGER, TSKO_Complete INTEGER);
CREATE TABLE R_Task_Repair_User (tru_Auto INTEGER, tru_Guid TEXT, tru_Tsk_Guid TEXT, tru_Tskd_Guid TEXT,
    tru_Emp_CnName TEXT, tru_Emp_Guid TEXT, tru_Tsk_Rate INTEGER, tru_Tsk_Type TEXT, tru_AddTime TEXT,
    tru_Remark TEXT);

-- Maintenance (MaintenanceTaskDao, MaintenanceTaskItemDao, StandDao)
CREATE TABLE P_Task (TSK_AutoID INTEGER, TSK_Code TEXT, TSK_Guid TEXT, TSK_Com_Guid TEXT, TSK_Pty_Guid TEXT,
    TSK_PtyName TEXT, TSK_Project_Guid TEXT, TSK_ProjectName TEXT, TSK_Device_No TEXT, TSK_Device_Number TEXT,
    TSK_Location TEXT, TSK_Ped_One TEXT, TSK_Ped_Two TEXT, TSK_Ped_Three TEXT, TSK_PED_Guid TEXT,
    TSK_PED_Name TEXT, TSK_PK_Guid TEXT, TSK_PK_Name TEXT, TSK_Emp_Guid TEXT, TSK_Emp_CnName TEXT,
    TSK_PE_DoCycle TEXT, TSK_PE_RepairCycleHour INTEGER, TSK_StartTime TEXT, TSK_EndTime TEXT,
    TSK_Complete INTEGER, TSK_CompleteTime TEXT, TSK_AddTime TEXT, TSK_Remark TEXT, TSK_Level INTEGER,
    TSK_Parent_Guid TEXT, TSK_Parent_Id INTEGER, TSK_Has_Child INTEGER);
CREATE TABLE P_TaskItem (TSKI_AutoID INTEGER, TSKI_Guid TEXT, TSKI_TSK_Guid TEXT, TSKI_Title TEXT,
    TSKI_State INTEGER, TSKI_Result TEXT, TSKI_Remark TEXT, TSKI_PS_Guid TEXT, TSKI_PSI_Guid TEXT,
    TSKI_AddTime TEXT);
CREATE TABLE P_Stand (PS_AutoId INTEGER, PS_Guid TEXT, PS_Code TEXT, PS_Name TEXT, PS_Title TEXT, PS_Type TEXT,
    PS_Unit TEXT, PS_Remark TEXT, PS_State INTEGER, PS_AddTime TEXT);
CREATE TABLE P_Stand_Item (PSI_AutoId INTEGER, PSI_Guid TEXT, PSI_PS_Guid TEXT, PSI_Title TEXT,
    PSI_State INTEGER, PSI_Remark TEXT, PSI_AddTime TEXT);

-- Equipment patrol (TaskDao3, TaskDetailDao3, TaskResultDao, StandDao2, SystemParamDao)
CREATE TABLE S_Task (TSK_AutoID INTEGER, TSK_Code TEXT, TSK_Guid TEXT, TSK_Com_Guid TEXT, TSK_Pty_Guid TEXT,
    TSK_PtyType TEXT, TSK_Project_Guid TEXT, TSK_ProjectName TEXT, TSK_Device_No TEXT, TSK_Ped_One TEXT,
    TSK_Ped_Two TEXT, TSK_Ped_Three TEXT, TSK_PED_Guid TEXT, TSK_PED_Name TEXT, TSK_Emp_Guid TEXT,
    TSK_Emp_CnName TEXT, TSK_PE_DoCycle TEXT, TSK_PE_RepairCycleHour INTEGER, TSK_StartTime TEXT,
    TSK_EndTime TEXT, TSK_Complete INTEGER, TSK_CompleteTime TEXT, TSK_AddTime TEXT, TSK_Remark TEXT,
    TSK_Device_Number TEXT);
CREATE TABLE S_TaskDetail (TSKD_AutoID INTEGER, TSKD_Code TEXT, TSKD_Guid TEXT, TSKD_TSK_Guid TEXT,
    TSKD_PE_Guid TEXT, TSKD_SS_Guid TEXT, TSKD_Title TEXT, TSKD_DI_Guid TEXT, TSKD_DI_Name TEXT,
    TSKD_Emp_CnName TEXT, TSKD_Emp_Guid TEXT, TSKD_Parent_Guid TEXT, TSKD_MinVal TEXT, TSKD_MaxVal TEXT,
    TSKD_StandVal TEXT, TSKD_State TEXT, TSKD_IState INTEGER, TSKD_Complete INTEGER, TSKD_CompleteTime TEXT,
    TSKD_AddTime TEXT, TSKD_Remark TEXT);
CREATE TABLE S_Task_Result (TR_AutoId INTEGER, TR_Guid TEXT, TR_TSKD_Guid TEXT, TR_TSK_Guid TEXT,
    TR_TSK_Name TEXT, TR_SSI_Guid TEXT, TR_SS_Guid TEXT, TR_Title TEXT, TR_Value TEXT, TR_Unit TEXT,
    TR_State INTEGER, TR_AddTime TEXT, TR_Deal_Result TEXT, TR_Deal_State INTEGER, TR_Deal_EmpGuid TEXT,
    TR_Deal_EmpName TEXT, TR_Deal_Time TEXT, TR_Org_Val TEXT, TR_MC_Guid TEXT, TR_Addr TEXT);
CREATE TABLE S_Stand (SS_AutoId INTEGER, SS_Guid TEXT, SS_Code TEXT, SS_Name TEXT, SS_Title TEXT, SS_Type TEXT,
    SS_Unit TEXT, SS_Remark TEXT, SS_State INTEGER, SS_AddTime TEXT);
CREATE TABLE S_Stand_Item (SSI_AutoId INTEGER, SSI_Guid TEXT, SSI_SS_Guid TEXT, SSI_Title TEXT,
    SSI_State INTEGER, SSI_Remark TEXT, SSI_AddTime TEXT);
CREATE TABLE S_System_Param (sp_AutoId INTEGER, sp_key TEXT, sp_value TEXT, sp_type TEXT, sp_type_name TEXT,
    sp_add_time TEXT);

-- Device register (DeviceDao, DeviceFileDao); one row per device guid, so a new download replaces it
CREATE TABLE S_Device_Info (DI_Guid TEXT PRIMARY KEY, DI_Project_Guid TEXT, DI_ProjectName TEXT,
    DI_TheirSys TEXT, DI_DeviceName TEXT, DI_Device_No TEXT, DI_Device_Number TEXT, DI_Area TEXT,
    DI_InstalSite TEXT, DI_FactoryDate TEXT, DI_UseDate TEXT, DI_DeviceModel TEXT, DI_UsedLife TEXT,
    DI_UsedRate TEXT, DI_DeviceParameter TEXT);
CREATE TABLE S_Device_Factory_Info (DFI_DI_Guid TEXT PRIMARY KEY, DFI_ComName TEXT, DFI_LinkMan TEXT,
    DFI_Phone TEXT, DFI_RepairStarDate TEXT, DFI_RepairEndDate TEXT);
CREATE TABLE S_Device_Setup_Info (DSI_DI_Guid TEXT PRIMARY KEY, DSI_ComName TEXT, DSI_LinkMan TEXT,
    DSI_Phone TEXT, DSI_RepairStarDate TEXT, DSI_RepairEndDate TEXT);
CREATE TABLE S_Device_Remark (DR_DI_Guid TEXT PRIMARY KEY, DR_PreDevice TEXT, DR_DeviceUse TEXT);
CREATE TABLE S_Device_File (TF_AutoId INTEGER, TF_Guid TEXT, TF_GroupGuid TEXT, TF_Path TEXT,
    TF_FileName TEXT, TF_AddTime TEXT, TF_From TEXT, TF_Type TEXT, TF_Url TEXT, TF_Title TEXT, TF_Remark TEXT);
