package com.fentadex.provider;

import java.util.List;

/**
 * Every method returns void, so a caller gets no success or failure result back from any call.
 * Data types arrive as a String array in some methods and as a List in others, so an
 * implementation has to handle both forms.
 */
public interface GatherInterForDubbo {

    /**
     * 备份指定host占用的资源
     */
    public void backup(String protocols[], String host, String optResult, int port, int method, int startTime, String id);

    /**
     * 从主机IP增量同步性能数据
     */
    public void recover(String protocols[], String srcHost, String optResult, String metaData, int bakPort, String id);

    /**
     * 采集指定设备在TSDB存储的数据
     *
     * @param protocols   数据类型参数数组（如singleGauge_spaceUsed）
     * @param endTime     结束时间（时间戳，秒级）
     * @param holdTime    持续时间
     * @param sampleCount 采样次数
     * @param deviceIds   设备index号（如10.0.1.21:100）
     */
    public void gatherDeviceMsgs(String deviceIds, List<String> protocols, Long holdTime, long endTime, int sampleCount);

    /**
     * 向指定设备写入数据
     *
     * @param protocols 数据类型参数数组（如singleGauge_spaceUsed）
     * @param valueStr  需写入的值
     * @param deviceIds 设备index号（如10.0.1.21:100）
     */
    public void setDeviceMsgs(String deviceIds, List<String> protocols, String valueStr);

    /**
     * 创建当前节点快照
     *
     * @param protocols 数据类型参数数组（如singleGauge_spaceUsed）
     */
    public void createSnapshot(String protocols[], String optResult, int startTime, int method);

    /**
     * 恢复当前节点快照
     *
     * @param protocols 数据类型参数数组（如singleGauge_spaceUsed）
     */
    public void revertSnapshot(String protocols[], String optResult, String protocol, String host, String id);

}
