/*
 * Holds one statistic_entry row; EntryDaoImpl copies each field to and from its column.
 */
package app.statistic.dao;

public class StatisticEntry {

    public long entryId;

    public String entryData;

    public int entryPriority;

    public Boolean entryImmediate;

    public long entryCreateTime;

}
