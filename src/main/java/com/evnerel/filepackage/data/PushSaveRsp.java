package com.evnerel.filepackage.data;

/**保存推送返回类*/
public class PushSaveRsp extends BaseData {
}
