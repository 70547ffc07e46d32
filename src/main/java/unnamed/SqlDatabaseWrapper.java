package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Forwards each call to one SQLiteDatabase without adding state.
 */
@SuppressWarnings({ "serial", "unchecked" })
final public class SqlDatabaseWrapper implements SqlDatabase {

	public final SQLiteDatabase database;

	// Shared empty argument array. Arguments are bound by QueryCursorFactory instead.
	public static final String[] NO_ARGS = new String[0];

	public SqlDatabaseWrapper(SQLiteDatabase database) {
		this.database = database;
	}

	/**
     * Begins a transaction in EXCLUSIVE mode.
     */
    public final void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * End a transaction.
     */
    public final void endTransaction() {
        // Commits only if setTransactionSuccessful was called since beginTransaction. Otherwise
        // the transaction rolls back.
        database.endTransaction();
    }

    /**
     * Close the database.
     */
    @Override
    public final void close() {
        database.close();
    }
	
    /**
     * Execute a single SQL statement that is not a query. For example, CREATE TABLE, DELETE, INSERT, etc.
     */
    public final void execSql(String execStmt) {
        database.execSQL(execStmt);
    }

    /**
     * Return the database path
     */
    public final String getPath() {
        return database.getPath();
    }

    /**
     * Runs the provided SQL and returns a cursor over the result set.
     * @param stmt The SQL query
     */
    public final Cursor queryWithFactory(BindableStatement stmt) {
        QueryCursorFactory factory = new QueryCursorFactory(stmt);
        // No selection arguments or edit table are passed. The factory binds the statement's own
        // arguments when the cursor is created.
        return database.rawQueryWithFactory(factory, stmt.getSql(), NO_ARGS, null);
    }
    
    /**
     * Runs the provided SQL and returns a cursor over the result set.
     * @param sql query stmt
     */
    public final Cursor query(String sql) {
        return queryWithFactory(new CrossProcessLock(sql, null));
    }

    /**
     * Marks the current transaction as successful. Do not do any more database work between
     * calling this and calling endTransaction. Do as little non-database work as possible in that
     * situation too. If any errors are encountered between this and endTransaction the transaction
     * will still be committed.
     */
    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
