/*
 * Declares no methods; the upload tasks cast to EntryDaoImpl instead.
 */
package app.statistic.dao;

public interface EntryDao {
}
